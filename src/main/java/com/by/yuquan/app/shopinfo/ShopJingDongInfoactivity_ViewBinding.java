/*
 * Binds the views of a layout to fields of ShopJingDongInfoactivity and routes clicks on nine of
 * those views to its handler methods, then undoes all of it in unbind. The constructor looks up
 * each view by resource ID under a source view, casts it to the field's type and stores it in the
 * activity. Each clickable view is also kept in a private field of this binding so that unbind can
 * later detach its listener. The listeners are ButterKnife DebouncingOnClickListener instances
 * whose doClick forwards to an activity method. unbind works once per binding: it clears the
 * stored target, nulls the activity's bound fields and removes every listener.
 */
package com.by.yuquan.app.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.banner.Banner;
import com.tencent.smtt.sdk.WebView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object as an Unbinder and call
 * unbind when its views go away, usually from onDestroy.
 */
public class ShopJingDongInfoactivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity while bound and becomes null in unbind, so a null value means the
     * bindings have already been cleared.
     */
    private ShopJingDongInfoactivity target;

    /**
     * These nine fields keep the views that received click listeners, including four that have no
     * matching field in the activity, so unbind can reach them again.
     */
    private View copyBuView;
    private View ongetyhqlayoutView;
    private View gotoShopView;
    private View shegnjiyunyingshangView;
    private View shareLayoutView;
    private View colletionLayoutView;
    private View homeLayoutView;
    private View gotoShopGoodsListView;
    private View backLayoutView;

    @UiThread
    public ShopJingDongInfoactivity_ViewBinding(ShopJingDongInfoactivity shopInfoActivity) {
        // Uses the window's decor view as the search root, so every ID must already be in the
        // activity's content when this runs; calling it before setContentView makes the first
        // required lookup fail.
        this(shopInfoActivity, shopInfoActivity.getWindow().getDecorView());
    }

    @UiThread
    public ShopJingDongInfoactivity_ViewBinding(final ShopJingDongInfoactivity target, View source) {
        this.target = target;
        // Each findRequiredViewAsType throws at once if the ID is missing or the view is not of
        // the given class, and puts the quoted field description into the message, so a layout
        // change shows up here rather than as a later null field.
        target.good_from_logo=Utils.findRequiredViewAsType(source, R.id.good_from_logo, "field 'good_from_logo'",
                ImageView.class);
        target.shopinfo_tablayout=Utils.findRequiredViewAsType(source, R.id.shopinfo_tablayout, "field 'shopinfo_tablayout'",
                TabLayout.class);
        target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'",
                ImageView.class);
        target.shopinfo_banner = Utils.findRequiredViewAsType(source, R.id.shopinfo_banner, "field 'shopinfo_banner'",
                        Banner.class);
        target.superTitleLayout = Utils.findRequiredViewAsType(source, R.id.superTitleLayout, "field 'superTitleLayout'",
                RelativeLayout.class);
        target.shopinfo_scrollView = Utils.findRequiredViewAsType(source, R.id.shopinfo_scrollView, "field 'shopinfo_scrollView'",
                NestedScrollView.class);
        target.gotoTop_btn = Utils.findRequiredViewAsType(source, R.id.gotoTop_btn, "field 'gotoTop_btn'",
                FloatingActionButton.class);
        target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'",
                TextView.class);
        target.shopinfo_jiage_x = Utils.findRequiredViewAsType(source, R.id.shopinfo_jiage_x, "field 'shopinfo_jiage_x'",
                TextView.class);
        target.yujishouyi = Utils.findRequiredViewAsType(source, R.id.yujishouyi, "field 'yujishouyi'",
                TextView.class);
        target.shopinfo_jiage_y = Utils.findRequiredViewAsType(source, R.id.shopinfo_jiage_y, "field 'shopinfo_jiage_y'",
                TextView.class);
        target.shopinfo_yhq_num = Utils.findRequiredViewAsType(source, R.id.shopinfo_yhq_num, "field 'shopinfo_yhq_num'",
                TextView.class);
        target.coupon_at_time = Utils.findRequiredViewAsType(source, R.id.coupon_at_time, "field 'coupon_at_time'",
                TextView.class);
        target.coupon_at_time_1 = Utils.findRequiredViewAsType(source, R.id.coupon_at_time_1, "field 'coupon_at_time_1'",
                TextView.class);
        target.noquna_txt = Utils.findRequiredViewAsType(source, R.id.noquna_txt, "field 'noquna_txt'",
                TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'",
                TextView.class);
        // Clickable views are bound in two steps, a plain lookup and then castView, because the
        // uncast View is also needed here to attach the listener; the description names both the
        // field and the handler so a lookup failure names the handler as well.
        View copyBu = Utils.findRequiredView(source, R.id.copy_bu, "field 'copy_bu' and method 'copyDes'");
        target.copy_bu = Utils.castView(copyBu, R.id.copy_bu, "field 'copy_bu'",TextView.class);
        copyBuView = copyBu;
        // The listener captures the final target parameter, so it keeps calling that same activity
        // until unbind removes it.
        copyBuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.copyDes();
            }
        });
        target.shengjizhuan = Utils.findRequiredViewAsType(source, R.id.shengjizhuan, "field 'shengjizhuan'",
                TextView.class);
        target.shengjizhuan_zhuan = Utils.findRequiredViewAsType(source, R.id.shengjizhuan_zhuan, "field 'shengjizhuan_zhuan'",
                TextView.class);
        target.share_zhuan = Utils.findRequiredViewAsType(source, R.id.share_zhuan, "field 'share_zhuan'",
                TextView.class);
        target.zigou_zhuan = Utils.findRequiredViewAsType(source, R.id.zigou_zhuan, "field 'zigou_zhuan'",
                TextView.class);
        target.shops_down_layout = Utils.findRequiredViewAsType(source, R.id.shops_down_layout, "field 'shops_down_layout'",
                LinearLayout.class);

        target.shopName_layout = Utils.findRequiredViewAsType(source, R.id.shopName_layout, "field 'shopName_layout'",
                RelativeLayout.class);

        target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shopLogo, "field 'shopLogo'",
                ImageView.class);

        // The field name differs from the layout ID here: shopName_txt is filled from
        // R.id.shopName, and the description text uses the field name.
        target.shopName_txt = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName_txt'",
                TextView.class);

        target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'",
                TextView.class);
        target._colletion_img = Utils.findRequiredViewAsType(source, R.id._colletion_img, "field '_colletion_img'",
                ImageView.class);
        target._colletion_txt = Utils.findRequiredViewAsType(source, R.id._colletion_txt, "field '_colletion_txt'",
                TextView.class);
        target.purchase_btn = Utils.findRequiredViewAsType(source, R.id.purchase_btn, "field 'purchase_btn'",
                LinearLayout.class);
        //ongetyhqlayout
        View ongetyhq = Utils.findRequiredView(source, R.id.onGetYhqLayout, "field 'ongetyhqlayout' and method 'startApp'");
        // The layout ID onGetYhqLayout and the field ongetyhqlayout differ in case; the cast uses
        // the same ID as the lookup just above, so any failure message refers to the same view.
        target.ongetyhqlayout = Utils.castView(ongetyhq, R.id.onGetYhqLayout, "field 'ongetyhqlayout'",LinearLayout.class);
        ongetyhqlayoutView = ongetyhq;
        ongetyhqlayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Clicks on this layout call startApp on the activity, as the lookup description
                // above states.
                target.startApp();
            }
        });
        //gotoShop
        View gotoShop = Utils.findRequiredView(source, R.id.gotoShop, "field 'gotoShop' and method 'gotoShop'");
        // The field and the handler share the name gotoShop; the field holds the TextView, and the
        // listener below calls the method of the same name.
        target.gotoShop = Utils.castView(gotoShop, R.id.gotoShop, "field 'gotoShop'", TextView.class);
        gotoShopView = gotoShop;
        gotoShopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoShop();
            }
        });

        target.rl_shengji = Utils.findRequiredViewAsType(source, R.id.rl_shengji, "field 'rl_shengji'",
                RelativeLayout.class);
        target.yugushouyi_layout = Utils.findRequiredViewAsType(source, R.id.yugushouyi_layout, "field 'yugushouyi_layout'",
                RelativeLayout.class);
        View shegnji = Utils.findRequiredView(source, R.id.shegnjiyunyingshang,
                "field 'shegnjiyunyingshang' and method 'shegnjiyunyingshang'");
        // The view is cast to TextView for the activity field, while the uncast reference goes
        // into shegnjiyunyingshangView for listener removal.
        target.shegnjiyunyingshang = Utils.castView(shegnji, R.id.shegnjiyunyingshang, "field 'shegnjiyunyingshang'",
                TextView.class);
        shegnjiyunyingshangView = shegnji;
        shegnjiyunyingshangView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shegnjiyunyingshang();
            }
        });
        //'shopdetailsfragment_webveiw'
        target.shopdetailsfragment_webveiw = Utils.findRequiredViewAsType(source, R.id.shopdetailsfragment_layout, "field 'shopdetailsfragment_webveiw'",
                WebView.class);
        // The web view bound just above is found under R.id.shopdetailsfragment_layout and stored
        // in a field named differently from that ID, so a renamed layout ID has to be changed in
        // that lookup.
        target.tv_detail_more = Utils.findRequiredViewAsType(source, R.id.tv_detail_more, "field 'tv_detail_more'",
                TextView.class);
        target.tv_detail_more_layout = Utils.findRequiredViewAsType(source, R.id.tv_detail_more_layout, "field 'tv_detail_more_layout'",
                LinearLayout.class);
        target.open_icon = Utils.findRequiredViewAsType(source, R.id.open_icon, "field 'open_icon'",
                ImageView.class);
        // Uses findRequiredView without a class, so v_line is filled as a plain View and no type
        // check takes place for it.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        target.form_shop_icon_img = Utils.findRequiredViewAsType(source, R.id.form_shop_icon_img, "field 'form_shop_icon_img'",
                ImageView.class);
        target.youhuaquan_layout_1 = Utils.findRequiredViewAsType(source, R.id.youhuaquan_layout_1, "field 'youhuaquan_layout_1'",
                LinearLayout.class);
        target.youhuaquan_layout = Utils.findRequiredViewAsType(source, R.id.youhuaquan_layout, "field 'youhuaquan_layout'",
                LinearLayout.class);
        target.shopinfo_jiage_x_yang = Utils.findRequiredViewAsType(source, R.id.shopinfo_jiage_x_yang, "field 'shopinfo_jiage_x_yang'",
                TextView.class);
        target.shengjizhuan_icon_img = Utils.findRequiredViewAsType(source, R.id.shengjizhuan_icon_img, "field 'shengjizhuan_icon_img'",
                ImageView.class);
        target.righ_row_shengji = Utils.findRequiredViewAsType(source, R.id.righ_row_shengji, "field 'righ_row_shengji'",
                ImageView.class);
        //'share_layout'
        View shareLayout = Utils.findRequiredView(source, R.id.share_layout, "field 'share_layout' and method 'shareOnClick'");
        // Same two-step pattern as copy_bu: the LinearLayout goes to the activity field and the
        // uncast view is kept for its listener.
        target.share_layout = Utils.castView(shareLayout,R.id.share_layout, "field 'share_layout'", LinearLayout.class);
        shareLayoutView = shareLayout;
        shareLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareOnClick();
            }
        });
        //new_share_zhuan_layout  share_zhuan_new  momeny_txt_1_yang momeny_txt_1 momeny_jia
        target.new_share_zhuan_layout = Utils.findRequiredViewAsType(source, R.id.new_share_zhuan_layout, "field 'new_share_zhuan_layout'",
                LinearLayout.class);
        // The following monetary text views are plain required lookups with no listeners, so
        // unbind only has to null their activity fields.
        target.share_zhuan_new = Utils.findRequiredViewAsType(source, R.id.share_zhuan_new, "field 'share_zhuan_new'",
                TextView.class);
        target.momeny_txt_1_yang = Utils.findRequiredViewAsType(source, R.id.momeny_txt_1_yang, "field 'momeny_txt_1_yang'",
                TextView.class);
        target.momeny_txt_1 = Utils.findRequiredViewAsType(source, R.id.momeny_txt_1, "field 'momeny_txt_1'",
                TextView.class);
        target.momeny_jia = Utils.findRequiredViewAsType(source, R.id.momeny_jia, "field 'momeny_jia'",
                TextView.class);
        //momeny_txt_2_yang momeny_txt_2
        target.momeny_txt_2_yang = Utils.findRequiredViewAsType(source, R.id.momeny_txt_2_yang, "field 'momeny_txt_2_yang'",
                TextView.class);
        target.momeny_txt_2 = Utils.findRequiredViewAsType(source, R.id.momeny_txt_2, "field 'momeny_txt_2'",
                TextView.class);

        target.description_title_txt = Utils.findRequiredViewAsType(source, R.id.description_title_txt, "field 'description_title_txt'",
                TextView.class);
        target.pinlun_layout = Utils.findRequiredViewAsType(source, R.id.pinlun_layout, "field 'pinlun_layout'",
                RelativeLayout.class);
        target.sale_num_layout = Utils.findRequiredViewAsType(source, R.id.sale_num_layout, "field 'sale_num_layout'",
                LinearLayout.class);
        target.sale_num_txt = Utils.findRequiredViewAsType(source, R.id.sale_num_txt, "field 'sale_num_txt'",
                TextView.class);

        target.goods_name_layout = Utils.findRequiredViewAsType(source, R.id.goods_name_layout, "field 'goods_name_layout'",
                LinearLayout.class);

        target.quanhou_tishi_txt = Utils.findRequiredViewAsType(source, R.id.quanhou_tishi_txt, "field 'quanhou_tishi_txt'",
                TextView.class);

        target.shopinfo_yhq_num_1 = Utils.findRequiredViewAsType(source, R.id.shopinfo_yhq_num_1, "field 'shopinfo_yhq_num_1'",
                TextView.class);

        target.noquna_txt_1 = Utils.findRequiredViewAsType(source, R.id.noquna_txt_1, "field 'noquna_txt_1'",
                TextView.class);
        target.left_row_layout = Utils.findRequiredViewAsType(source, R.id.left_row_layout, "field 'left_row_layout'",
                LinearLayout.class);
        target.yujishouyi_layout_bg = Utils.findRequiredViewAsType(source, R.id.yujishouyi_layout_bg, "field 'yujishouyi_layout_bg'",
                LinearLayout.class);
        target.yujishouyi_gone = Utils.findRequiredViewAsType(source, R.id.yujishouyi_gone, "field 'yujishouyi_gone'",
                TextView.class);




        // From here on, four clickable views are found only to attach listeners; the activity gets
        // no field for them, so the private fields in this binding are the only references kept.
        colletionLayoutView = Utils.findRequiredView(source, R.id._colletion_layout, "method '_colletion_layout'");
        colletionLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Collection clicks go to _colletion_layout; the matching _colletion_img and
                // _colletion_txt fields were bound earlier and are updated by the activity, not
                // here.
                target._colletion_layout();
            }
        }) ;
        homeLayoutView = Utils.findRequiredView(source, R.id.home_layout, "method 'gohome'");
        homeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gohome();
            }
        });
        gotoShopGoodsListView = Utils.findRequiredView(source, R.id.gotoshopgoods_list, "method 'gotoShopGoods'");
        gotoShopGoodsListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only this handler gets the clicked view as an argument; the other eight handlers
                // are called with no arguments.
                target.gotoShopGoods(v);
            }
        });
        backLayoutView = Utils.findRequiredView(source, R.id.back_layout, "method 'onBackClick'");
        backLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back layout click goes to onBackClick, separate from back_icon, which is
                // bound above only as an ImageView with no listener.
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local first so the field can be cleared before the rest runs,
        // and a second unbind call throws IllegalStateException instead of nulling fields twice.
        ShopJingDongInfoactivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the loop of assignments means a failure partway through still
        // leaves this binding marked as cleared.
        this.target = null;


        // Nulling every bound field drops the activity's references to the view tree; code in the
        // activity that touches these fields after unbind receives null.
        target.good_from_logo = null;
        target.shopinfo_tablayout = null;
        target.back_icon = null;
        target.shopinfo_banner = null;
        target.superTitleLayout = null;
        target.shopinfo_scrollView = null;
        target.gotoTop_btn = null;
        target.volume = null;
        target.shopinfo_jiage_x = null;
        target.yujishouyi = null;
        target.shopinfo_jiage_y = null;
        target.shopinfo_yhq_num = null;
        target.coupon_at_time = null;
        // The _1 variants of the coupon and count views are separate layout views and are cleared
        // on their own.
        target.coupon_at_time_1= null;
        target.noquna_txt = null;
        target.description = null;
        target.copy_bu = null;
        target.shengjizhuan = null;
        target.shengjizhuan_zhuan = null;
        target.share_zhuan = null;
        target.zigou_zhuan = null;
        target.shops_down_layout = null;
        target.shopName_layout = null;
        target.shopLogo = null;
        target.shopName_txt = null;
        target.goodName = null;
        target._colletion_img = null;
        target._colletion_txt = null;
        target.purchase_btn = null;
        target.ongetyhqlayout = null;
        target.gotoShop = null;
        target.rl_shengji = null;
        target.yugushouyi_layout = null;
        target.shegnjiyunyingshang = null;
        target.shopdetailsfragment_webveiw = null;
        target.tv_detail_more = null;
        target.tv_detail_more_layout = null;
        target.open_icon = null;
        target.v_line = null;
        target.form_shop_icon_img = null;
        target.youhuaquan_layout_1 = null;
        target.youhuaquan_layout = null;
        target.shopinfo_jiage_x_yang = null;
        target.shengjizhuan_icon_img= null;
        target.righ_row_shengji = null;
        target.share_layout = null;
        target.new_share_zhuan_layout = null;
        target.share_zhuan_new = null;
        target.momeny_txt_1_yang = null;
        target.momeny_txt_1 = null;
        target.momeny_jia = null;
        //momeny_txt_2_yang momeny_txt_2
        target.momeny_txt_2_yang = null;
        target.momeny_txt_2 = null;

        target.description_title_txt = null;
        target.pinlun_layout = null;
        target.sale_num_layout = null;
        target.sale_num_txt = null;
        target.goods_name_layout = null;

        target.quanhou_tishi_txt = null;

        target.shopinfo_yhq_num_1 = null;
        target.noquna_txt_1 = null;
        target.left_row_layout = null;
        //yujishouyi_layout_bg yujishouyi_gone
        target.yujishouyi_layout_bg = null;
        target.yujishouyi_gone = null;


        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity, and a view that outlives this binding would otherwise keep the
        // activity reachable.
        copyBuView.setOnClickListener(null);
        copyBuView = null;
        ongetyhqlayoutView.setOnClickListener(null);
        ongetyhqlayoutView = null;
        gotoShopView.setOnClickListener(null);
        gotoShopView= null;
        shegnjiyunyingshangView.setOnClickListener(null);
        shegnjiyunyingshangView = null;
        shareLayoutView.setOnClickListener(null);
        shareLayoutView = null;
        // The four listener-only views are handled in the same way, although the activity never
        // had fields for them.
        colletionLayoutView.setOnClickListener(null);
        colletionLayoutView = null;
        homeLayoutView.setOnClickListener(null);
        homeLayoutView = null;
        gotoShopGoodsListView.setOnClickListener(null);
        gotoShopGoodsListView = null;
        backLayoutView.setOnClickListener(null);
        // After this line every view and listener field of the binding is null, so the object
        // holds nothing from the layout and cannot be bound again.
        backLayoutView = null;
    }
}
