/*
 * Checks the goods screen for ids 2001, 2002, 3001 and 3002 from the test server, reusing open and
 * nextPage from ShopPddInfoactivityTest. tap clicks a view inside the comment block, and logo
 * reads which drawable resource set that block's platform logo. The tests cover the shop and
 * comment fields, the detail web view and shop link, which comment blocks open a shop or review
 * list, and the toast shown when the shop address is empty.
 */
package com.by.yuquan.app.shopinfo;

import android.content.Intent;
import android.view.View;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.ninegrid.MyNineGridLayout;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.by.yuquan.app.shopinfo.ShopPddInfoactivityTest.nextPage;
import static com.by.yuquan.app.shopinfo.ShopPddInfoactivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopJingDongInfoactivityTest extends AppTestSupport {

    private static void tap(View comments, int id) {
        click(comments.findViewById(id));
    }

    private static int logo(View comments) {
        // The logo is set as a background, so its resource id comes from getBackground rather than
        // from an image drawable.
        return shadowOf(comments.findViewById(R.id.shopcomment_from_logo).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheGoodsWithItsShopCommentsAndDetailPage() {
        ShopJingDongInfoactivity page = open(ShopJingDongInfoactivity.class, "2001");
        assertEquals("蓝牙耳机 降噪 长续航", text(page, R.id.goodName));
        assertEquals("声悦数码自营店", page.shopName_txt.getText().toString());
        View comments = page.findViewById(R.id.pinlun_layout);
        assertEquals("宝贝评论(4200)", text(comments, R.id.totalCount));
        assertEquals("j***n", text(comments, R.id.userName));
        assertEquals("降噪明显，佩戴舒适。", text(comments, R.id.pinglun_content));
        assertEquals("2026-11-11  颜色:白色", text(comments, R.id.time_goodinfo));
        assertEquals("4.8", text(comments, R.id.score_3));
        assertEquals("商品评价", text(comments, R.id.score_1_txt));
        assertEquals("售后服务", text(comments, R.id.score_3_txt));
        assertEquals(3, ((MyNineGridLayout) comments.findViewById(R.id.shopcomment_layout_nine_grid)).getChildCount());
        // The comment block's logo follows this goods' platform, which also decides what that
        // block's buttons do.
        assertEquals(R.mipmap.jidong_icon, logo(comments));

        click(page.tv_detail_more_layout);
        assertEquals(View.VISIBLE, page.shopdetailsfragment_webveiw.getVisibility());
        // The detail web view shows only after tv_detail_more_layout is clicked, and then loads
        // the server's detail page for this id.
        assertEquals(server.baseUrl() + "/static/goods/detail.html?id=2001", page.shopdetailsfragment_webveiw.getUrl());
        click(page.gotoShop);
        assertEquals(server.baseUrl() + "/static/goods/shop.html?shop=31", nextPage());
        // the comment block opens shops of Taobao and Tmall goods only
        tap(comments, R.id.gotoShop);
        // For goods 2001, the comment block's shop button starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void taobaoAndTmallCommentsOpenTheShopAndTheReviewList() {
        ShopJingDongInfoactivity page = open(ShopJingDongInfoactivity.class, "3001");
        View comments = page.findViewById(R.id.pinlun_layout);
        assertEquals(R.mipmap.taobao_icon, logo(comments));
        tap(comments, R.id.gotoShop);
        Intent shop = nextStarted();
        assertEquals(AutoTitleWebViewActivity1.class.getName(), shop.getComponent().getClassName());
        // Here the shop opens in AutoTitleWebViewActivity1 with a url extra, unlike the page's own
        // gotoShop, which nextPage checks against AutoTitleWebViewActiuvity.
        assertEquals(server.baseUrl() + "/static/goods/shop.html?shop=41", shop.getStringExtra("url"));
        // its one-second window is per comment block, so the review list is tried on a Tmall page
        View tmall = open(ShopJingDongInfoactivity.class, "3002").findViewById(R.id.pinlun_layout);
        assertEquals(R.mipmap.tianmao_icon, logo(tmall));
        tap(tmall, R.id.lookcomment);
        // The review list opens in the same web screen that nextPage requires.
        assertEquals("https://h5.m.taobao.com/app/rate/www/rate-list/index.html?auctionNumId=660032", nextPage());
    }

    @Test
    public void emptyShopUrlToasts() {
        ShopJingDongInfoactivity page = open(ShopJingDongInfoactivity.class, "2002");
        tap(page.findViewById(R.id.pinlun_layout), R.id.gotoShop);
        // Both the comment block's button and the page's gotoShop toast the same failure.
        // ShadowToast.reset between them makes the second wait see a new toast rather than the
        // first one.
        waitForToast("获取店铺地址失败");
        assertNull(nextStarted());
        org.robolectric.shadows.ShadowToast.reset();
        click(page.gotoShop);
        waitForToast("获取店铺地址失败");
        assertNull(nextStarted());
    }
}
