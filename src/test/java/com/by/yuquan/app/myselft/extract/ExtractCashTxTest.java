/*
 * Tests the cash withdrawal screen ExtractCash_tx_Activity. The screen that opens it decides which
 * balance it draws on: credit3 from ProfitMainActivity, credit6 from ProfitMainActivity1, and
 * laxin_balance from the 新人礼包提现 entry of the main screen. The rules come from the server's
 * money_rules section: minimum, multiple, open channels and whether a password is needed. The
 * screen checks the amount, then the local MOBILE and PAY_PASSWORD preferences, then asks for the
 * transaction password in a dialog. The server checks the password, the balance and its own rules
 * again. Tests read balances from the server's user map and submissions from its withdrawals list.
 */
package com.by.yuquan.app.myselft.extract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Activity;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity1;
import com.by.yuquan.app.myselft.setting.BindingZfbActivity;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExtractCashTxTest extends AppTestSupport {

    /** A user with 105 on credit3, an Alipay account and the transaction password 123456. */
    private Map<String, Object> richUser() {
        // Besides 105 on credit3, the user has 60 on credit6, which ProfitMainActivity1 draws on.
        Map<String, Object> user = signIn("credit3", 105, "credit6", 60, "withdraw_to", "pay@example.com",
                "withdraw_to_name", "张三");
        // The password table maps uid to password. It is wrapped in a HashMap because singletonMap
        // cannot be changed afterwards.
        server.data.put("pay_passwords", new java.util.HashMap<>(java.util.Collections.singletonMap(user.get("uid"), "123456")));
        // PAY_PASSWORD "1" tells the screen a password is set, so submit shows the password dialog
        // rather than the setup prompt.
        SharedPreferencesUtils.put(app, "PAY_PASSWORD", "1");
        return user;
    }

    /** The withdrawal screen as the earnings screen opens it. */
    private Activity openFrom(Class<? extends Activity> earnings, String balance) {
        // Launches the earnings screen and taps its button, then launches the recorded intent. The
        // extras that pick the balance reach the withdrawal screen this way.
        click(launch(earnings).findViewById(R.id.tixianBtn));
        Activity tixian = launch(ExtractCash_tx_Activity.class, nextStarted());
        // The expected balance text appearing shows the server data has loaded, so checks that
        // follow see the final rules.
        waitFor(() -> balance.equals(text(tixian, R.id.ketixian)));
        return tixian;
    }

    private static android.support.v4.app.Fragment fragment(Activity tixian) {
        // The form lives in the activity's first fragment. Tests call its onResume and
        // onActivityResult directly to replay the screen coming back.
        return ((ExtractCash_tx_Activity) tixian).getSupportFragmentManager().getFragments().get(0);
    }

    private static void submit(Activity tixian, String amount) {
        ((EditText) tixian.findViewById(R.id.cash_number)).setText(amount);
        click(tixian.findViewById(R.id.submit));
    }

    @Test
    public void withdrawsTheLargestMultipleWithThePassword() {
        Map<String, Object> user = richUser();
        Activity tixian = openFrom(ProfitMainActivity.class, "￥105.0");
        assertEquals("最小提现金额为10.0元", text(tixian, R.id.tixian_guize));
        assertEquals("(张三)", text(tixian, R.id.zhifubao_num_txt));

        click(tixian.findViewById(R.id.tiquAll_layout));
        // Take-all fills in the largest multiple of 10 not above the balance: 105 gives 100.0.
        assertEquals("100.0", text(tixian, R.id.cash_number));
        click(tixian.findViewById(R.id.submit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("￥100.0", text(dialog.findViewById(android.R.id.content), R.id.dialog_amount));
        ((EditText) dialog.findViewById(R.id.dialog_password)).setText("123456");
        click(dialog.findViewById(R.id.dialog_confirm));

        waitForToast("提现申请已提交，请等待审核");
        assertTrue(tixian.isFinishing());
        // The server took 100 from 105, leaving 5.
        assertEquals(5.0, ((Number) user.get("credit3")).doubleValue(), 0.001);
        assertEquals("alipay", server.list("withdrawals").get(0).get("pay_type"));
    }

    @Test
    public void amountsOutsideTheRulesAreRefusedOnScreen() {
        richUser();
        Activity tixian = openFrom(ProfitMainActivity.class, "￥105.0");
        // Each amount breaks one rule in turn: empty; 110 is above the 105 balance; 5 is below the
        // 10.0 minimum; 25 is not a multiple of 10.
        submit(tixian, "");
        waitForToast("提现金额不能为空");
        submit(tixian, "110");
        waitForToast("提现金额必须小于余额");
        submit(tixian, "5");
        waitForToast("提现金额必须大于最小提现额度");
        submit(tixian, "25");
        waitForToast("提现金额必须是10倍数");
        assertTrue(server.list("withdrawals").isEmpty());
    }

    @Test
    public void bothChannelsClosedShowNotOpenAndRefuse() {
        richUser();
        // "0" closes a channel. With both closed, both rows read 未开启, both check marks are hidden,
        // and submit is refused on the screen.
        server.section("money_rules").put("alipay", "0");
        server.section("money_rules").put("wxpay", "0");
        Activity tixian = openFrom(ProfitMainActivity.class, "￥105.0");
        for (int id : new int[]{R.id.gobing_zfb, R.id.gobing_wx}) {
            assertEquals(View.VISIBLE, tixian.findViewById(id).getVisibility());
            assertEquals("未开启", text(tixian, id));
        }
        assertEquals(View.GONE, tixian.findViewById(R.id.check_zfb).getVisibility());
        assertEquals(View.GONE, tixian.findViewById(R.id.check_wx).getVisibility());
        submit(tixian, "50");
        waitForToast("提现通道维护中，请稍后再试");
        assertTrue(server.list("withdrawals").isEmpty());
    }

    @Test
    public void theServerChecksThePasswordAndItsOwnRules() {
        Map<String, Object> user = richUser();
        Activity tixian = openFrom(ProfitMainActivity.class, "￥105.0");
        submit(tixian, "50");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_password)).setText("000000");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        waitForToast("交易密码错误");
        assertFalse(tixian.isFinishing());
        assertEquals(105, ((Number) user.get("credit3")).intValue());

        // new rules reach the screen when it shows again; a balance spent meanwhile is the server's to refuse
        server.section("money_rules").put("withdraw_password", "0");
        server.section("money_rules").put("withdraw_multiple", 0);
        user.put("credit3", 90);
        fragment(tixian).onResume();
        waitFor(() -> "￥90.0".equals(text(tixian, R.id.ketixian)));
        // The balance drops to 30 after the screen has shown 90. 50 passes the screen's check
        // against 90, so the server is the one to refuse it.
        user.put("credit3", 30);
        submit(tixian, "50");
        waitForToast("余额不足");
        submit(tixian, "25.5");
        waitForToast("提现申请已提交，请等待审核");
        // 25.5 is accepted against the balance of 30, leaving 4.5.
        assertEquals(4.5, ((Number) user.get("credit3")).doubleValue(), 0.001);
    }

    @Test
    public void aWithdrawalWithNoAnswerSaysItFailed() {
        richUser();
        server.section("money_rules").put("withdraw_password", "0");
        // The route throws a plain exception instead of an ApiError, so the request gets no usable
        // answer. The screen must show its generic failure text and stay open.
        server.route("/api/money/alipay_cash", call -> {
            throw new IllegalStateException("down");
        });
        Activity tixian = openFrom(ProfitMainActivity.class, "￥105.0");
        submit(tixian, "50");
        waitForToast("提现失败，请稍后再试");
        assertFalse(tixian.isFinishing());
    }

    @Test
    public void missingPasswordOrMobileLeadToTheirScreens() {
        richUser();
        // PAY_PASSWORD "0" makes submit show a prompt whose confirm opens
        // MySmsTransactionPasswordActivity instead of asking for the password.
        SharedPreferencesUtils.put(app, "PAY_PASSWORD", "0");
        Activity tixian = openFrom(ProfitMainActivity.class, "￥105.0");
        submit(tixian, "50");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("还未设置交易密码，快去设置吧~", text(dialog.findViewById(android.R.id.content), R.id.dialog_content));
        click(dialog.findViewById(R.id.dialog_confirm));
        assertEquals(MySmsTransactionPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());

        // PAY_PASSWORD is still "0" here, yet submit goes to the mobile binding screen. This shows
        // the mobile check comes before the password check.
        SharedPreferencesUtils.put(app, "MOBILE", "");
        submit(tixian, "50");
        waitForToast("您还未绑定手机号，赶快去设置吧~");
        Intent bind = nextStarted();
        assertEquals(MyLoginMobileActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isBind", false));
    }

    @Test
    public void moneyModeWithdrawsCommission() {
        Map<String, Object> user = richUser();
        server.section("money_rules").put("withdraw_password", "0");
        // ProfitMainActivity1 draws on credit6: 60 is taken from 60, and credit3 stays at 105.
        Activity tixian = openFrom(ProfitMainActivity1.class, "￥60.0");
        submit(tixian, "60");
        waitForToast("提现申请已提交，请等待审核");
        assertEquals(0, ((Number) user.get("credit6")).intValue());
        assertEquals(105, ((Number) user.get("credit3")).intValue());
    }

    @Test
    public void newUserModeWithdrawsTheNewUserBalance() {
        Map<String, Object> user = richUser();
        server.section("money_rules").put("withdraw_password", "0");
        MainTabAcitivity main = launch(MainTabAcitivity.class);
        clickEntry(main, "新人礼包提现");
        // The entry's recorded intent carries the new-user mode. The ￥20.0 shown is the user's
        // laxin_balance, which drops to 0 after withdrawing 20.
        Activity tixian = launch(ExtractCash_tx_Activity.class, nextStarted());
        waitFor(() -> "￥20.0".equals(text(tixian, R.id.ketixian)));
        assertEquals("可提现收益(元)", text(tixian, R.id.tixian_name));
        submit(tixian, "20");
        waitForToast("提现申请已提交，请等待审核");
        assertEquals(0, ((Number) user.get("laxin_balance")).intValue());
        // The title on the server's record is what marks this as a new-user withdrawal.
        assertEquals("新人礼包提现", server.list("withdrawals").get(0).get("title"));
    }

    @Test
    public void bindingRowsOpenTheirScreensAndRefresh() {
        // No withdraw_to is set, so the account row reads (未绑定).
        Map<String, Object> user = signIn("credit3", 100);
        Activity tixian = openFrom(ProfitMainActivity.class, "￥100.0");
        assertEquals("(未绑定)", text(tixian, R.id.zhifubao_num_txt));
        click(tixian.findViewById(R.id.gobing_zfb));
        assertEquals(BindingZfbActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Writing USERINFO and resuming the fragment plays a return from the binding screen. The
        // row then shows the new holder's name.
        SharedPreferencesUtils.put(app, "USERINFO", "{\"withdraw_to\":\"a@b.cn\",\"withdraw_to_name\":\"李四\"}");
        fragment(tixian).onResume();
        waitFor(() -> "(李四)".equals(text(tixian, R.id.zhifubao_num_txt)));

        // no WeChat app here
        click(tixian.findViewById(R.id.gobing_wx));
        // WeChat is not installed in this environment, so tapping the row only shows a toast and
        // starts nothing.
        waitForToast("未安装微信");
        assertNull(nextStarted());
        // a WeChat binding reported back marks the row and reloads USERINFO from the server
        user.put("wechat_openid", "wx-openid-1");
        // Request code 6 with RESULT_OK is taken as a WeChat binding. The fragment hides the row
        // and fetches the user again, so the openid set on the server ends up in USERINFO.
        fragment(tixian).onActivityResult(6, Activity.RESULT_OK, null);
        assertEquals(View.GONE, tixian.findViewById(R.id.gobing_wx).getVisibility());
        waitFor(() -> String.valueOf(SharedPreferencesUtils.get(app, "USERINFO", "")).contains("wx-openid-1"));
    }
}
