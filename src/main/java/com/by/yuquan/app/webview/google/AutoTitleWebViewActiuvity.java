/*
 * Shows a web page in a WebView whose title bar follows the page. onCreate turns on JavaScript and
 * DOM storage, sets a plain WebViewClient and a chrome client that passes each received title to
 * setTitleName, then loads the "url" extra. Back, from the title bar's arrow or the system key,
 * steps through the page history first and closes the screen only when the history is empty.
 */
package com.by.yuquan.app.webview.google;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * Shows the page of its "url" extra, titled with the page's own title.
 */
public class AutoTitleWebViewActiuvity extends BaseActivity {
    protected WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autotitlewebviewactiuvity_layout);
        webView = findViewById(R.id.webView);
        titleBar_back.setOnClickListener(view -> onBackPressed());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With no WebViewClient set, links tapped in the page would be handed to another app
        // instead of loading in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitleName(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no "url" extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
