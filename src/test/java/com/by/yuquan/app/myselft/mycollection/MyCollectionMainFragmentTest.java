/*
 * Robolectric tests for the 收藏 tab. Each test first calls open(), which seeds the server's
 * favourites and footprints lists and waits for the three favourites to render. They then drive
 * the list through edit mode, select-all, row taps and delete, and check both the rows shown and
 * the rows left on the server. page() and titles() read the rendered rows of either pager page.
 * titles() marks each checkbox's state in the text, so one list comparison checks titles and
 * selection together.
 */
package com.by.yuquan.app.myselft.mycollection;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * A RecyclerView only makes child views for rows that fit on screen. The tall screen lets every
 * seeded row fit, so the child count that titles() reads matches the number of rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MyCollectionMainFragmentTest extends AppTestSupport {
    /**
     * Owner written into each row that goods() adds. open() sets it to "other" and then to the
     * signed-in user's uid, and the delete test compares server rows against it.
     */
    private Object uid;

    /**
     * Appends one row to the server's named list, owned by the current uid, always with price
     * "9.90" and the same picture path.
     */
    private void goods(String section, String goodsId, String title) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", uid);
        row.put("goods_id", goodsId);
        row.put("title", title);
        row.put("price", "9.90");
        row.put("pict_url", "/static/ad.png");
        server.list(section).add(row);
    }

    /** Signed in with three favourites and two footprints (and another user's favourite), on the 收藏 tab. */
    private MainTabAcitivity open() {
        // Another user's favourite is seeded first, so the wait for exactly three rows also proves
        // that g9 is filtered out.
        uid = "other";
        goods("favorites", "g9", "别人的收藏");
        uid = signIn().get("uid");
        goods("favorites", "g1", "保温杯");
        goods("favorites", "g2", "耳机");
        goods("favorites", "g3", "抽纸");
        goods("footprints", "g4", "T恤");
        goods("footprints", "g1", "保温杯");
        MainTabAcitivity main = openTab("收藏");
        waitFor(() -> titles(main, 0).size() == 3);
        return main;
    }

    /** The goods list of page 0 (favourites) or 1 (footprints). */
    private static RecyclerView page(MainTabAcitivity main, int index) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". The lookup
        // gives null until that page and its view exist, so callers can poll before the page is
        // built.
        android.support.v4.app.Fragment page = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mycollection_viewpager + ":" + index);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.goods_list);
    }

    private static List<String> titles(MainTabAcitivity main, int index) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = page(main, index);
        // A page that is not built yet yields an empty list instead of an exception, which lets
        // waitFor keep polling.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            CheckBox check = list.getChildAt(i).findViewById(R.id.goods_check);
            // Outside edit mode the checkbox is hidden and the title has no prefix. In edit mode
            // an unchecked 耳机 reads "[ ]耳机" and a checked one reads "[x]耳机".
            titles.add((check.getVisibility() == View.VISIBLE ? (check.isChecked() ? "[x]" : "[ ]") : "")
                    + text(list.getChildAt(i), R.id.goods_title));
        }
        return titles;
    }

    @Test
    public void listsTheServersFavouritesAndFootprints() {
        MainTabAcitivity main = open();
        assertEquals(Arrays.asList("保温杯", "耳机", "抽纸"), titles(main, 0));
        // The "9.90" seeded by goods() is shown with a ¥ prefix.
        assertEquals("¥9.90", text(page(main, 0).getChildAt(0), R.id.goods_price));
        assertEquals("收藏", text(main, R.id.title_center));

        // The tab layout's first child holds the tab views, and the second tab is the footprints
        // page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mycollection_top_tablayout)).getChildAt(0);
        assertEquals("我的足迹", ((TextView) tabs.getChildAt(1)).getText().toString());
        click(tabs.getChildAt(1));
        // Footprints appear in the server's row order, T恤 then 保温杯. Switching tabs must also move
        // the pager to page 1.
        waitFor(() -> titles(main, 1).equals(Arrays.asList("T恤", "保温杯")));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.mycollection_viewpager)).getCurrentItem());
    }

    @Test
    public void editShowsCheckBoxesAndTheBottomBarAndSelectAllCountsRows() {
        MainTabAcitivity main = open();
        click(main.findViewById(R.id.right_text_layout));
        assertEquals("取消", text(main, R.id.right_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.collection_bottom_layout).getVisibility());
        waitFor(() -> titles(main, 0).equals(Arrays.asList("[ ]保温杯", "[ ]耳机", "[ ]抽纸")));

        // The count follows each step. Select-all gives 3, tapping the second row unchecks it for
        // 2, select-all again clears every pick for 0, and tapping the first row gives 1.
        click(main.findViewById(R.id.collectiond_all_checkbox));
        assertEquals("3件", text(main, R.id.selectedNum));
        waitFor(() -> titles(main, 0).equals(Arrays.asList("[x]保温杯", "[x]耳机", "[x]抽纸")));
        click(page(main, 0).getChildAt(1));
        assertEquals("2件", text(main, R.id.selectedNum));
        click(main.findViewById(R.id.collectiond_all_checkbox));
        assertEquals("0件", text(main, R.id.selectedNum));
        click(page(main, 0).getChildAt(0));
        assertEquals("1件", text(main, R.id.selectedNum));

        // leaving edit mode drops the picks and the count
        click(main.findViewById(R.id.right_text_layout));
        assertEquals("编辑", text(main, R.id.right_text));
        assertEquals(View.GONE, main.findViewById(R.id.collection_bottom_layout).getVisibility());
        assertEquals("0件", text(main, R.id.selectedNum));
        waitFor(() -> titles(main, 0).equals(Arrays.asList("保温杯", "耳机", "抽纸")));
        click(main.findViewById(R.id.right_text_layout));
        waitFor(() -> titles(main, 0).equals(Arrays.asList("[ ]保温杯", "[ ]耳机", "[ ]抽纸")));
    }

    @Test
    public void deleteRemovesTheCheckedGoodsOnTheServerAndLeavesEditMode() {
        MainTabAcitivity main = open();
        click(main.findViewById(R.id.right_text_layout));
        // With nothing checked, delete only shows a toast and stays in edit mode.
        click(main.findViewById(R.id.delButton));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        // Rows can only be tapped for selection once the checkboxes have rendered.
        waitFor(() -> titles(main, 0).size() == 3 && titles(main, 0).get(0).startsWith("["));
        // Rows 0 and 2 are 保温杯 (g1) and 抽纸 (g3), so only 耳机 should remain.
        click(page(main, 0).getChildAt(0));
        click(page(main, 0).getChildAt(2));
        assertEquals("2件", text(main, R.id.selectedNum));
        click(main.findViewById(R.id.delButton));
        waitForToast("删除成功");
        waitFor(() -> titles(main, 0).equals(Arrays.asList("耳机")));

        List<String> left = new ArrayList<>();
        for (Map<String, Object> row : server.list("favorites")) {
            left.add(row.get("uid") + ":" + row.get("goods_id"));
        }
        // Only the last two rows are compared: the other user's g9 must survive, and only g2 of
        // the signed-in user's favourites.
        assertEquals(Arrays.asList("other:g9", uid + ":g2"), left.subList(left.size() - 2, left.size()));
        // Both of the user's footprints are untouched, including g1, which was deleted only from
        // the favourites.
        assertEquals(2, server.list("footprints").stream().filter(row -> uid.equals(row.get("uid"))).count());
        assertEquals("编辑", text(main, R.id.right_text));
        assertEquals(View.GONE, main.findViewById(R.id.collection_bottom_layout).getVisibility());
    }

    @Test
    public void aRecreatedViewListensAgainForTheEndOfEditMode() {
        MainTabAcitivity main = open();
        android.support.v4.app.FragmentManager fm = main.getSupportFragmentManager();
        android.support.v4.app.Fragment tab = fm.findFragmentByTag(MyCollectionMainFragment.class.getName());
        // Detaching and attaching the tab fragment destroys and recreates its view, so the test
        // covers the listener that the new view sets up.
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        click(main.findViewById(R.id.right_text_layout));
        assertEquals("取消", text(main, R.id.right_text));
        android.os.Message end = new android.os.Message();
        // An EventBus message whose what is 73 ends edit mode. The check right after post relies
        // on the message being handled before post returns.
        end.what = 73;
        org.greenrobot.eventbus.EventBus.getDefault().post(end);
        assertEquals("编辑", text(main, R.id.right_text));
    }
}
