package com.by.yuquan.app.myselft.jiaquan;

import android.app.Activity;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JiaquanFenhongActivityTest extends AppTestSupport {

    private void earning(Object uid, double commission) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", uid);
        row.put("platform", "tb");
        row.put("commission", commission);
        row.put("settled", false);
        row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.list("earnings").add(row);
    }

    @Test
    public void sharesThePoolByThisMonthsCommissionAndShowsTheRules() {
        Map<String, Object> other = signIn("lv", "运营商", "money_ready", true);
        Map<String, Object> member = signIn("lv", "会员", "money_ready", true);
        Map<String, Object> me = signIn("lv", "高级运营商", "money_ready", true);
        earning(other.get("uid"), 70);
        earning(member.get("uid"), 500);
        earning(me.get("uid"), 30);

        clickEntry(launch(MainTabAcitivity.class), "加权分红");
        Activity jiaquan = launch(JiaquanFenhongActivity.class, nextStarted());
        waitFor(() -> "3000".equals(text(jiaquan, R.id.jiaquan_dividend)));
        assertEquals("100", text(jiaquan, R.id.jiaquan_all_weight));
        assertEquals("30", text(jiaquan, R.id.jiaquan_my_weight));

        click(jiaquan.findViewById(R.id.right_text_layout));
        Activity guize = launch(JiaquanGuizeActivity.class, nextStarted());
        waitFor(() -> text(guize, R.id.guize_content).startsWith("1.加权分红面向运营商等级的用户"));
    }
}
