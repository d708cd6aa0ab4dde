/*
 * Tests the web page screens with Robolectric's ShadowWebView, which records loads and history, so
 * browse writes history by hand: it pushes the last loaded url, reports a title through the chrome
 * client, then pushes a second link. web returns the shadow of a screen's webView. The tests cover
 * a url typed into the test page, the shop page's title and system back, and the H5 entry whose
 * back button walks the history before finishing the screen.
 */
package com.by.yuquan.app.webview;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.app.webview.google.TestWebViewActiuvity;
import com.by.yuquan.app.webview.google.TestWebViewActiuvity1;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends AppTestSupport {

    private static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView));
    }

    /** The loaded page enters the history and reports its title, then a link opens a second page. */
    private static void browse(Activity page, String title, String link) {
        WebView view = page.findViewById(R.id.webView);
        // Pushing the first url before the link gives the history two entries, so one back step
        // returns to the first page and a second back finishes the screen.
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        // The title arrives the way the page's WebChromeClient would receive it, and that is what
        // fills title_center.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
        shadowOf(view).pushEntryToHistory(link);
    }

    @Test
    public void typedUrlOpensTheTestPage() {
        clickEntry(launch(MainTabAcitivity.class), "网页测试");
        Intent started = nextStarted();
        assertEquals(TestWebViewActiuvity.class.getName(), started.getComponent().getClassName());
        TestWebViewActiuvity test = launch(TestWebViewActiuvity.class, started);
        ((EditText) test.findViewById(R.id.weburl)).setText(server.absolute("/static/ad.png"));
        click(test.findViewById(R.id.submit));
        Intent page = nextStarted();
        assertEquals(TestWebViewActiuvity1.class.getName(), page.getComponent().getClassName());
        assertEquals(server.absolute("/static/ad.png"), web(launch(TestWebViewActiuvity1.class, page)).getLastLoadedUrl());

        // An empty field still starts the page screen, with an empty url extra.
        test.weburl.setText("");
        click(test.findViewById(R.id.submit));
        assertEquals("", nextStarted().getStringExtra("url"));
    }

    @Test
    public void shopPageTitleAndSystemBackThroughHistory() {
        Intent intent = new Intent(app, AutoTitleWebViewActivity1.class).putExtra("url", "http://127.0.0.1/shop");
        AutoTitleWebViewActivity1 page = launch(AutoTitleWebViewActivity1.class, intent);
        assertEquals("http://127.0.0.1/shop", web(page).getLastLoadedUrl());
        browse(page, "店铺", "http://127.0.0.1/shop/2");
        assertEquals("店铺", text(page, R.id.title_center));
        // The first back returns to the previous history entry and keeps the screen open; the
        // second, with no earlier entry left, finishes it.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals("http://127.0.0.1/shop", ((WebView) page.findViewById(R.id.webView)).getUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void h5EntryOpensTheSystemWebViewPageAndItsBackButtonGoesBack() {
        // BASE_HTML_URL is a field of the Url singleton, so setting it before the entry click
        // makes the H5 screen load the server's static address.
        Url.getInstance().BASE_HTML_URL = server.absolute("/static");
        clickEntry(launch(MainTabAcitivity.class), "H5页面");
        AutoTitleWeb_googel_ViewActiuvity page = launch(AutoTitleWeb_googel_ViewActiuvity.class, nextStarted());
        assertEquals(server.absolute("/static"), web(page).getLastLoadedUrl());
        browse(page, "H5首页", server.absolute("/static/ad.png"));
        assertEquals("H5首页", text(page, R.id.title_center));
        // titleBar_back follows the same history rule as the system back in the shop page test.
        click(page.findViewById(R.id.titleBar_back));
        assertFalse(page.isFinishing());
        assertEquals(server.absolute("/static"), ((WebView) page.findViewById(R.id.webView)).getUrl());
        click(page.findViewById(R.id.titleBar_back));
        assertTrue(page.isFinishing());
    }
}
