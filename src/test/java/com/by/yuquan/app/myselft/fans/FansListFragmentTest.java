/*
 * Tests the 粉丝 tab, which shows team counts, a referrer card and a searchable, paged list of team
 * members from /api/team/info. The team is built on the test server as users whose referrer field
 * holds another user's uid. Rows come newest first in pages of ten, and the list ends with a
 * "没有更多了" row once no more pages remain. Tapping a count reloads page one of that category, and
 * the search button filters by nickname or mobile. A tall screen keeps every loaded row laid out
 * for the rows helper. Paging tests use a short one so that only scrolling reaches the end.
 */
package com.by.yuquan.app.myselft.fans;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * At 2000dp tall every loaded row is a child view, and the end of the list is visible at once, so
 * the second page loads without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FansListFragmentTest extends AppTestSupport {
    /**
     * Adds a user to the server. The mobile is "1370000" + uid, so 3102 gives 13700003102.
     * Registration is daysAgo days back at 12:MM:00 with MM = uid % 60, so 3100 + i gets a
     * distinct minute per fan and a stable newest-first order.
     */
    private Map<String, Object> user(String uid, String nickname, Object referrer, int daysAgo, Object... fields) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", uid);
        user.put("mobile", "1370000" + uid);
        user.put("nickname", nickname);
        user.put("referrer", referrer);
        user.put("reg_time", LocalDate.now().minusDays(daysAgo) + String.format(" 12:%02d:00", Integer.parseInt(uid) % 60));
        // The extra fields are key/value pairs; a trailing key without a value is dropped by the i
        // + 1 bound.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            user.put(String.valueOf(fields[i]), fields[i + 1]);
        }
        server.list("users").add(user);
        return user;
    }

    /** The signed-in user with `direct` fans "粉丝0".. joined 10 days ago, and the app on its 粉丝 tab. */
    private MainTabAcitivity team(int direct, Object... fields) {
        // Direct fans get uids 3100 + i with nicknames 粉丝i, all dated 10 days back, so 粉丝11 is the
        // newest of twelve.
        Object me = signIn(fields).get("uid");
        for (int i = 0; i < direct; i++) {
            user(String.valueOf(3100 + i), "粉丝" + i, me, 10);
        }
        return openTab();
    }

    static MainTabAcitivity openTab() {
        return openTab("粉丝");
    }

    /** The names of the rows shown; "没有更多了" for the no-more row. */
    static List<String> rows(MainTabAcitivity main) {
        RecyclerView list = main.findViewById(R.id.fans_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.fans_name);
            // A row with a fans_name view counts by that name, and a row that is itself a TextView
            // is the no-more row. Any other child, such as a loading footer, is skipped.
            if (name != null || row instanceof TextView) {
                rows.add((name != null ? name : (TextView) row).getText().toString());
            }
        }
        return rows;
    }

    private static void waitForRows(MainTabAcitivity main, String... expected) {
        waitFor(() -> rows(main).equals(Arrays.asList(expected)));
    }

    @Test
    public void showsCountsReferrerCardAndRowsWithTheBackArrowHidden() {
        Map<String, Object> referrer = user("3000", "推荐人", "", 300, "lv", "运营商", "wx_number", "tj_wx");
        signIn("referrer", "3000");
        // The signed-in user is taken as the last entry in the users list, right after the
        // referrer 3000 added above.
        Object me = server.list("users").get(server.list("users").size() - 1).get("uid");
        user("3101", "今天的", me, 0);
        user("3102", "昨天的", me, 1, "lv", "超级会员");
        user("3201", "二级", "3101", 5);
        user("3301", "三级", "3201", 5);
        MainTabAcitivity main = openTab();

        // Today's and yesterday's come first. Both five-day-old users follow: 3201 at 12:21 is
        // newer than 3301 at 12:01.
        waitForRows(main, "今天的", "昨天的", "二级", "三级", "没有更多了");
        String[][] counts = {{"今日", "1"}, {"昨日", "1"}, {"直代", "2"}, {"直代下级", "1"}, {"总人数", "4"}, {"直属代理", "2"}, {"裂变人数", "1"}};
        int[] ids = {R.id.fans_jinri, R.id.fans_zuitian, R.id.fans_zhidai, R.id.fans_zhidai_xiaji, R.id.zongrenshu, R.id.zhijiedaili, R.id.liebianrenshu};
        for (int i = 0; i < ids.length; i++) {
            // Each count view shows its label, a newline, then the number.
            assertEquals(counts[i][0] + "\n" + counts[i][1], text(main, ids[i]));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_tjr).getVisibility());
        assertEquals("推荐人", text(main, R.id.user_yqm));
        assertEquals("运营商", text(main, R.id.tjy_lv));
        assertEquals("tj_wx", text(main, R.id.tjr_weixin));
        assertEquals(referrer.get("mobile"), text(main, R.id.tjr_phone));
        View second = ((RecyclerView) main.findViewById(R.id.fans_list)).getChildAt(1);
        assertEquals("超级会员", text(second, R.id.fans_lv));
        assertEquals("13700003102", text(second, R.id.fans_mobile));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.titleBar_back).getVisibility());
    }

    @Test
    public void eachCountTabReloadsPageOneOfItsTypeAndPagesAgain() {
        // Twelve direct fans fill both pages: 10 + 2 rows plus the no-more row make 13.
        MainTabAcitivity main = team(12);
        waitFor(() -> rows(main).size() == 13);
        assertEquals("没有更多了", rows(main).get(12));
        // Eleven fans of 粉丝0 (uid 3100), dated 3 days back, are added after the first load. Only a
        // category reload can show them.
        for (int i = 0; i < 11; i++) {
            user(String.valueOf(3200 + i), "下级" + i, "3100", 3);
        }

        // The 直代下级 reload shows 11 rows plus the no-more row, and its count updates to 11.
        click(main.findViewById(R.id.fans_zhidai_xiaji));
        waitFor(() -> rows(main).size() == 12 && rows(main).get(0).startsWith("下级"));
        assertEquals("没有更多了", rows(main).get(11));
        assertEquals("直代下级\n11", text(main, R.id.fans_zhidai_xiaji));

        // No one registered today, so the 今日 category shows the no-data layout instead of the
        // list.
        click(main.findViewById(R.id.fans_jinri));
        waitFor(() -> main.findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.fans_list).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void loadsTheNextPageOnlyAtTheListEndAndStopsWithNoMore() {
        MainTabAcitivity main = team(12);
        RecyclerView list = main.findViewById(R.id.fans_list);
        // The first page is 10 rows plus the footer. Two idle seconds without scrolling must not
        // load page two.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        advance(java.time.Duration.ofSeconds(2));
        assertEquals(11, list.getAdapter().getItemCount());

        // Scrolling to position 10, the footer, loads page two: 12 rows plus the footer. Scrolling
        // to 12 then shows the no-more row without adding items.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        waitFor(() -> rows(main).contains("没有更多了"));
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void textTypedButNotSearchedLeavesTheNextPageUnfiltered() {
        MainTabAcitivity main = team(12);
        RecyclerView list = main.findViewById(R.id.fans_list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        ((EditText) main.findViewById(R.id.search_edit)).setText("粉丝1");
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void searchFiltersByNicknameOrMobile() {
        MainTabAcitivity main = team(12);
        waitFor(() -> rows(main).size() == 13);
        EditText search = main.findViewById(R.id.search_edit);

        // 粉丝1 matches 粉丝1, 粉丝10 and 粉丝11 by nickname. The clear icon shows as soon as there is
        // text.
        search.setText("粉丝1");
        assertEquals(View.VISIBLE, main.findViewById(R.id.edit_content_del).getVisibility());
        click(main.findViewById(R.id.search_quxiao_btn));
        waitForRows(main, "粉丝11", "粉丝10", "粉丝1", "没有更多了");
        // After a search the button reads 取消, and its next tap empties the box instead of
        // searching.
        assertEquals("取消", text(main, R.id.search_submit_text));

        click(main.findViewById(R.id.search_quxiao_btn));
        assertEquals("", search.getText().toString());
        // 3105 matches only the mobile 13700003105, the fan 粉丝5.
        search.setText("3105");
        click(main.findViewById(R.id.search_quxiao_btn));
        waitForRows(main, "粉丝5", "没有更多了");
    }

    @Test
    public void emptyTeamShowsNoDataAndNoReferrerCard() {
        // No fans and no referrer set, so the list, the referrer card and the total are all empty.
        MainTabAcitivity main = team(0);
        waitFor(() -> main.findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.fans_list).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_tjr).getVisibility());
        assertEquals("总人数\n0", text(main, R.id.zongrenshu));
    }

    @Test
    public void copiesTheReferrersWeChatOrPhoneButNotTheNonePlaceholder() {
        // This referrer has no wx_number, so the card shows 无. Tapping that row must copy nothing
        // and show no toast.
        user("3000", "推荐人", "", 300);
        MainTabAcitivity main = team(1, "referrer", "3000");
        waitFor(() -> "13700003000".equals(text(main, R.id.tjr_phone)));
        assertEquals("无", text(main, R.id.tjr_weixin));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);

        click(main.findViewById(R.id.weixin_layout));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(false, clipboard.hasPrimaryClip());

        click(main.findViewById(R.id.phoneNum_layout));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700003000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aCategoryReloadReportsTheOldRowsRemovedAndEachPageInserted() throws Exception {
        MainTabAcitivity main = team(12);
        waitFor(() -> rows(main).size() == 13);
        // Recorded after the first load. The 直代 reload removes the 12 old rows from position 0 and
        // inserts page one as 10 at 0 and page two as 2 at 10. Then the item at 12, the footer,
        // reports one change.
        List<String> changes = changesOf(main.findViewById(R.id.fans_list));
        click(main.findViewById(R.id.fans_zhidai));
        waitFor(() -> changes.contains("~12,1"));
        assertEquals(Arrays.asList("-0,12", "+0,10", "+10,2", "~12,1"), changes);
    }

    @Test
    public void aThrottledCategoryTapLeavesTheNextPageToTheShownCategory() {
        MainTabAcitivity main = team(12);
        waitFor(() -> rows(main).size() == 13);
        for (int i = 0; i < 11; i++) {
            user(String.valueOf(3200 + i), "下级" + i, "3100", 3);
        }
        // performClick right after the first tap comes too soon and is ignored. The list must end
        // with 直代's 12 direct fans, newest first, not the 23 of the total.
        click(main.findViewById(R.id.fans_zhidai));
        main.findViewById(R.id.zongrenshu).performClick();
        List<String> direct = new ArrayList<>();
        for (int i = 11; i >= 0; i--) {
            direct.add("粉丝" + i);
        }
        direct.add("没有更多了");
        waitFor(() -> "直代下级\n11".equals(text(main, R.id.fans_zhidai_xiaji)) && rows(main).equals(direct));
    }

    @Test
    public void aRefusedPageStopsLoading() throws Exception {
        // The existing handler is kept so the override passes every page but the second through
        // unchanged.
        standin.server.StandInServer.Api info = routeOf(server, "/api/team/info");
        server.route("/api/team/info", call -> {
            if ("2".equals(call.param("page"))) {
                throw new standin.server.StandInServer.ApiError("服务器繁忙");
            }
            return info.handle(call);
        });
        MainTabAcitivity main = team(12);
        waitForToast("服务器繁忙");
        // Page one stays on screen, and the no-more row follows it after the refused second page.
        waitForRows(main, "粉丝11", "粉丝10", "粉丝9", "粉丝8", "粉丝7", "粉丝6", "粉丝5", "粉丝4", "粉丝3", "粉丝2", "没有更多了");
    }
}
