package com.by.yuquan.app.webview;

import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;

/**
 * The shop page of a goods item: the same auto-titled web page as AutoTitleWebViewActiuvity
 * (extra "url", title from the page, back through the page history).
 */
public class AutoTitleWebViewActivity1 extends AutoTitleWebViewActiuvity {
}
