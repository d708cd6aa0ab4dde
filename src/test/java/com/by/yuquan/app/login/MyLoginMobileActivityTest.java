/*
 * Drives MyLoginMobileActivity's password and code login, registration, password reset and
 * agreement screens against the server. The server keeps each issued SMS code in its sms_codes
 * section under "type:mobile". The helpers act on the screen field, so a test assigns it before
 * typing. user creates an account and drops the saved TOKEN so the screen starts signed out,
 * smsCode waits for the server to store a code, and passwordLogin reports whether the screen
 * closed. A session is checked by looking the saved TOKEN up with server.userByToken.
 */
package com.by.yuquan.app.login;

import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyLoginMobileActivityTest extends AppTestSupport {
    MyLoginMobileActivity screen;

    void type(int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    String smsCode(String type, String mobile) {
        // The code request is asynchronous, so the test waits until the server has stored it.
        waitFor(() -> server.section("sms_codes").get(type + ":" + mobile) != null);
        return String.valueOf(server.section("sms_codes").get(type + ":" + mobile));
    }

    Map<String, Object> user(String mobile, String password) {
        Map<String, Object> user = signIn("mobile", mobile, "password", password);
        SharedPreferencesUtils.remove(app, "TOKEN");
        return user;
    }

    /** Signs in with the password on the login fragment; true when the screen closed signed in. */
    boolean passwordLogin(String mobile, String password) {
        // Clearing earlier toasts keeps a stale toast from ending the wait below at once.
        ShadowToast.reset();
        type(R.id.et_login_mobile, mobile);
        type(R.id.et_login_password, password);
        click(screen.findViewById(R.id.tv_login_submit));
        // The wait ends on either outcome: a finishing screen means success, a new toast failure.
        waitFor(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return screen.isFinishing();
    }

    @Test
    public void passwordLoginSavesTheSessionOnlyWithTheRightPassword() {
        Map<String, Object> user = user("13600136000", "secret1");
        screen = launch(MyLoginMobileActivity.class);
        assertFalse(passwordLogin("13600136000", "secret2"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login saves no TOKEN.
        assertEquals("", SharedPreferencesUtils.get(app, "TOKEN", ""));
        assertTrue(passwordLogin("13600136000", "secret1"));
        assertEquals(user, server.userByToken(String.valueOf(SharedPreferencesUtils.get(app, "TOKEN", ""))));
        assertEquals("13600136000", SharedPreferencesUtils.get(app, "MOBILE", ""));
    }

    @Test
    public void smsLoginUsesTheCodeOnce() {
        Map<String, Object> user = user("13600136001", "secret1");
        screen = launch(MyLoginMobileActivity.class);
        // tv_login_mode switches to code login: the code row shows and the password field is gone.
        click(screen.findViewById(R.id.tv_login_mode));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_login_code).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.et_login_password).getVisibility());
        type(R.id.et_login_mobile, "13600136001");
        click(screen.findViewById(R.id.tv_login_get_code));
        String code = smsCode("login", "13600136001");
        // The wrong code is chosen to differ from the real one: "111111" if the real code is
        // "000000", else "000000".
        type(R.id.et_login_code, "000000".equals(code) ? "111111" : "000000");
        click(screen.findViewById(R.id.tv_login_submit));
        waitForToast("验证码错误");
        type(R.id.et_login_code, code);
        advance(Duration.ofSeconds(1));
        click(screen.findViewById(R.id.tv_login_submit));
        waitFor(screen::isFinishing);
        assertEquals(user, server.userByToken(String.valueOf(SharedPreferencesUtils.get(app, "TOKEN", ""))));
        // The used code is removed from sms_codes, so it works once.
        assertFalse(server.section("sms_codes").containsKey("login:13600136001"));
    }

    @Test
    public void registerChecksTheFormThenRegistersAUserWhoCanSignIn() throws Exception {
        // Counts requests for SMS codes by wrapping that route, using the helper from the other
        // login test.
        AtomicInteger smsRequests = MyLoginSelectFragmentTest.count(server, "/api/login/sms_code");
        screen = launch(MyLoginMobileActivity.class);
        click(screen.findViewById(R.id.tv_to_register));
        assertTrue(screen.loginFragment.isHidden());
        // Each row is account, code, password, repeated password and the expected toast; each row
        // supplies what the one before lacked, e.g. a ten-digit number fails the format check, and
        // "12345" has five characters, under six.
        String[][] checks = {
                {"1360013600", "", "", "", "手机号格式错误"},
                {"13600136002", "", "", "", "验证码不能为空"},
                {"13600136002", "1", "", "", "密码不能为空"},
                {"13600136002", "1", "12345", "12345", "密码长度不能小于6位"},
                {"13600136002", "1", "123456", "123457", "两次密码不一致"}};
        for (String[] check : checks) {
            type(R.id.et_account, check[0]);
            type(R.id.et_verification, check[1]);
            type(R.id.et_pwd, check[2]);
            type(R.id.et_pwd2, check[3]);
            click(screen.findViewById(R.id.rl_register));
            // Each toast is read right after the tap, with no wait for the server.
            assertEquals(check[4], ShadowToast.getTextOfLatestToast());
        }
        TextView getCode = screen.findViewById(R.id.tv_get_verification);
        click(getCode);
        assertEquals("60 S", getCode.getText().toString());
        String code = smsCode("register", "13600136002");
        click(getCode);
        // A second tap during the countdown leaves it running, not restarted at 60, and sends no
        // request, as the count of 1 below shows.
        assertEquals("59 S", getCode.getText().toString());
        advance(Duration.ofSeconds(60));
        // After 60 more seconds the button shows its own text again.
        assertEquals("获取验证码", getCode.getText().toString());
        assertEquals(1, smsRequests.get());

        // Appending "1" makes the code wrong while the passwords are valid.
        type(R.id.et_verification, code + "1");
        type(R.id.et_pwd, "abcdef");
        type(R.id.et_pwd2, "abcdef");
        click(screen.findViewById(R.id.rl_register));
        waitForToast("验证码错误");
        type(R.id.et_verification, code);
        click(screen.findViewById(R.id.rl_register));
        waitForToast("注册成功，请登录");
        // Success clears the account field and brings the login fragment back, where the new user
        // can sign in.
        assertEquals("", text(screen, R.id.et_account));
        assertFalse(screen.loginFragment.isHidden());
        assertTrue(passwordLogin("13600136002", "abcdef"));
    }

    @Test
    public void recreatedScreenShowsOnlyTheLoginAndStillOpensTheOthers() {
        ActivityController<MyLoginMobileActivity> controller = Robolectric.buildActivity(MyLoginMobileActivity.class).setup();
        click(controller.get().findViewById(R.id.tv_to_register));
        // After recreate only the login fragment is shown, though register was open before.
        screen = controller.recreate().get();
        assertTrue(screen.registerFragment.isHidden());
        assertFalse(screen.loginFragment.isHidden());
        // The forgotten-password link still swaps in its fragment after recreation.
        click(screen.findViewById(R.id.tv_forget_pwd));
        assertFalse(screen.forgetFragment.isHidden());
        assertTrue(screen.loginFragment.isHidden());
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheSmsCode() {
        user("13600136003", "oldpwd");
        screen = launch(MyLoginMobileActivity.class);
        click(screen.findViewById(R.id.tv_forget_pwd));
        type(R.id.et_forget_mobile, "13600136003");
        click(screen.findViewById(R.id.tv_forget_get_code));
        type(R.id.et_forget_code, smsCode("forget", "13600136003"));
        type(R.id.et_forget_pwd, "newpwd");
        click(screen.findViewById(R.id.tv_forget_submit));
        waitForToast("密码已修改，请登录");
        assertFalse(screen.loginFragment.isHidden());
        // After the reset the old password is refused and the new one signs in.
        assertFalse(passwordLogin("13600136003", "oldpwd"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        advance(Duration.ofSeconds(1));
        assertTrue(passwordLogin("13600136003", "newpwd"));
    }

    @Test
    public void eachAgreementShowsItsText() {
        // Types "1" to "3"; each screen's content and title must equal the server's agreements
        // entry for that type.
        for (String type : new String[]{"1", "2", "3"}) {
            android.content.Intent intent = new android.content.Intent(app, AboutAgreementActivity.class).putExtra("type", type);
            AboutAgreementActivity agreement = launch(AboutAgreementActivity.class, intent);
            Map<?, ?> expected = (Map<?, ?>) server.section("agreements").get(type);
            waitFor(() -> expected.get("content").equals(text(agreement, R.id.agreement_content)));
            assertEquals(expected.get("title"), text(agreement, R.id.title_center));
        }
    }
}
