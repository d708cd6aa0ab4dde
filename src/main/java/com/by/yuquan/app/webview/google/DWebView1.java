/*
 * A WebView that turns on JavaScript and DOM storage in its constructor, so pages get them without
 * the screen setting them. The one-argument constructor passes a null attribute set to the
 * two-argument one, which layout inflation uses.
 */
package com.by.yuquan.app.webview.google;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The system WebView of AutoTitleWeb_googel_ViewActiuvity, with JavaScript and DOM storage on.
 */
public class DWebView1 extends WebView {

    public DWebView1(Context context) {
        this(context, null);
    }

    public DWebView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
