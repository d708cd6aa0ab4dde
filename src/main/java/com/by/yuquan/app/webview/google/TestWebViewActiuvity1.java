package com.by.yuquan.app.webview.google;

/**
 * The web page test's result: the page of the "url" extra typed into TestWebViewActiuvity, as
 * AutoTitleWebViewActiuvity shows pages.
 */
public class TestWebViewActiuvity1 extends AutoTitleWebViewActiuvity {
}
