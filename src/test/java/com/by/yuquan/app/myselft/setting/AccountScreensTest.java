/*
 * Robolectric tests for the account screens: privacy switches, WeChat number, Alipay binding,
 * transaction password, and WeChat bind and unbind. Each test signs in with chosen user fields,
 * then drives one screen. It checks the server's user map returned by signIn, the server's
 * sections, the locally saved values and the toasts. The WeChat bind test replaces ShareUtils' SDK
 * handle for a single tap and restores it in a finally block.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Activity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Privacy, WeChat number, and the Alipay, WeChat and transaction-password screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends SettingsTestSupport {

    @Test
    public void switchesShowServerValuesAndStoreToggles() {
        // signIn takes key/value pairs for the user's fields and returns that user's map as held
        // by the server, so later assertions see what the screen stored.
        Map<String, Object> user = signIn("if_show_user", "1");
        PrivacySettingsActivity screen = launch(PrivacySettingsActivity.class);
        // The personal-info switch must come up checked from the server's "1", while the order
        // switch stays off.
        waitFor(() -> screen.sbIosGrxxyc.isChecked());
        assertFalse(screen.sbIosDdyc.isChecked());
        click(screen.sbIosDdyc);
        waitFor(() -> "1".equals(user.get("if_show_order")));
        click(screen.sbIosGrxxyc);
        waitFor(() -> "0".equals(user.get("if_show_user")));
    }

    @Test
    public void aFailedStorePutsTheSwitchBack() {
        signIn("if_show_order", "1");
        // Every store call now fails. After the toast the switch must be back in its earlier,
        // checked state.
        server.route("/api/settings/set_privacy", call -> {
            throw new StandInServer.ApiError("系统繁忙");
        });
        PrivacySettingsActivity screen = launch(PrivacySettingsActivity.class);
        waitFor(() -> screen.sbIosDdyc.isChecked());
        click(screen.sbIosDdyc);
        waitForToast("设置失败,请重试");
        assertTrue(screen.sbIosDdyc.isChecked());
    }

    @Test
    public void weChatNumberIsRequiredThenSavedAndReturned() {
        Map<String, Object> user = signIn("wx_number", "old");
        WeixNumberActivity screen = launch(WeixNumberActivity.class);
        assertEquals("old", screen.weixNumber.getText().toString());
        // Clearing the field and submitting must be refused on the client with a toast, with no
        // save.
        click(screen.clearEdit);
        click(screen.findViewById(R.id.submit));
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        screen.weixNumber.setText("wx_new");
        click(screen.findViewById(R.id.submit));
        waitForToast("微信号修改成功");
        assertEquals("wx_new|wx_new", user.get("wx_number") + "|" + saved("wx_number"));
        // The screen finishes with result code 2 and the new number as an extra, so the joined
        // text is "2wx_new".
        assertEquals("2wx_new", shadowOf(screen).getResultCode() + shadowOf(screen).getResultIntent().getStringExtra("wx_number"));
        // The saved user info is reset to an empty object, so the settings screen can only show
        // wx_new if it gets it from another source.
        SharedPreferencesUtils.put(app, "USERINFO", "{}");
        MySettingMainActivity settings = launch(MySettingMainActivity.class);
        waitFor(() -> "wx_new".equals(settings.tvWeixinNumber.getText().toString()));
    }

    @Test
    public void weChatNumberOpensWithNoSavedUserInfo() {
        Map<String, Object> user = signIn();
        // With no saved user info the field starts empty and a first save still works.
        SharedPreferencesUtils.remove(app, "USERINFO");
        WeixNumberActivity screen = launch(WeixNumberActivity.class);
        assertEquals("", screen.weixNumber.getText().toString());
        screen.weixNumber.setText("wx_first");
        click(screen.findViewById(R.id.submit));
        waitForToast("微信号修改成功");
        assertEquals("wx_first|wx_first", user.get("wx_number") + "|" + saved("wx_number"));
    }

    @Test
    public void alipayIsBoundForTheWithdrawScreen() {
        Map<String, Object> user = signIn();
        BindingZfbActivity screen = launch(BindingZfbActivity.class);
        type(screen, R.id.zfb_account, "a@b.com");
        click(screen.findViewById(R.id.submit));
        // Submitting with only the account filled in is refused until a real name is given.
        waitForToast("请输入真实姓名");
        type(screen, R.id.zfb_name, "张三");
        click(screen.findViewById(R.id.submit));
        waitForToast("绑定成功");
        assertEquals("a@b.com|张三", user.get("withdraw_to") + "|" + user.get("withdraw_to_name"));
        assertEquals("a@b.com|张三", saved("withdraw_to") + "|" + saved("withdraw_to_name"));
        // Both values are written on the server and locally, and the screen then closes.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void transactionPasswordNeedsTheSmsCodeAndSixDigits() {
        Map<String, Object> user = signIn();
        SharedPreferencesUtils.put(app, "PAY_PASSWORD", "0");
        MySmsTransactionPasswordActivity screen = launch(MySmsTransactionPasswordActivity.class);
        click(screen.findViewById(R.id.get_code));
        waitForToast("验证码已发送");
        // Reads the code the server stored for this uid, to be typed in after a wrong code has
        // been tried.
        String code = String.valueOf(server.section("pay_password_codes").get(user.get("uid")));
        // The checks fire in order: six digits, then matching entries, then the SMS code. Each
        // step fixes one fault and expects the next toast.
        type(screen, R.id.sms_code, "000000");
        type(screen, R.id.pay_pwd, "12345");
        click(screen.findViewById(R.id.submit));
        waitForToast("请输入6位数字交易密码");
        type(screen, R.id.pay_pwd, "123456");
        click(screen.findViewById(R.id.submit));
        waitForToast("两次输入的密码不一致");
        type(screen, R.id.pay_pwd2, "123456");
        click(screen.findViewById(R.id.submit));
        waitForToast("验证码错误");
        type(screen, R.id.sms_code, code);
        click(screen.findViewById(R.id.submit));
        waitForToast("交易密码设置成功");
        assertEquals("123456", server.section("pay_passwords").get(user.get("uid")));
        assertEquals("1", SharedPreferencesUtils.get(app, "PAY_PASSWORD", "0"));
    }

    @Test
    public void weChatIsBoundWithTheCodeWeChatAnswers() throws Exception {
        Map<String, Object> user = signIn();
        // The controller is kept so the screen can be paused and resumed around WeChat's answer.
        ActivityController<BindUnbindWxActivity> controller = Robolectric.buildActivity(BindUnbindWxActivity.class).setup();
        BindUnbindWxActivity screen = controller.get();
        assertEquals("未绑定微信", text(screen, R.id.wx_state));
        click(screen.findViewById(R.id.wx_button));
        // With no WeChat on the device the first tap only shows a toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        Field field = ShareUtils.class.getDeclaredField("wxapi");
        field.setAccessible(true);
        IWXAPI real = (IWXAPI) field.get(ShareUtils.getInstance(app));
        SendAuth.Req[] sent = new SendAuth.Req[1];
        // WeChat is not installed here: the SDK handle answers as with WeChat installed
        field.set(ShareUtils.getInstance(app), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> !method.getName().equals("sendReq") || (sent[0] = (SendAuth.Req) args[0]) != null));
        try {
            click(screen.findViewById(R.id.wx_button));
        } finally {
            // The real handle is restored even if the click throws, so later code sees the
            // original object.
            field.set(ShareUtils.getInstance(app), real);
        }
        assertEquals("snsapi_userinfo", sent[0].scope);
        // The server maps auth code "auth1" to openid o_wx1, which the bind request must resolve.
        server.section("wx_auth").put("auth1", Collections.singletonMap("openid", "o_wx1"));
        // The answer goes through WXEntryActivity.onResp while the screen is paused, as when
        // WeChat is in front, and the toast is awaited after resume.
        controller.pause();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth1";
        Robolectric.buildActivity(WXEntryActivity.class).get().onResp(resp);
        controller.resume();
        waitForToast("绑定成功");
        assertEquals("o_wx1|o_wx1", user.get("wechat_openid") + "|" + saved("wechat_openid"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void boundWeChatIsUnbound() {
        Map<String, Object> user = signIn("wechat_openid", "o1");
        BindUnbindWxActivity screen = launch(BindUnbindWxActivity.class);
        assertEquals("已绑定微信", text(screen, R.id.wx_state));
        click(screen.findViewById(R.id.wx_button));
        // Unbinding asks for confirmation first. Afterwards the server's openid is empty and the
        // label switches back.
        confirm();
        waitForToast("解绑成功");
        assertEquals("", user.get("wechat_openid"));
        assertEquals("未绑定微信", text(screen, R.id.wx_state));
    }
}
