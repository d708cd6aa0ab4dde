/*
 * Shows the page of the "url" extra in a DWebView1 that ButterKnife binds, and titles the screen
 * with each title the page reports. ButterKnife.bind has to run after setContentView, because it
 * looks the views up in that layout; its unbinder is kept in the base class field. The title bar's
 * arrow and the system back key both go to back(), which walks the page history and finishes the
 * screen once the history is empty.
 */
package com.by.yuquan.app.webview.google;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * Shows the page of its "url" extra in the system WebView, titled with the page's own title.
 */
public class AutoTitleWeb_googel_ViewActiuvity extends BaseActivity {
    @BindView(R.id.webView)
    DWebView1 webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autotitleweb_googel_viewactiuvity_layout);
        unbinder = ButterKnife.bind(this);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitleName(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.titleBar_back)
    public void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Calls finish() directly, so BaseActivity's onBackPressed is never reached from this
            // screen.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onClick(View v) {

    }
}
