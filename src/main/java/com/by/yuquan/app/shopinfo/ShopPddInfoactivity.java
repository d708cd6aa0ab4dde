/*
 * Shows a goods' detail page. onCreate binds the layout given by layoutId, sets up the two tabs
 * and the back-to-top button, and requests the goods by the "id" extra. Every server answer goes
 * through one Handler: what 0 stores the goods and calls showGoods, what 1 applies a favourite
 * change, and what 2 opens the upgrade page. goods stays empty until the answer, and the
 * favourite, share, buy and shop actions check that before doing anything. Subclasses change the
 * page through layoutId, showGoods and showShop, and read data through value and type.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.app.service.GoodsService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.xu.my_library.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The goods page of a PDD goods (extra "id"): images, prices, coupon, earnings, description and the
 * shop with its scores; favourite, share, buy and the shop's page. ShopJingDongInfoactivity extends
 * it with the shop's comments and the detail page.
 */
public class ShopPddInfoactivity extends BaseActivity {
    ImageView good_from_logo;
    ImageView shopcomment_from_logo;
    TabLayout shopinfo_tablayout;
    Banner shopinfo_banner;
    ImageView back_icon;
    RelativeLayout superTitleLayout;
    NestedScrollView shopinfo_scrollView;
    FloatingActionButton gotoTop_btn;
    TextView volume;
    TextView shopinfo_jiage_x;
    TextView yujishouyi;
    TextView shopinfo_jiage_y;
    TextView shopinfo_yhq_num;
    TextView coupon_at_time;
    TextView coupon_at_time_1;
    TextView description;
    TextView share_zhuan;
    TextView zigou_zhuan;
    TextView noquna_txt;
    TextView shengjizhuan;
    TextView shengjizhuan_zhuan;
    TextView shopName;
    ImageView shopIcon;
    TextView score_1;
    TextView score_2;
    TextView score_3;
    TextView score_1_txt;
    RelativeLayout rl_score1;
    RelativeLayout rl_score2;
    RelativeLayout rl_score3;
    TextView score_2_txt;
    TextView score_3_txt;
    TextView goodName;
    LinearLayout purchase_btn;
    ImageView _colletion_img;
    TextView _colletion_txt;
    LinearLayout ongetyhqlayout;
    RelativeLayout rl_shengji;
    LinearLayout shops_down_layout;
    RelativeLayout yugushouyi_layout;
    TextView shegnjiyunyingshang;
    TextView copy_bu;
    ImageView form_shop_icon_img;
    LinearLayout youhuaquan_layout_1;
    LinearLayout youhuaquan_layout;
    TextView shopinfo_jiage_x_yang;
    ImageView shengjizhuan_icon_img;
    ImageView righ_row_shengji;
    LinearLayout share_layout;
    LinearLayout new_share_zhuan_layout;
    TextView share_zhuan_new;
    TextView momeny_txt_1_yang;
    TextView momeny_txt_1;
    TextView momeny_jia;
    TextView momeny_txt_2_yang;
    TextView momeny_txt_2;
    TextView description_title_txt;
    RelativeLayout pinlun_layout;
    LinearLayout sale_num_layout;
    TextView sale_num_txt;
    LinearLayout goods_name_layout;
    TextView quanhou_tishi_txt;
    TextView shopinfo_yhq_num_1;
    TextView noquna_txt_1;
    TextView gotoShop;
    LinearLayout left_row_layout;
    LinearLayout yujishouyi_layout_bg;
    TextView yujishouyi_gone;

    /**
     * Taken from the "id" extra and reused by the detail, favourite, footprint and share calls.
     */
    protected String id;
    /** The goods as the server gave it; empty until it has answered. */
    protected HashMap goods = new HashMap();
    /**
     * Set from the goods' is_collection and again after each successful favourite change.
     */
    protected boolean isCollection = false;
    protected Handler handler;

    /** The platform's badge for a goods type: 31 PDD, 21 JD, 12 Tmall, others Taobao. */
    public static int platformLogo(int type) {
        switch (type) {
            case 31:
                return R.mipmap.pinduoduo_icon;
            case 21:
                return R.mipmap.jidong_icon;
            case 12:
                return R.mipmap.tianmao_icon;
            default:
                return R.mipmap.taobao_icon;
        }
    }

    /**
     * Subclasses override this to swap the page layout; onCreate reads it before binding views.
     */
    protected int layoutId() {
        return R.layout.shoppddinfoactivity_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // Server callbacks only post messages, so every view update here runs on the thread that
        // created the Handler.
        handler = new Handler(msg -> {
            switch (msg.what) {
                case 0:
                    goods = (HashMap) msg.obj;
                    showGoods();
                    break;
                case 1:
                    // obj is the target state captured when the request was sent, not a value read
                    // from the server.
                    isCollection = (boolean) msg.obj;
                    showCollection();
                    ToastUtils.showCenter(this, isCollection ? "收藏成功" : "已取消收藏");
                    break;
                case 2:
                    ActivityManager.getInstance().startActivity(this, (HashMap) msg.obj);
                    break;
            }
            return false;
        });
        gotoTop_btn.setOnClickListener(v -> shopinfo_scrollView.scrollTo(0, 0));
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("宝贝"));
        shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText("详情"));
        shopinfo_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 详情: the description's row
                shopinfo_scrollView.scrollTo(0, tab.getPosition() == 0 ? 0 : ((View) description_title_txt.getParent()).getTop());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab scrolls again, so it still works after the user has
                // scrolled away.
                onTabSelected(tab);
            }
        });
        // setFlags replaces the paint's flags, so anti-aliasing is named again next to the
        // strike-through.
        shopinfo_jiage_y.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        GoodsService.getInstance(this).goodsDetail(id, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Only "data" is kept; it becomes goods.
                handler.sendMessage(handler.obtainMessage(0, map.get("data")));
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    protected String value(String key) {
        // A missing key gives the string "null", not null.
        return String.valueOf(goods.get(key));
    }

    protected int type() {
        // Parsed as a double first, so a type sent as "31.0" still gives 31.
        return (int) Double.parseDouble(value("type"));
    }

    protected void showGoods() {
        shopinfo_banner.setImages((ArrayList<String>) goods.get("images"));
        good_from_logo.setImageResource(platformLogo(type()));
        form_shop_icon_img.setImageResource(platformLogo(type()));
        goodName.setText(value("title"));
        shopinfo_jiage_x.setText(value("coupon_price"));
        shopinfo_jiage_y.setText("原价¥" + value("price"));
        volume.setText("已售" + value("volume"));
        sale_num_txt.setText(value("volume"));
        // Any coupon above zero switches the page to its coupon blocks; "0" or "0.0" shows the
        // no-coupon texts and 到手价 instead.
        boolean hasCoupon = Double.parseDouble(value("coupon_money")) > 0;
        quanhou_tishi_txt.setText(hasCoupon ? "券后价" : "到手价");
        youhuaquan_layout.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        youhuaquan_layout_1.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        noquna_txt.setVisibility(hasCoupon ? View.GONE : View.VISIBLE);
        noquna_txt_1.setVisibility(hasCoupon ? View.GONE : View.VISIBLE);
        shopinfo_yhq_num.setText(value("coupon_money") + "元");
        shopinfo_yhq_num_1.setText(value("coupon_money") + "元优惠券");
        String couponTime = "使用期限：" + value("coupon_start") + "-" + value("coupon_end");
        coupon_at_time.setText(couponTime);
        coupon_at_time_1.setText(couponTime);
        String commission = value("commission");
        double upgrade = Double.parseDouble(value("upgrade_commission"));
        yujishouyi.setText("预估收益 ¥" + commission);
        yujishouyi_gone.setText("佣金比例 " + value("commission_rate") + "%");
        share_zhuan.setText("¥" + commission);
        share_zhuan_new.setText("¥" + commission);
        zigou_zhuan.setText(hasCoupon ? "领券省¥" + value("coupon_money") : "立即购买");
        momeny_txt_1.setText(commission);
        // Shows what an upgrade would add; for example, upgrade 3.5 and commission 1.2 give
        // "2.30".
        momeny_txt_2.setText(String.format("%.2f", upgrade - Double.parseDouble(commission)));
        shengjizhuan.setText("升级运营商，最高赚¥" + value("upgrade_commission"));
        description.setText(value("description"));
        // Only a Boolean TRUE counts, so the string "true" leaves the goods shown as not
        // favourited.
        isCollection = Boolean.TRUE.equals(goods.get("is_collection"));
        showCollection();
        // Runs last, so a subclass that replaces showShop sees a filled goods map and page.
        showShop();
        // a signed-in user's footprints list the goods viewed
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            // The listener is null, so the footprint request's outcome is not handled here.
            MySelfService.getInstance(this).addFootprint(id, value("title"), value("pic"), value("coupon_price"), null);
        }
    }

    /** The shop block: its logo, name, platform and scores. */
    protected void showShop() {
        Glide.with(this).load(value("shopIcon")).into(shopIcon);
        shopName.setText(value("shopName"));
        shopcomment_from_logo.setBackgroundResource(platformLogo(type()));
        // The number of score rows shown follows the size of score; names needs at least as many
        // entries.
        ArrayList score = (ArrayList) goods.get("score");
        ArrayList names = (ArrayList) goods.get("score_txt");
        TextView[] scores = {score_1, score_2, score_3};
        TextView[] labels = {score_1_txt, score_2_txt, score_3_txt};
        RelativeLayout[] rows = {rl_score1, rl_score2, rl_score3};
        for (int i = 0; i < rows.length; i++) {
            // Rows past the end of score are hidden; for example, two scores hide rl_score3.
            rows[i].setVisibility(i < score.size() ? View.VISIBLE : View.GONE);
            if (i < score.size()) {
                scores[i].setText(String.valueOf(score.get(i)));
                labels[i].setText(String.valueOf(names.get(i)));
            }
        }
    }

    protected void showCollection() {
        _colletion_img.setSelected(isCollection);
        _colletion_txt.setText(isCollection ? "已收藏" : "收藏");
    }

    public void onBackClick() {
        finish();
    }

    public void gohome() {
        Intent intent = new Intent(this, MainTabAcitivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing main screen forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void copyDes() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the description as it is currently displayed.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", description.getText().toString()));
        ToastUtils.showCenter(this, "复制成功");
    }

    public void _colletion_layout() {
        // Ignored before the goods have loaded, since the add request needs the title, pic and
        // price.
        if (!ClickUtils.isFastClick() || goods.isEmpty()) {
            return;
        }
        // The target state is fixed now, so the success message carries it whatever isCollection
        // becomes meanwhile.
        final boolean collect = !isCollection;
        OnLoadListener<HashMap> listener = new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.sendMessage(handler.obtainMessage(1, collect));
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this);
        // Favouriting sends the goods' title, pic and coupon price with the id; unfavouriting
        // needs only the id.
        if (collect) {
            MySelfService.getInstance(this).addCollect(id, value("title"), value("pic"), value("coupon_price"), listener);
        } else {
            MySelfService.getInstance(this).delCollect(id, listener);
        }
    }

    public void shareOnClick() {
        if (!ClickUtils.isFastClick() || goods.isEmpty()) {
            return;
        }
        // The share screen loads its own share info from the same id.
        Intent intent = new Intent(this, ShareActivityV3_2.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /** Opens the coupon in the platform's app when it is installed, else the coupon page. */
    public void startApp() {
        if (!ClickUtils.isFastClick() || goods.isEmpty()) {
            return;
        }
        String appUrl = value("app_url");
        // Every type other than 31 uses the JD package, including Taobao and Tmall goods.
        String appPackage = type() == 31 ? "com.xunmeng.pinduoduo" : "com.jingdong.app.mall";
        // The app link is used only when it is present and the app is installed; otherwise
        // coupon_url opens through ActivityManager.
        if (!TextUtils.isEmpty(appUrl) && Tools.isAppAvilible(this, appPackage)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
            intent.setPackage(appPackage);
            startActivity(intent);
            return;
        }
        HashMap params = new HashMap();
        params.put("url", value("coupon_url"));
        ActivityManager.getInstance().startActivity(this, params);
    }

    /**
     * The shop header and the shop-goods entry both lead to openShop.
     */
    public void gotoShop(View view) {
        openShop();
    }

    public void gotoShopGoods(View view) {
        openShop();
    }

    protected void openShop() {
        if (!ClickUtils.isFastClick() || goods.isEmpty()) {
            return;
        }
        // An empty shopUrl stops here with a toast instead of opening a blank page.
        if (TextUtils.isEmpty(value("shopUrl"))) {
            ToastUtils.showCenter(this, "获取店铺地址失败");
            return;
        }
        HashMap params = new HashMap();
        params.put("url", value("shopUrl"));
        ActivityManager.getInstance().startActivity(this, params);
    }

    public void shegnjiyunyingshang() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The server's "data" for the upgrade page goes to the Handler as what 2, which opens it
        // through ActivityManager.
        ConfigService.getInstance(this).operatorUpgrade(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.sendMessage(handler.obtainMessage(2, map.get("data")));
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    @Override
    public void onClick(View v) {

    }
}
