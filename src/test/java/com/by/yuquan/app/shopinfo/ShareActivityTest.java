/*
 * Exercises the share screens of a goods item against the test server. addGoods adds a row to the
 * server's goods list, open launches a screen with that id and waits for its title, and clip reads
 * back what a copy button put on the clipboard. The tests check which lines the copied text holds
 * as check boxes toggle, image selection and saving, channel rows that need an installed app,
 * goods without a code or coupon, and server refusals. All but the last test sign in before
 * opening a screen.
 */
package com.by.yuquan.app.shopinfo;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.R;
import com.by.yuquan.app.material.FullImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest extends AppTestSupport {
    /**
     * HEAD holds the first four copied lines for the addGoods values: title, original price
     * 189.00, coupon price 159.00 and coupon 30.
     */
    private static final String HEAD = "跑步鞋\n【原价】¥189.00\n【券后价】¥159.00\n【优惠券】¥30";

    /** A goods of the stand-in server: Taobao (type 11) unless another type is given. */
    private void addGoods(String id, double type, String coupon, String... images) {
        // fields alternates key and value, so the loop steps by two; origin_id is the id with 77
        // in front, for example 9001 gives 779001.
        Map<String, Object> goods = new LinkedHashMap<>();
        Object[] fields = {"id", id, "type", type, "origin_id", "77" + id, "title", "跑步鞋", "price", "189.00",
                "coupon_price", "159.00", "coupon_money", coupon, "commission", "28.62", "description", "轻盈透气",
                "images", Arrays.asList((Object[]) images), "shop", new LinkedHashMap<>()};
        for (int i = 0; i < fields.length; i += 2) {
            goods.put((String) fields[i], fields[i + 1]);
        }
        // Adding the row to the server's goods list is what lets the screen's request for this id
        // return this goods.
        server.list("goods").add(goods);
    }

    private <T extends Activity> T open(Class<T> screen, String id) {
        T activity = launch(screen, new Intent(app, screen).putExtra("id", id));
        // The title reads this text only once the goods request has answered, so this wait keeps
        // tests from reading a screen that is not yet filled.
        waitFor(() -> "跑步鞋".equals(text(activity, R.id.title)));
        return activity;
    }

    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read, and the call throws if nothing has been
        // copied yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void theGoodsPageOpensTheShareScreenOfItsGoods() {
        signIn();
        ShopPddInfoactivity page = ShopPddInfoactivityTest.open(ShopPddInfoactivity.class, "1001");
        click(page.share_layout);
        // The Intent that the goods page started is launched by hand, because the Robolectric
        // runner does not start it on its own.
        ShareActivityV3_2 share = launch(ShareActivityV3_2.class, nextStarted());
        // shareMap is filled by the share-info response, so the title and list count are checked
        // only after it arrives.
        waitFor(() -> share.shareMap != null);
        assertEquals(page.goods.get("title"), text(share, R.id.title));
        assertEquals(3, share.listView.getAdapter().getItemCount());
    }

    @Test
    public void checkBoxesChangeTheCopiedText() {
        Map<String, Object> user = signIn();
        addGoods("9001", 11, "30", "/static/ad.png");
        ShareActivityV3_2 share = open(ShareActivityV3_2.class, "9001");
        assertEquals(View.VISIBLE, share.share_layout.getVisibility());
        assertEquals("券后价¥159.00", text(share, R.id.tv_after_price));
        assertEquals("30元券", text(share, R.id.coupon_money_txt));
        // The download line carries the signed-in user's uid as from_code, so the expected link is
        // built from the signIn result.
        String link = server.baseUrl() + "/static/download.html?from_code=" + user.get("uid");
        assertEquals(link, text(share, R.id.downloadpath_txt));
        String tkl = share.shareMap.get("tkl").toString();
        // Only the shape of the code is checked: one or more digits or capital letters between two
        // ￥ signs.
        assertTrue(tkl.matches("￥[0-9A-Z]+￥"));

        click(share.findViewById(R.id.copy_wenan_button));
        assertEquals("文案已复制", ShadowToast.getTextOfLatestToast());
        // With the default boxes, the copy holds HEAD, the download line, this code line and the
        // description.
        String tklLine = "\n复制这条信息，" + tkl + "，打开【手机淘宝】即可领券购买";
        assertEquals(HEAD + "\n【下载地址】" + link + tklLine + "\n轻盈透气", clip());

        // Turning on the earnings box adds the 【再省】 line and turning off the path box drops the
        // download line, as the next expected text shows.
        click(share.findViewById(R.id.show_shouyi_box));
        click(share.findViewById(R.id.show_path_box));
        click(share.findViewById(R.id.copy_wenan_button));
        assertEquals(HEAD + "\n【再省】¥28.62" + tklLine + "\n轻盈透气", clip());

        // Turning off the code and description boxes leaves only HEAD and the earnings line, and
        // also hides lingquan_txt.
        click(share.findViewById(R.id.show_tkl_box));
        click(share.findViewById(R.id.show_tjwa_box));
        click(share.findViewById(R.id.copy_wenan_button));
        assertEquals(HEAD + "\n【再省】¥28.62", clip());
        assertEquals(View.GONE, share.findViewById(R.id.lingquan_txt).getVisibility());

        // cope_tkl copies the code alone, not the composed text.
        click(share.cope_tkl);
        assertEquals(tkl, clip());
    }

    @Test
    public void selectAllCountsAndSaveWritesTheSelectedImages() {
        signIn();
        // The last image points to a file the server does not have, so saving two selected images
        // that include it stores just one.
        addGoods("9002", 11, "30", "/static/ad.png", "/static/ad.png", "/static/missing.png");
        ShareActivity_2 share = open(ShareActivity_2.class, "9002");
        RecyclerView list = share.listView;
        assertEquals(3, list.getAdapter().getItemCount());
        // Only the first image starts selected.
        assertEquals("已选1张", text(share, R.id.selectImg_txt));

        // quanxuan_layout toggles: the first click selects all three and the second clears them
        // all, after which bc_layout only toasts.
        click(share.quanxuan_layout);
        assertEquals("已选3张", text(share, R.id.selectImg_txt));
        assertTrue(share.quanxuan_box.isChecked());
        click(share.quanxuan_layout);
        assertEquals("已选0张", text(share, R.id.selectImg_txt));
        assertFalse(share.quanxuan_box.isChecked());
        click(share.findViewById(R.id.bc_layout));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // Measuring and laying out the RecyclerView gives it child rows, so that getChildAt(1) and
        // getChildAt(2) return views to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 300);
        click(list.getChildAt(1).findViewById(R.id.share_img_box));
        click(list.getChildAt(2).findViewById(R.id.share_img_box));
        assertEquals("已选2张", text(share, R.id.selectImg_txt));
        click(share.findViewById(R.id.down_copy_wenan_layout));
        // The toast reports one saved image out of the two selected, and the pictures folder then
        // holds exactly one file.
        waitForToast("已保存1张图片，文案已复制");
        assertEquals(1, app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);
        assertTrue(clip().startsWith(HEAD));

        // Clicking the image itself rather than its box opens FullImageActivity with the absolute
        // server address of that image.
        click(list.getChildAt(0).findViewById(R.id.share_img));
        Intent full = nextStarted();
        assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/static/ad.png", full.getStringExtra("url"));
    }

    @Test
    public void shareActivityCopiesTheWholeTextAndChannelsNeedTheirApps() {
        signIn();
        addGoods("9003", 11, "30", "/static/ad.png");
        ShareActivity share = open(ShareActivity.class, "9003");
        assertEquals("159.00", text(share, R.id.home_tuijian_jiage));
        // The logo's drawable resource shows which platform icon type 11 maps to.
        assertEquals(R.mipmap.taobao_icon, shadowOf(share.from_logo.getDrawable()).getCreatedFromResId());
        // fuzhi copies exactly the text shown in tishi, which has the download line but no
        // earnings line.
        click(share.fuzhi);
        assertEquals(text(share, R.id.tishi), clip());
        assertTrue(clip().startsWith(HEAD + "\n【下载地址】"));
        assertFalse(clip().contains("【再省】"));

        // Both rows check for the same app and toast the same message when it is missing, and no
        // screen is started.
        for (int id : new int[]{R.id.pyq_layout, R.id.weinxin_layout}) {
            click(share.findViewById(id));
            assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        }
        click(share.findViewById(R.id.qq_layout));
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Installing the package the QQ row looks for makes the same click start an ACTION_SEND
        // aimed at that package, carrying the tishi text.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        click(share.findViewById(R.id.qq_layout));
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mobileqq", send.getPackage());
        assertEquals(text(share, R.id.tishi), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void goodsWithoutTklOrCouponHideThoseParts() {
        signIn();
        // In this test, type 31 with coupon 0 gives goods without a code: the code box row, the
        // copy-code button and the coupon block are hidden, while show_tkl_box stays checked.
        addGoods("9004", 31, "0", "/static/ad.png");
        ShareActivity_2 share = open(ShareActivity_2.class, "9004");
        assertEquals(View.GONE, share.tkl_checkbox_layout.getVisibility());
        assertEquals(View.GONE, share.cope_tkl.getVisibility());
        assertEquals(View.GONE, share.top_coupon_money_layout.getVisibility());
        assertTrue(((CheckBox) share.findViewById(R.id.show_tkl_box)).isChecked());
        click(share.findViewById(R.id.copy_wenan_button));
        // The copied text then has no coupon line and no code line.
        assertTrue(clip().startsWith("跑步鞋\n【原价】¥189.00\n【券后价】¥159.00\n【下载地址】"));
        assertFalse(clip().contains("复制这条信息"));
    }

    @Test
    public void refusedShareInfoShowsTheServersMessage() {
        // Without signIn the share-info request is refused with the server's sign-in message.
        // After signing in, an unknown id gives the not-found message, and the copy and save
        // buttons repeat it instead of acting.
        ShareActivity_2 share = launch(ShareActivity_2.class, new Intent(app, ShareActivity_2.class).putExtra("id", "1001"));
        waitForToast("请先登录");
        signIn();
        share = launch(ShareActivity_2.class, new Intent(app, ShareActivity_2.class).putExtra("id", "nope"));
        waitForToast("商品不存在");
        click(share.findViewById(R.id.copy_wenan_button));
        click(share.findViewById(R.id.bc_layout));
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
