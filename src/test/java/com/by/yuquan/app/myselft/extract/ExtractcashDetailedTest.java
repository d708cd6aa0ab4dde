/*
 * Tests the withdrawal history screen and FanyongActivity, the operator commission screen. History
 * loads from /api/money/withdraw_list in pages of ten, newest first, with a footer item after the
 * rows. The right-hand title link shows only for 运营商-level users and opens the commission list.
 * When the server refuses either list, its message shows as a toast, loading stops and the no-data
 * layout replaces the list.
 */
package com.by.yuquan.app.myselft.extract;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_Activity;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.FanyongActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExtractcashDetailedTest extends AppTestSupport {

    /** Rows on screen: the list's items without the footer row. */
    private static int rows(RecyclerView list) {
        // The adapter always counts a footer item after the data rows, so it is subtracted to get
        // the rows loaded.
        return list.getAdapter().getItemCount() - 1;
    }

    @Test
    public void pagesTheUsersWithdrawalsNewestFirst() throws Exception {
        Map<String, Object> user = signIn();
        // Twelve rows with money "10.00" to "120.00", so the newest (i = 12) is 120.00 and two
        // rows spill onto a second page.
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", user.get("uid"));
            row.put("title", "余额提现");
            row.put("money", i + "0.00");
            row.put("credit_type", "credit3");
            row.put("pay_type", "alipay");
            row.put("status_text", "审核中");
            server.list("withdrawals").add(row);
        }
        ExtractcashDetailed_tx_Activity details = launch(ExtractcashDetailed_tx_Activity.class);
        RecyclerView list = details.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 10);
        // The newest row comes first with a minus sign and 元. Its title joins the record's title
        // with the channel name, alipay shown as 支付宝.
        assertEquals("-120.00元", text(list.getLayoutManager().findViewByPosition(0), R.id.item_money));
        assertEquals("余额提现-支付宝", text(list.getLayoutManager().findViewByPosition(0), R.id.item_title));
        // A signed-in user without the 运营商 level gets no commission link.
        assertEquals(View.GONE, details.findViewById(R.id.right_text).getVisibility());

        // Records the adapter's change notifications from here on. "+10,2" reads as two rows
        // inserted at position 10, the second page appended after the first ten rather than a
        // reload of the list.
        java.util.List<String> changes = changesOf(list);
        list.scrollToPosition(10);
        // Idling the main looper runs the layout pass for the scroll, which is what reaches the
        // end of the list and asks for page two.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> rows(list) == 12);
        assertEquals("+10,2", changes.get(0));
    }

    @Test
    public void emptyListShowsNoDataAndOperatorsReachTheirCommission() {
        signIn("lv", "运营商");
        ExtractcashDetailed_tx_Activity details = launch(ExtractcashDetailed_tx_Activity.class);
        waitFor(() -> details.findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.listView).getVisibility());
        assertEquals("运营商返佣", text(details, R.id.right_text));

        click(details.findViewById(R.id.right_text_layout));
        FanyongActivity fanyong = launch(FanyongActivity.class, nextStarted());
        RecyclerView list = fanyong.findViewById(R.id.listView);
        // The commission screen must load its three rows for the operator, not refuse as it does
        // below.
        waitFor(() -> rows(list) == 3);
    }

    @Test
    public void refusedCommissionStopsLoadingAndShowsNoData() {
        signIn();
        FanyongActivity fanyong = launch(FanyongActivity.class);
        // A user who is not an operator is refused by the server with this message.
        waitForToast("仅运营商可查看返佣");
        waitFor(() -> fanyong.findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fanyong.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void aRefusedListStopsLoadingAndShowsNoData() {
        signIn();
        server.route("/api/money/withdraw_list", call -> {
            // An ApiError carries the message the screen must show as its toast.
            throw new standin.server.StandInServer.ApiError("服务器繁忙");
        });
        ExtractcashDetailed_tx_Activity details = launch(ExtractcashDetailed_tx_Activity.class);
        waitForToast("服务器繁忙");
        waitFor(() -> details.findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.listView).getVisibility());
    }
}
