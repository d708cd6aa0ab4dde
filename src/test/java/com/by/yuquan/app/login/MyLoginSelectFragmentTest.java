/*
 * Covers MyLoginActivity, the choice between phone and WeChat sign-in reached from the main tabs'
 * login entry, and the WeChat path behind it. weChatAnswers feeds a SendAuth.Resp into
 * WXEntryActivity. MyLoginActivity picks the answer up on its next resume and sends it to
 * /api/login/wx_login, then either saves the session and closes or opens MyLoginMobileActivity in
 * bind mode. The server's users and wx_auth sections decide whom the code signs in. count wraps a
 * route to count its requests and also serves the other login test. AppApplication.USER_CONFIG is
 * static, so the test that sets it directly clears it at the end.
 */
package com.by.yuquan.app.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyLoginSelectFragmentTest extends AppTestSupport {
    /**
     * The toast both buttons show while the consent box is unticked.
     */
    static final String CONSENT = "请先查看和同意《用户服务协议》和《隐私政策》";

    /** The WeChat app on the phone (its SDK still answers "not installed": no WeChat signature here). */
    void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0a0b0c")};
        // Installing a package with WeChat's name makes the app see WeChat on the phone, so the
        // choice screen stays open instead of forwarding to phone login.
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    ActivityController<MyLoginActivity> openFromMainScreen() {
        MainTabAcitivity main = launch(MainTabAcitivity.class);
        clickEntry(main, "登录");
        // The login entry must start MyLoginActivity; the test builds that screen from the same
        // intent.
        Intent intent = nextStarted();
        assertEquals(MyLoginActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MyLoginActivity> controller = Robolectric.buildActivity(MyLoginActivity.class, intent).setup();
        // Idling the main looper runs the work the screen posts while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Counts the requests to a path of the stand-in server. */
    static AtomicInteger count(StandInServer server, String path) throws Exception {
        // The current handler is captured before the counting wrapper replaces it, and each
        // request still goes through to it.
        StandInServer.Api api = routeOf(server, path);
        AtomicInteger calls = new AtomicInteger();
        server.route(path, call -> {
            calls.incrementAndGet();
            return api.handle(call);
        });
        return calls;
    }

    @Test
    public void withoutWeChatTheChoiceOpensPhoneLogin() {
        MyLoginActivity screen = openFromMainScreen().get();
        Intent phone = nextStarted();
        assertEquals(MyLoginMobileActivity.class.getName(), phone.getComponent().getClassName());
        // The default of true makes this check that the extra was set to false.
        assertFalse(phone.getBooleanExtra("isBind", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginChoiceNeedsConsentThenOpensEachWay() throws Exception {
        installWeChat();
        MyLoginActivity screen = openFromMainScreen().get();
        CheckBox consent = screen.findViewById(R.id.cb_login_check);
        click(screen.findViewById(R.id.rl_phone_login));
        assertEquals(CONSENT, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(screen.findViewById(R.id.rl_wx_login));
        assertEquals(CONSENT, ShadowToast.getTextOfLatestToast());
        // Without consent neither button starts anything.
        assertNull(nextStarted());

        // Tapping the label next to the box ticks it.
        click(screen.findViewById(R.id.tv_login_check));
        assertTrue(consent.isChecked());
        Thread.sleep(1100); // each button drops taps within a second of its last one (wall clock)
        click(screen.findViewById(R.id.rl_wx_login));
        // The package is there but the SDK still reports WeChat missing, so the WeChat button only
        // toasts.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.rl_phone_login));
        assertEquals(MyLoginMobileActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(screen.findViewById(R.id.tv_yhxy));
        Intent agreement = nextStarted();
        assertEquals(AboutAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // tv_yhxy opens agreement type "2" and tv_ysxy type "1".
        assertEquals("2", agreement.getStringExtra("type"));
        click(screen.findViewById(R.id.tv_ysxy));
        assertEquals("1", nextStarted().getStringExtra("type"));
        // A second tap on the label unticks the box.
        click(screen.findViewById(R.id.tv_login_check));
        assertFalse(consent.isChecked());
        click(screen.findViewById(R.id.iv_close));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginOptionsLoadedAtStartHidePhoneLogin() {
        installWeChat();
        // The splash loads user_config into AppApplication.USER_CONFIG; with IS_PHONE_LOGIN "0"
        // the choice screen hides its bottom row.
        server.section("user_config").put("IS_PHONE_LOGIN", "0");
        launch(com.by.yuquan.app.SplashAdvertisementActivity.class);
        waitFor(() -> AppApplication.USER_CONFIG != null);
        MyLoginActivity screen = openFromMainScreen().get();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_login_bottom).getVisibility());
    }

    @Test
    public void phoneSignInFromTheChoiceClosesTheChoice() {
        installWeChat();
        // A saved isAgree of "1" counts as consent, so the phone button works without ticking.
        SharedPreferencesUtils.put(app, "isAgree", "1");
        signIn("mobile", "13600136009", "password", "secret1");
        SharedPreferencesUtils.remove(app, "TOKEN");
        ActivityController<MyLoginActivity> controller = openFromMainScreen();
        click(controller.get().findViewById(R.id.rl_phone_login));
        MyLoginMobileActivity phone = launch(MyLoginMobileActivity.class, nextStarted());
        ((TextView) phone.findViewById(R.id.et_login_mobile)).setText("13600136009");
        ((TextView) phone.findViewById(R.id.et_login_password)).setText("secret1");
        click(phone.findViewById(R.id.tv_login_submit));
        waitFor(phone::isFinishing);
        // The choice screen checks for a session when it resumes; finding the one just saved, it
        // finishes.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void everyPhoneLoginModeOpensPhoneLoginWithoutVerification() {
        installWeChat();
        SharedPreferencesUtils.put(app, "isAgree", "1");
        // Each mode, including 9, which lies outside 0 to 2, must open the same phone login
        // screen; the mode is the assertion's message, so a failure names it.
        for (String mode : new String[]{"0", "1", "2", "9"}) {
            Map<String, String> config = new HashMap<>();
            config.put("PHONE_LOGIN_MODE", mode);
            AppApplication.USER_CONFIG = config;
            MyLoginActivity screen = launch(MyLoginActivity.class);
            click(screen.findViewById(R.id.rl_phone_login));
            assertEquals(mode, MyLoginMobileActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // Cleared so later tests don't find this config.
        AppApplication.USER_CONFIG = null;
    }

    /** WeChat's answer as its SDK hands it to WXEntryActivity. */
    static void weChatAnswers(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        entry.onResp(resp);
        // WXEntryActivity finishes once it has handed the answer on.
        assertTrue(entry.isFinishing());
    }

    Map<String, Object> weChatAccount(String code, String openid) {
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("openid", openid);
        auth.put("nickname", "微信用户");
        // The server's wx_auth section maps the code to this WeChat profile.
        server.section("wx_auth").put(code, auth);
        return auth;
    }

    @Test
    public void weChatAnswerSignsInOnceOnResume() throws Exception {
        installWeChat();
        AtomicInteger logins = count(server, "/api/login/wx_login");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", "3001");
        user.put("mobile", "13900139000");
        user.put("wechat_openid", "o-1");
        user.put("referrer", "1999");
        // An existing user with this openid and a mobile lets the answer sign in directly.
        server.list("users").add(user);
        weChatAccount("c-1", "o-1");
        ActivityController<MyLoginActivity> controller = openFromMainScreen();
        weChatAnswers("c-1", 0);
        // Pausing and resuming the choice screen is what makes it pick up the answer.
        controller.pause().resume();
        waitFor(() -> controller.get().isFinishing());
        assertEquals(user, server.userByToken(String.valueOf(SharedPreferencesUtils.get(app, "TOKEN", ""))));
        assertEquals("3001", SharedPreferencesUtils.get(app, "USERID", ""));
        assertEquals("13900139000", SharedPreferencesUtils.get(app, "MOBILE", ""));
        assertEquals("1999", SharedPreferencesUtils.get(app, "REFERRER", ""));
        // USERINFO holds the user as JSON text, so the openid appears as a quoted field.
        assertTrue(String.valueOf(SharedPreferencesUtils.get(app, "USERINFO", "")).contains("\"wechat_openid\":\"o-1\""));
        // WXEntryActivity.code is static and is empty again once the code has been used.
        assertEquals("", WXEntryActivity.code);

        // the code is used once, and a cancelled answer signs nobody in
        launch(MyLoginActivity.class);
        weChatAnswers(null, -2);
        launch(MyLoginActivity.class);
        // One wx_login request overall: the used code isn't sent again and the second answer sends
        // nothing.
        waitFor(() -> true);
        assertEquals(1, logins.get());
    }

    @Test
    public void weChatUserWhoMustBindGetsTheBindScreenAndNoSession() {
        installWeChat();
        // No user has openid o-2, yet the token handed on belongs to an account with that openid,
        // so the server creates it without a mobile.
        weChatAccount("c-2", "o-2");
        ActivityController<MyLoginActivity> controller = openFromMainScreen();
        weChatAnswers("c-2", 0);
        controller.pause().resume();
        waitFor(() -> controller.get().isFinishing());
        Intent bind = nextStarted();
        assertEquals(MyLoginMobileActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isBind", false));
        assertFalse(bind.getBooleanExtra("isAllowJump", true));
        Map<String, Object> user = server.userByToken(bind.getStringExtra("WxIntoToken"));
        assertEquals("o-2", user.get("wechat_openid"));
        // Bind mode gets the token only in the intent; no session is saved until binding succeeds.
        assertEquals("", SharedPreferencesUtils.get(app, "TOKEN", ""));

        // the bind screen binds the number to that account and signs it in
        MyLoginMobileActivity screen = launch(MyLoginMobileActivity.class, bind);
        // With isAllowJump false the skip button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_login_jump).getVisibility());
        ((TextView) screen.findViewById(R.id.et_login_mobile)).setText("13700137000");
        click(screen.findViewById(R.id.tv_login_get_code));
        waitFor(() -> server.section("sms_codes").get("bind:13700137000") != null);
        ((TextView) screen.findViewById(R.id.et_login_code)).setText(String.valueOf(server.section("sms_codes").get("bind:13700137000")));
        click(screen.findViewById(R.id.tv_login_submit));
        waitFor(screen::isFinishing);
        // user is the server's own record, so the bind shows in it; the saved TOKEN becomes the
        // one the bind intent carried.
        assertEquals("13700137000", user.get("mobile"));
        assertEquals("13700137000", SharedPreferencesUtils.get(app, "MOBILE", ""));
        assertEquals(bind.getStringExtra("WxIntoToken"), SharedPreferencesUtils.get(app, "TOKEN", ""));
    }

    @Test
    public void weChatAccountWithNoMobileFieldMustBindToo() {
        installWeChat();
        // The account exists but has no mobile key, which is enough to require binding.
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", "3002");
        user.put("wechat_openid", "o-4");
        server.list("users").add(user);
        weChatAccount("c-4", "o-4");
        ActivityController<MyLoginActivity> controller = openFromMainScreen();
        weChatAnswers("c-4", 0);
        controller.pause().resume();
        waitFor(() -> controller.get().isFinishing());
        Intent bind = nextStarted();
        assertTrue(bind.getBooleanExtra("isBind", false));
        assertEquals(user, server.userByToken(bind.getStringExtra("WxIntoToken")));
    }

    @Test
    public void weChatUserWithoutMobileMaySkipBinding() {
        installWeChat();
        // With wx_must_bind_mobile "0" the bind screen lets the user skip, and the session is
        // saved before binding.
        server.section("login").put("wx_must_bind_mobile", "0");
        weChatAccount("c-3", "o-3");
        ActivityController<MyLoginActivity> controller = openFromMainScreen();
        weChatAnswers("c-3", 0);
        controller.pause().resume();
        waitFor(() -> controller.get().isFinishing());
        Intent bind = nextStarted();
        assertTrue(bind.getBooleanExtra("isAllowJump", false));
        assertEquals("o-3", server.userByToken(String.valueOf(SharedPreferencesUtils.get(app, "TOKEN", ""))).get("wechat_openid"));
        MyLoginMobileActivity screen = launch(MyLoginMobileActivity.class, bind);
        // Skipping just closes the bind screen.
        click(screen.findViewById(R.id.tv_login_jump));
        assertTrue(screen.isFinishing());
    }
}
