/*
 * Drives the search fragment inside the main tabs against the server's goods search. Results are
 * read through shown and ended. shown measures and lays out the list 1080 by 30000 pixels and
 * returns the first two characters of each row's title; ended tells whether the last row is the
 * no-more row. Tests type a keyword, tap sort tabs and check both order and selected arrows,
 * switch list and grid, call the refresh listener and load a second page. holdFirstXlPage wraps
 * the search route to log and hold one sort's requests. The last test hosts the fragment alone in
 * a plain FragmentActivity.
 */
package com.by.yuquan.app.home.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchFragmentTest extends AppTestSupport {

    /** The ids of the goods the list shows, in order (laid out tall, so every page loads). */
    private static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.search_item_title);
            if (title != null) {
                // A title starting with 补水 gives "补水"; rows without a search_item_title view, such
                // as the footer, are skipped.
                titles.add(title.getText().toString().substring(0, 2));
            }
        }
        return titles;
    }

    /** True once the list ends in the no-more row: its search asks for no further page. */
    private static boolean ended(RecyclerView list) {
        // Called for its layout, so the last child is the list's current last row; on an empty
        // list getChildAt(-1) gives null and the result is false.
        shown(list);
        View last = list.getChildAt(list.getChildCount() - 1);
        return last instanceof TextView && "没有更多了".equals(((TextView) last).getText().toString());
    }

    /** Logs the pages of the 销量 sort the server is asked for, holding its first page until released. */
    private List<String> holdFirstXlPage(CountDownLatch release) throws Exception {
        // The current handler is captured before it is replaced, so the wrapper can still answer
        // through it.
        StandInServer.Api search = routeOf(server, "/api/goods/search");
        // Synchronized because the server thread adds pages while the test thread reads them.
        List<String> pages = Collections.synchronizedList(new ArrayList<>());
        server.route("/api/goods/search", call -> {
            // Only requests with sort "xl" are logged and wait; once the latch is at zero they
            // pass straight through.
            if ("xl".equals(call.param("sort"))) {
                pages.add(call.param("page"));
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            return search.handle(call);
        });
        return pages;
    }

    private static void search(MainTabAcitivity main, String keyword) {
        ((EditText) main.findViewById(R.id.search_edit)).setText(keyword);
        click(main.findViewById(R.id.search_quxiao_btn));
    }

    @Test
    public void keywordListsMatchingGoodsOpeningTheirPagesAndNoMatchShowsNoData() {
        MainTabAcitivity main = launch(MainTabAcitivity.class);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.titleBar_back).getVisibility());
        RecyclerView list = main.findViewById(R.id.search_result_listview);
        search(main, "面膜");
        waitFor(() -> shown(list).equals(Arrays.asList("补水", "保湿")));
        // Each row opens its own detail screen with the goods id as the "id" extra: 1001 for the
        // first, 3002 for the second.
        list.getChildAt(0).performClick();
        Intent pdd = nextStarted();
        assertEquals(ShopPddInfoactivity.class.getName(), pdd.getComponent().getClassName());
        assertEquals("1001", pdd.getStringExtra("id"));
        list.getChildAt(1).performClick();
        Intent tmall = nextStarted();
        assertEquals(ShopJingDongInfoactivity.class.getName(), tmall.getComponent().getClassName());
        assertEquals("3002", tmall.getStringExtra("id"));

        search(main, "没有这种商品");
        // No match shows the no-data layout and hides the refresh layout that holds the list.
        waitFor(() -> main.findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.swiperefreshlayout).getVisibility());
    }

    @Test
    public void sortTabsReorderByTheirFieldAndToggleTheirArrows() throws Exception {
        MainTabAcitivity main = launch(MainTabAcitivity.class);
        RecyclerView list = main.findViewById(R.id.search_result_listview);
        List<String> byDefault = Arrays.asList("补水", "原木", "不锈", "每日", "蓝牙", "浓缩", "透气", "保湿");
        waitFor(() -> shown(list).equals(byDefault));

        // A first tap sorts one way and selects youhuiquan_1; a second tap reverses the order and
        // moves the selection to youhuiquan_2.
        click(main.findViewById(R.id.search_result_qhj_layout));
        waitFor(() -> shown(list).equals(Arrays.asList("原木", "浓缩", "补水", "不锈", "每日", "保湿", "透气", "蓝牙")));
        assertTrue(main.findViewById(R.id.youhuiquan_1).isSelected());
        assertFalse(main.findViewById(R.id.youhuiquan_2).isSelected());
        click(main.findViewById(R.id.search_result_qhj_layout));
        waitFor(() -> shown(list).get(0).equals("蓝牙"));
        assertFalse(main.findViewById(R.id.youhuiquan_1).isSelected());
        assertTrue(main.findViewById(R.id.youhuiquan_2).isSelected());

        click(main.findViewById(R.id.search_result_yjbl_layout));
        waitFor(() -> shown(list).equals(Arrays.asList("不锈", "保湿", "补水", "透气", "每日", "蓝牙", "原木", "浓缩")));
        assertTrue(main.findViewById(R.id.yongjin_2).isSelected());
        // Choosing another tab clears the previous tab's arrow.
        assertFalse(main.findViewById(R.id.youhuiquan_2).isSelected());

        // 销量's first page is held on the server while a list/grid switch rebinds the footer: no
        // further page may be asked for until that first page is shown
        waitFor(() -> ended(list));
        CountDownLatch firstPage = new CountDownLatch(1);
        List<String> pages = holdFirstXlPage(firstPage);
        click(main.findViewById(R.id.search_result_xl_layout));
        click(main.findViewById(R.id.search_result_chenged_layout));
        // Laying out and idling the main looper while page 1 is held gives the rebound footer
        // every chance to ask for a next page.
        shown(list);
        shadowOf(Looper.getMainLooper()).idle();
        firstPage.countDown();
        // The sleep is wall-clock time for the server thread to answer once released; by then only
        // page 1 may have been asked for.
        Thread.sleep(500);
        assertEquals(Arrays.asList("1"), pages);
        waitFor(() -> shown(list).equals(Arrays.asList("原木", "浓缩", "补水", "每日", "蓝牙", "透气", "不锈", "保湿")) && ended(list));
        // Switching back to the list keeps xiaoliang_2 selected.
        click(main.findViewById(R.id.search_result_chenged_layout));
        assertTrue(main.findViewById(R.id.xiaoliang_2).isSelected());

        // Tapping search_result_zh_layout brings back the default order and clears xiaoliang_2.
        click(main.findViewById(R.id.search_result_zh_layout));
        waitFor(() -> shown(list).equals(byDefault));
        assertTrue(main.findViewById(R.id.search_result_zh_img).isSelected());
        assertFalse(main.findViewById(R.id.xiaoliang_2).isSelected());
    }

    @Test
    public void listGridSwitchPullToRefreshAndLoadMore() throws Exception {
        MainTabAcitivity main = launch(MainTabAcitivity.class);
        RecyclerView list = main.findViewById(R.id.search_result_listview);
        // one page of six and the load-more footer
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Scrolling to the footer at position 6 loads page 2: its two goods plus the footer give 6
        // + 2 + 1 = 9 items.
        list.scrollToPosition(6);
        waitFor(() -> list.getAdapter().getItemCount() == 9);

        click(main.findViewById(R.id.search_result_chenged_layout));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(main.findViewById(R.id.search_result_chenged_img).isSelected());
        click(main.findViewById(R.id.search_result_chenged_layout));
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);

        // A copy of the second goods entry with a new id and title goes first in the server's
        // list, leaving the original entry unchanged.
        Map<String, Object> added = new LinkedHashMap<>(server.list("goods").get(1));
        added.put("id", "1009");
        added.put("title", "新品抽纸");
        server.list("goods").add(0, added);
        // The listener is SwipeRefreshLayout's private mListener; calling onRefresh directly does
        // what a pull gesture would trigger.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swiperefreshlayout))).onRefresh();
        // Refresh restarts at page 1: with nine goods now, the first page's six plus the footer
        // make 7 items, led by the new one.
        waitFor(() -> list.getAdapter().getItemCount() == 7 && shown(list).get(0).equals("新品"));
    }

    @Test
    public void backClosesTheScreenWhenNotATab() {
        // Hosted in a plain FragmentActivity rather than the main tabs, the fragment shows its
        // back button, and tapping it finishes the host.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeSearchFragment()).commitNow();
        View back = host.findViewById(R.id.titleBar_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        click(back);
        assertTrue(host.isFinishing());
    }
}
