/*
 * Checks the goods detail screen against goods served by the test server: prices, coupon and shop
 * fields, copying and scrolling, the links each button opens, and adding and removing a favourite.
 * open and nextPage are static so other test classes can reuse them. open launches the screen for
 * an id and waits until its goods map is filled. nextPage takes the next started Intent, requires
 * it to target AutoTitleWebViewActiuvity and returns its url extra. favourite scans the server's
 * favorites list for a uid and goods id pair.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopPddInfoactivityTest extends AppTestSupport {

    static <T extends ShopPddInfoactivity> T open(Class<T> screen, String id) {
        T page = launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id));
        // goods stays empty until the response arrives, so fields are read only after this wait.
        // The generic type lets subclasses such as ShopJingDongInfoactivity come back already
        // typed.
        waitFor(() -> !page.goods.isEmpty());
        return page;
    }

    /** The web page the next started screen shows. */
    static String nextPage() {
        Intent intent = nextStarted();
        // The test fails here if the next screen is anything other than the web screen, so callers
        // only ever get a url from that screen.
        assertEquals(AutoTitleWebViewActiuvity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    @Test
    public void showsTheServersGoods() {
        ShopPddInfoactivity page = open(ShopPddInfoactivity.class, "1001");
        assertEquals("补水保湿面膜 20片装 玻尿酸精华", text(page, R.id.goodName));
        assertEquals("39.90", text(page, R.id.shopinfo_jiage_x));
        assertEquals("原价¥59.90", text(page, R.id.shopinfo_jiage_y));
        assertEquals("20元", text(page, R.id.shopinfo_yhq_num));
        assertEquals("使用期限：2026.12.01-2027.01.31", text(page, R.id.coupon_at_time));
        assertEquals("已售12800", text(page, R.id.volume));
        assertEquals("预估收益 ¥8.18", text(page, R.id.yujishouyi));
        assertEquals("玻尿酸精华，一片补水一整天，敏感肌可用。", text(page, R.id.description));
        assertEquals("水润美妆旗舰店", text(page, R.id.shopName));
        assertEquals("物流服务", text(page, R.id.score_2_txt));
        assertEquals("4.7", text(page, R.id.score_2));
        // For goods 1001 the banner has three pages and the logo is the platform icon resource.
        assertEquals(3, page.shopinfo_banner.getAdapter().getCount());
        assertEquals(R.mipmap.pinduoduo_icon, shadowOf(((ImageView) page.findViewById(R.id.good_from_logo)).getDrawable()).getCreatedFromResId());

        // Goods 1003 has no coupon: the price label changes, the coupon block is GONE and
        // noquna_txt is visible.
        ShopPddInfoactivity noCoupon = open(ShopPddInfoactivity.class, "1003");
        assertEquals("到手价", text(noCoupon, R.id.quanhou_tishi_txt));
        assertEquals(View.GONE, noCoupon.findViewById(R.id.youhuaquan_layout).getVisibility());
        assertEquals(View.VISIBLE, noCoupon.findViewById(R.id.noquna_txt).getVisibility());
    }

    @Test
    public void copyScrollHomeAndBack() {
        ShopPddInfoactivity page = open(ShopPddInfoactivity.class, "1001");
        click(page.findViewById(R.id.copy_bu));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is checked before the toast wait, so the copy must already have happened
        // when the click returns.
        assertEquals("玻尿酸精华，一片补水一整天，敏感肌可用。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitForToast("复制成功");

        // Scrolling down first means the zero after gotoTop_btn shows that the button scrolled,
        // not that the view never moved.
        page.shopinfo_scrollView.scrollTo(0, 600);
        assertTrue(page.shopinfo_scrollView.getScrollY() > 0);
        click(page.gotoTop_btn);
        assertEquals(0, page.shopinfo_scrollView.getScrollY());

        click(page.findViewById(R.id.home_layout));
        // home_layout starts MainTabAcitivity, while back_layout finishes the screen instead of
        // starting one.
        assertEquals(MainTabAcitivity.class.getName(), nextStarted().getComponent().getClassName());
        ShopPddInfoactivity other = open(ShopPddInfoactivity.class, "1002");
        click(other.findViewById(R.id.back_layout));
        assertTrue(other.isFinishing());
    }

    @Test
    public void shopUpgradeShareAndBuyOpenTheirScreens() {
        ShopPddInfoactivity page = open(ShopPddInfoactivity.class, "1001");
        click(page.gotoShop);
        // gotoShop and gotoshopgoods_list both lead to the same shop page for shop 21.
        assertEquals(server.baseUrl() + "/static/goods/shop.html?shop=21", nextPage());
        click(page.findViewById(R.id.gotoshopgoods_list));
        assertEquals(server.baseUrl() + "/static/goods/shop.html?shop=21", nextPage());

        click(page.shegnjiyunyingshang);
        // The upgrade page is started only after a delay. peekNextStartedActivity is polled
        // because it does not remove the Intent, which nextPage then takes.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(server.baseUrl() + "/static/goods/upgrade.html", nextPage());

        click(page.share_layout);
        Intent share = nextStarted();
        assertEquals(ShareActivityV3_2.class.getName(), share.getComponent().getClassName());
        // Share passes only the goods id on to ShareActivityV3_2.
        assertEquals("1001", share.getStringExtra("id"));

        // without the PDD app the coupon opens as a page, with it in the app
        click(page.ongetyhqlayout);
        assertEquals(server.baseUrl() + "/static/goods/coupon.html?id=1001", nextPage());
        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        shadowOf(page.getPackageManager()).installPackage(pdd);
        // Once that package is installed, the same click starts an ACTION_VIEW with the app's own
        // scheme and a goods_id, instead of the coupon page.
        click(page.ongetyhqlayout);
        Intent app = nextStarted();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=880011", app.getDataString());
    }

    private boolean favourite(Map<String, Object> user, String goodsId) {
        for (Map<String, Object> row : server.list("favorites")) {
            // equals matches only values of equal type, so the goods_id stored by the server must
            // be the same string passed here.
            if (row.get("uid").equals(user.get("uid")) && row.get("goods_id").equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void favouriteIsAddedAndRemovedOnTheServer() {
        ShopPddInfoactivity signedOut = open(ShopPddInfoactivity.class, "1001");
        click(signedOut.findViewById(R.id._colletion_layout));
        waitForToast("请先登录");
        // When signed out, the click only toasts the sign-in message, and the label stays 收藏.
        assertEquals("收藏", signedOut._colletion_txt.getText().toString());

        Map<String, Object> user = signIn();
        ShopPddInfoactivity page = open(ShopPddInfoactivity.class, "1001");
        // Waiting for this user's footprints row makes sure the signed-in page has finished
        // loading before the favourite button is pressed.
        waitFor(() -> server.list("footprints").stream().anyMatch(row -> row.get("uid").equals(user.get("uid"))));
        click(page.findViewById(R.id._colletion_layout));
        waitForToast("收藏成功");
        assertTrue(favourite(user, "1001"));
        assertEquals("已收藏", page._colletion_txt.getText().toString());
        assertTrue(page._colletion_img.isSelected());
        // A newly opened page for the same id also reads 已收藏, so the state comes from the server
        // and not only from the clicked page.
        assertEquals("已收藏", open(ShopPddInfoactivity.class, "1001")._colletion_txt.getText().toString());

        // A second click on the same page deletes the server row and clears the image's selected
        // state.
        click(page.findViewById(R.id._colletion_layout));
        waitForToast("已取消收藏");
        assertFalse(favourite(user, "1001"));
        assertFalse(page._colletion_img.isSelected());
    }
}
