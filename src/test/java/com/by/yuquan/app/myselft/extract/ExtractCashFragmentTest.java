/*
 * Tests the 集分宝 withdrawal tab. The signed-in user holds 1500, of which the server reports 1300
 * withdrawable and 0 pending. The take-all row fills in the withdrawable amount. A valid
 * submission is recorded by the server and moves that amount into pending. Before any request, the
 * screen refuses an empty amount, too large an amount, an amount under 100 and a missing Alipay
 * account, in that order. The bound account is read from the USERINFO preference each time the tab
 * resumes.
 */
package com.by.yuquan.app.myselft.extract;

import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_Activity;
import com.by.yuquan.app.myselft.setting.BindingZfbActivity;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExtractCashFragmentTest extends AppTestSupport {

    private MainTabAcitivity openTab() {
        return openTab("集分宝");
    }

    /**
     * Types the amount and then taps submit, so each call tests exactly the value in the field at
     * the moment of the tap.
     */
    private static void submit(MainTabAcitivity main, String num) {
        ((EditText) main.findViewById(R.id.tixian_edt)).setText(num);
        click(main.findViewById(R.id.submit));
    }

    @Test
    public void withdrawsJifenbaoToTheBoundAlipayAccount() {
        // signIn takes key/value pairs for the server's user record and returns that record. The
        // server updates it in place, so the test can later read the new jifenbao.
        Map<String, Object> user = signIn("withdraw_to", "pay@example.com", "withdraw_to_name", "张三");
        MainTabAcitivity main = openTab();
        waitFor(() -> "1300".equals(text(main, R.id.ketixian)));
        assertEquals("1500", text(main, R.id.jifenbaoNum));
        assertEquals("0", text(main, R.id.tixianzhong));
        assertEquals("pay@example.com(张三)", text(main, R.id.zhanghao));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.titleBar_back).getVisibility());

        click(main.findViewById(R.id.tiquAll_layout));
        assertEquals("1300", text(main, R.id.tixian_edt));
        submit(main, "1000");
        waitForToast("提取申请已提交");
        // After withdrawing 1000, pending shows 1000 and the withdrawable amount drops from 1300
        // to 300.
        waitFor(() -> "1000".equals(text(main, R.id.tixianzhong)));
        assertEquals("300", text(main, R.id.ketixian));
        // The server's record went from 1500 to 1500 - 1000 = 500.
        assertEquals(500, ((Number) user.get("jifenbao")).intValue());

        click(main.findViewById(R.id.right_text_layout));
        assertEquals(ExtractcashDetailed_tx_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusesWrongAmountsAndAsksForAnAccount() {
        signIn();
        MainTabAcitivity main = openTab();
        waitFor(() -> "1300".equals(text(main, R.id.ketixian)));
        assertEquals("未绑定支付宝", text(main, R.id.zhanghao));
        // Each amount breaks exactly one rule: empty; 1400 is above the 1300 withdrawable; 50 is
        // below the 100 minimum. Then 500 passes the amount checks but has no account bound.
        submit(main, "");
        waitForToast("请输入提取数量");
        submit(main, "1400");
        waitForToast("可提现集分宝不足");
        submit(main, "50");
        waitForToast("提取数量不能少于100个");
        submit(main, "500");
        waitForToast("请先绑定支付宝");
        assertEquals(BindingZfbActivity.class.getName(), nextStarted().getComponent().getClassName());
        // None of the refused submissions may have reached the server.
        assertTrue(server.list("withdrawals").isEmpty());

        // bound on the binding screen: the account shows when the tab comes back
        SharedPreferencesUtils.put(app, "USERINFO", "{\"withdraw_to\":\"a@b.cn\"}");
        // Calling onResume on the fragment, found by its class-name tag, plays the tab coming back
        // from the binding screen. This makes it read USERINFO again.
        main.getSupportFragmentManager().findFragmentByTag(
                com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment.class.getName()).onResume();
        assertEquals("a@b.cn", text(main, R.id.zhanghao));
        click(main.findViewById(R.id.zhifu_layout));
        assertEquals(BindingZfbActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
