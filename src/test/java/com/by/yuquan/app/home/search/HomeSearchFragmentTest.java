package com.by.yuquan.app.home.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchFragmentTest extends AppTestSupport {

    /** The titles the result list shows, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.search_item_title);
            if (title != null) {
                titles.add(((android.widget.TextView) title).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void keywordListsMatchingGoodsAndOpensTheirPages() {
        MainTabAcitivity main = launch(MainTabAcitivity.class);
        RecyclerView list = main.findViewById(R.id.search_result_listview);
        waitFor(() -> titles(list).size() == 8);
        System.out.println(titles(list));
        ((EditText) main.findViewById(R.id.search_edit)).setText("面膜");
        click(main.findViewById(R.id.search_quxiao_btn));
        waitFor(() -> titles(list).size() == 2);
        System.out.println(titles(list));
        list.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(ShopPddInfoactivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("id"));
    }
}
