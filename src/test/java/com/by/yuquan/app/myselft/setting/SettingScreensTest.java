/*
 * Robolectric tests for SettingMainActivity, MySettingMainActivity and
 * MyAccountnumberSafeActivity. They cover the user data each screen shows, the screens each row
 * opens, nickname, real name, address and feedback edits, cache clearing, logout, Taobao
 * authorisation, the update check, changing the login password by SMS, and account cancellation.
 * Each test signs in with chosen fields, drives the screen, and checks the server's user map,
 * sections and lists, the saved preferences and the toasts.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import com.by.yuquan.app.R;
import com.by.yuquan.app.login.MyLoginActivity;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** SettingMainActivity, MySettingMainActivity and the account-safety screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest extends SettingsTestSupport {

    @Test
    public void showsTheUserAndKeepsAnEditedNickname() {
        // Key/value pairs seed the server's user. The mobile 13800138000 expected below is not
        // among them, so it comes from the signed-in account.
        Map<String, Object> user = signIn("realname", "张三", "wx_number", "wx123", "withdraw_to", "a@b.com", "wechat_openid", "o1");
        // An empty saved user info means the fields shown must come from another source than the
        // local copy.
        SharedPreferencesUtils.put(app, "USERINFO", "{}");
        SettingMainActivity screen = launch(SettingMainActivity.class);
        waitFor(() -> user.get("uid").equals(screen.userid.getText().toString()));
        // Fields are joined with "|" so one comparison checks them all, such as both 已绑定 labels
        // for Alipay and WeChat.
        assertEquals("张三|wx123|13800138000|a@b.com|已绑定|已绑定|未授权|v1.0.0", screen.realname_text.getText() + "|" + screen.wxNumber_text.getText()
                + "|" + screen.bingding_mobile_txt.getText() + "|" + screen.zfbNumber_text.getText() + "|" + screen.bingding_zfb_txt.getText()
                + "|" + screen.weixin_binding_right_txt.getText() + "|" + screen.taobao_shouquan.getText() + "|" + screen.versionName.getText());
        click(screen.findViewById(R.id.changeNickname));
        enter("新昵称");
        waitForToast("修改成功");
        // The nickname change must leave realname untouched.
        assertEquals("新昵称|张三", user.get("nickname") + "|" + user.get("realname"));
        SharedPreferencesUtils.put(app, "USERINFO", "{}");
        SettingMainActivity again = launch(SettingMainActivity.class);
        waitFor(() -> "新昵称".equals(again.nicheng_text.getText().toString()));
    }

    @Test
    public void rowsOpenTheirScreens() {
        signIn();
        SettingMainActivity screen = launch(SettingMainActivity.class);
        assertOpens(screen, R.id.setting_ip, SettingIpActivity.class);
        assertOpens(screen, R.id.bingding_zfb_layout, BindingZfbActivity.class);
        assertOpens(screen, R.id.bingding_wx_layout, BindUnbindWxActivity.class);
        assertOpens(screen, R.id.rl_set_password, MySmsTransactionPasswordActivity.class);
        assertOpens(screen, R.id.privacy_settings_layout, PrivacySettingsActivity.class);
        // The phone row opens the mobile login screen with isBind set to true.
        assertTrue(assertOpens(screen, R.id.chagedPhone, MyLoginMobileActivity.class).getBooleanExtra("isBind", false));
        Intent wx = assertOpens(screen, R.id.weixNumber_layout, WeixNumberActivity.class);
        // Feeding back result code 2 with a wx_number extra must update the row's text.
        shadowOf(screen).receiveResult(wx, 2, new Intent().putExtra("wx_number", "wx_back"));
        assertEquals("wx_back", screen.wxNumber_text.getText().toString());
    }

    @Test
    public void clearingTheCacheShowsItsNewSize() throws Exception {
        signIn();
        // 4096 bytes in the cache directory show as 4096 / 1024 = "4.00KB", and clearing gives
        // "0.00KB".
        Files.write(new File(app.getCacheDir(), "img").toPath(), new byte[4096]);
        SettingMainActivity screen = launch(SettingMainActivity.class);
        assertEquals("4.00KB", screen.totalcachesize.getText().toString());
        click(screen.findViewById(R.id.setting_clear));
        assertEquals("0.00KB", screen.totalcachesize.getText().toString());
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheLogin() {
        signIn();
        SettingMainActivity screen = launch(SettingMainActivity.class);
        click(screen.findViewById(R.id.exit_login));
        confirm();
        // Both values must be empty, so the joined text is just "|".
        assertEquals("|", SharedPreferencesUtils.get(app, "TOKEN", "") + "|" + SharedPreferencesUtils.get(app, "USERINFO", ""));
        assertEquals(MyLoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // signed out, 微信号 on either settings screen leads to sign-in
        assertOpens(launch(SettingMainActivity.class), R.id.weixNumber_layout, MyLoginActivity.class);
        assertOpens(launch(MySettingMainActivity.class), R.id.rl_weixin, MyLoginActivity.class);
    }

    @Test
    public void taobaoAuthUpdateCheckAndReminder() {
        Map<String, Object> user = signIn();
        SettingMainActivity screen = launch(SettingMainActivity.class);
        click(screen.findViewById(R.id.taobaorenzheng));
        waitForToast("淘宝授权成功");
        // The server's flag "1" and the label 已授权 are joined into one string.
        assertEquals("1已授权", user.get("taobao_auth") + screen.taobao_shouquan.getText().toString());
        click(screen.findViewById(R.id.checkappupdate));
        waitForToast("已是最新版本");
        click(screen.findViewById(R.id.messageremind_layout));
        waitForToast("消息提醒已关闭");
    }

    @Test
    public void loginPasswordIsChangedWithAnSmsCode() {
        Map<String, Object> user = signIn();
        SettingMainActivity screen = launch(SettingMainActivity.class);
        click(screen.findViewById(R.id.chagedPWD));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.findViewById(R.id.pwd_get_code));
        waitForToast("验证码已发送至13800138000");
        // The server keeps the code under "forget:" plus the mobile number, here
        // forget:13800138000.
        type(dialog, R.id.pwd_code, String.valueOf(server.section("sms_codes").get("forget:13800138000")));
        type(dialog, R.id.pwd_new, "654321");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("密码修改成功");
        assertEquals("654321", user.get("password"));
    }

    @Test
    public void refusedPasswordSmsIsNotReportedAsSent() {
        signIn();
        // The saved mobile is replaced with a number the server refuses, so only the refusal toast
        // may appear.
        SharedPreferencesUtils.put(app, "MOBILE", "13811112222");
        click(launch(SettingMainActivity.class).findViewById(R.id.chagedPWD));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.pwd_get_code));
        waitForToast("该手机号未注册");
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("验证码已发送至13811112222"));
    }

    @Test
    public void realNameAddressAndFeedbackAreStored() {
        Map<String, Object> user = signIn("nickname", "小王");
        MySettingMainActivity screen = launch(MySettingMainActivity.class);
        assertEquals(View.VISIBLE, screen.rl_userid_line.getVisibility());
        assertEquals("小王|" + user.get("uid"), screen.tvNickname.getText() + "|" + screen.tvUserid.getText());
        click(screen.findViewById(R.id.rl_realname));
        enter("王五");
        waitForToast("修改成功");
        assertEquals("王五|小王", user.get("realname") + "|" + user.get("nickname"));
        assertEquals("王五", screen.tvRealname.getText().toString());
        click(screen.findViewById(R.id.rl_address));
        enter("北京市朝阳区");
        waitForToast("地址已保存");
        assertEquals("北京市朝阳区", user.get("address"));
        click(screen.findViewById(R.id.rl_feedback));
        enter("很好用");
        waitForToast("感谢您的反馈");
        // The feedback goes into the first row of the server's feedback list.
        assertEquals("很好用", server.list("feedback").get(0).get("content"));
    }

    @Test
    public void accountRowsOpenTheirScreens() {
        signIn();
        // A server version_code of 2 makes the version row start an ACTION_VIEW intent.
        server.section("app_version").put("version_code", 2);
        MySettingMainActivity screen = launch(MySettingMainActivity.class);
        assertOpens(screen, R.id.rl_accountnumber, MyAccountnumberSafeActivity.class);
        assertOpens(screen, R.id.rl_privacy, PrivacySettingsActivity.class);
        assertOpens(screen, R.id.rl_weixin, WeixNumberActivity.class);
        click(screen.findViewById(R.id.rl_version));
        assertEquals(Intent.ACTION_VIEW, started().getAction());
    }

    @Test
    public void accountSafetyShowsBindingsOpensRowsAndCancelsTheAccount() {
        Map<String, Object> user = signIn("wechat_openid", "o1", "withdraw_to", "a@b.com");
        MyAccountnumberSafeActivity screen = launch(MyAccountnumberSafeActivity.class);
        // Joined labels: WeChat bound, the Alipay account, the mobile, and no Taobao
        // authorisation.
        assertEquals("已绑定|a@b.com|13800138000|未授权",
                screen.tvWx.getText() + "|" + screen.tvZfb.getText() + "|" + screen.tvMobile.getText() + "|" + screen.tvTbAuth.getText());
        assertOpens(screen, R.id.rl_wx, BindUnbindWxActivity.class);
        assertOpens(screen, R.id.rl_zfb, BindingZfbActivity.class);
        assertOpens(screen, R.id.rl_pay_pwd, MySmsTransactionPasswordActivity.class);
        assertTrue(assertOpens(screen, R.id.rl_mobile, MyLoginMobileActivity.class).getBooleanExtra("isBind", false));
        // After confirmation the user is deleted on the server, the token is cleared and the login
        // screen opens.
        click(screen.findViewById(R.id.rl_account_cancellation));
        confirm();
        assertEquals(MyLoginActivity.class.getName(), started().getComponent().getClassName());
        assertNull(server.userById(String.valueOf(user.get("uid"))));
        assertEquals("", SharedPreferencesUtils.get(app, "TOKEN", ""));
    }
}
