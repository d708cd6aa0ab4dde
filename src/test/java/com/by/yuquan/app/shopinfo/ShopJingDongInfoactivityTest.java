package com.by.yuquan.app.shopinfo;

import android.content.Intent;
import android.view.View;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShopJingDongInfoactivityTest extends AppTestSupport {

    private ShopJingDongInfoactivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopJingDongInfoactivity.class).putExtra("id", id);
        ShopJingDongInfoactivity page = launch(ShopJingDongInfoactivity.class, intent);
        waitFor(() -> !page.goods.isEmpty());
        return page;
    }

    @Test
    public void showsTheGoodsWithItsShopComments() {
        ShopJingDongInfoactivity page = open("2001");
        View comments = page.findViewById(R.id.pinlun_layout);
        assertEquals("宝贝评论(4200)", text(comments, R.id.totalCount));
        assertEquals("声悦数码自营店", page.shopName_txt.getText().toString());
        click(page.tv_detail_more_layout);
        assertEquals(View.VISIBLE, page.shopdetailsfragment_webveiw.getVisibility());
        System.out.println("URL " + page.shopdetailsfragment_webveiw.getUrl());
    }
}
