/*
 * Signs in with seeded profit orders and checks the figures the profit screen shows for Taobao and
 * then JD, one of its info dialogs, and where the right title link leads.
 */
package com.by.yuquan.app.myselft.profit;

import android.app.Dialog;
import android.view.View;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProfitMainActivityTest extends AppTestSupport {

    @Test
    public void showsTheChosenPlatformsFiguresAndExplainsThem() {
        // a new account gets the data file's seed orders: tb 12.5+3.2 today, 8.8 yesterday, 20 settled; jd 6.6 today, 15 settled; pdd 9.9 settled
        signIn("credit3", 88);
        ProfitMainActivity profit = launch(ProfitMainActivity.class);
        waitFor(() -> "88".equals(text(profit, R.id.credit3)));
        // 44.9 is the settled total over all platforms, 20+15+9.9. The tb total of 44.5 is
        // 12.5+3.2+8.8+20, and jd's 21.6 is 6.6+15.
        assertEquals("44.9", text(profit, R.id.sum_price));
        assertEquals("44.5", text(profit, R.id.tb_sum_price));
        assertEquals("21.6", text(profit, R.id.jd_sum_price));
        assertEquals("2", text(profit, R.id.today_payment));
        // Today's figures cover only the chosen platform: 2 tb orders today worth 12.5+3.2 = 15.7,
        // and 1 order yesterday.
        assertEquals("15.7", text(profit, R.id.today_payment_share));
        assertEquals("1", text(profit, R.id.yesterday_payment));
        assertEquals(View.VISIBLE, profit.findViewById(R.id.tb_checked).getVisibility());

        // After choosing JD the figures are 1 order worth 6.6 today and none yesterday. Only JD's
        // check mark stays visible.
        click(profit.findViewById(R.id.jd_layout));
        waitFor(() -> "6.6".equals(text(profit, R.id.today_payment_share)));
        assertEquals("1", text(profit, R.id.today_payment));
        assertEquals("0", text(profit, R.id.yesterday_payment));
        assertEquals(View.VISIBLE, profit.findViewById(R.id.jd_checked).getVisibility());
        assertEquals(View.INVISIBLE, profit.findViewById(R.id.tb_checked).getVisibility());

        // The dialog's layout is searched through its content view to read the text of the info
        // dialog.
        click(profit.findViewById(R.id.remind3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("未结算：已付款但还未结算的订单佣金，结算后计入余额。", text(dialog.findViewById(android.R.id.content), R.id.dialog_content));

        click(profit.findViewById(R.id.right_text_layout));
        assertEquals(ExtractcashDetailed_tx_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
