/*
 * Checks when and how the splash screen hands over to the main tabs, using the server's ad-info
 * answer and the virtual clock. Most tests open the screen through launchSplash, then advance the
 * clock and read started intents in turn. This covers the timer's bounds, the skip button, a tap
 * on the ad and the error paths. Where a test runs the clock five seconds past the first start and
 * finds nothing more, the main tabs were started once and no timer was left running.
 */
package com.by.yuquan.app;

import android.content.Intent;

import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashAdvertisementActivityTest extends AppTestSupport {

    private SplashAdvertisementActivity launchSplash() {
        SplashAdvertisementActivity splash = launch(SplashAdvertisementActivity.class);
        // The latest dialog is the splash's loading dialog; once it has closed the ad answer has
        // been handled, so each test's clock moves count from there.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return splash;
    }

    @Test
    public void showsTheAdThenOpensMainTabsAfterTheServersAdTime() {
        SplashAdvertisementActivity splash = launchSplash();
        waitFor(() -> splash.ivBg.getDrawable() != null);
        // With the default config nothing has started at 2900 ms and the main tabs have by 3100
        // ms, so the ad time the server sends falls in that 200 ms window.
        advance(Duration.ofMillis(2900));
        assertNull(nextStarted());
        advance(Duration.ofMillis(200));
        assertEquals(MainTabAcitivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void adTimeZeroWaitsTwoSeconds() {
        // An ad time of 0 falls back to a two-second wait: nothing at 1900 ms, the main tabs by
        // 2100 ms.
        server.section("config").put("app_ad_time", 0);
        launchSplash();
        advance(Duration.ofMillis(1900));
        assertNull(nextStarted());
        advance(Duration.ofMillis(200));
        assertEquals(MainTabAcitivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void skipOpensMainTabsOnceAndCancelsTheTimer() {
        SplashAdvertisementActivity splash = launchSplash();
        click(splash.findViewById(R.id.tv_jump));
        assertEquals(MainTabAcitivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        advance(Duration.ofSeconds(5));
        assertNull(nextStarted());
    }

    @Test
    public void adTapOpensMainTabsThenTheAdPage() {
        server.section("config").put("app_ad_url", server.baseUrl() + "/static/ad.png");
        SplashAdvertisementActivity splash = launchSplash();
        click(splash.findViewById(R.id.iv_bg));
        // One tap starts both the ad page, carrying the configured URL as its "url" extra, and the
        // main tabs.
        Intent page = nextStarted();
        assertEquals(AutoTitleWebViewActiuvity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/static/ad.png", page.getStringExtra("url"));
        assertEquals(MainTabAcitivity.class.getName(), nextStarted().getComponent().getClassName());
        advance(Duration.ofSeconds(5));
        assertNull(nextStarted());
    }

    @Test
    public void serverErrorIsToastedAndMainTabsStillOpen() {
        server.route("/api/config/ad_info", call -> {
            // The error's message is what the splash toasts; it still goes on to the main tabs and
            // finishes.
            throw new StandInServer.ApiError(500, "广告配置错误");
        });
        SplashAdvertisementActivity splash = launchSplash();
        waitForToast("广告配置错误");
        assertEquals(MainTabAcitivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipBeforeTheAnswerOpensMainTabsOnce() throws Exception {
        // The original handler is kept so the wrapper can answer with it once held opens; answered
        // opens in finally, even if the wait is interrupted.
        StandInServer.Api adInfo = routeOf(server, "/api/config/ad_info");
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        server.route("/api/config/ad_info", call -> {
            try {
                held.await();
                return adInfo.handle(call);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            } finally {
                answered.countDown();
            }
        });
        // Launched without launchSplash, since the loading dialog stays up while the answer is
        // held.
        SplashAdvertisementActivity splash = launch(SplashAdvertisementActivity.class);
        click(splash.findViewById(R.id.tv_jump));
        assertEquals(MainTabAcitivity.class.getName(), nextStarted().getComponent().getClassName());
        held.countDown();
        // The sleep gives the app real time to take the late answer off the server thread before
        // the clock runs on; that answer must not start the main tabs a second time.
        answered.await();
        Thread.sleep(300);
        advance(Duration.ofSeconds(5));
        assertNull(nextStarted());
    }

    @Test
    public void unreachableServerIsToastedAndMainTabsStillOpen() {
        server.stop();
        // With the server stopped and the base URL on a port the request can't reach, the failure
        // shows as some toast and the main tabs still open.
        Url.getInstance().BASEURL = "http://127.0.0.1:1";
        launchSplash();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(MainTabAcitivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
