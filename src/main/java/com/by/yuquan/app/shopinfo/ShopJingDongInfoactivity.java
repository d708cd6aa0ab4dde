/*
 * Reuses the goods-page flow of ShopPddInfoactivity with its own layout and replaces the shop
 * block. The new block has the shop's logo and name plus a ShopCommentFragment in pinlun_layout
 * that receives the goods map and the score_txt names. An expand row toggles a web view holding
 * the goods' detail page, which loads only the first time it opens. The argument-less gotoShop
 * forwards to the base openShop.
 */
package com.by.yuquan.app.shopinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

/**
 * The goods page of JD (and Taobao/Tmall) goods: the PDD page's goods, with the shop's header, its
 * comments (ShopCommentFragment in pinlun_layout) and the goods' detail page below.
 */
public class ShopJingDongInfoactivity extends ShopPddInfoactivity {
    RelativeLayout shopName_layout;
    ImageView shopLogo;
    ImageView open_icon;
    TextView shopName_txt;
    WebView shopdetailsfragment_webveiw;
    TextView tv_detail_more;
    LinearLayout tv_detail_more_layout;
    View v_line;

    @Override
    protected int layoutId() {
        // The base onCreate calls this before setContentView, so this layout's views are the ones
        // bound.
        return R.layout.shopjingdonginfoactivity_layout;
    }

    @Override
    protected void showGoods() {
        super.showGoods();
        // Attached after super.showGoods, once the goods data has arrived.
        tv_detail_more_layout.setOnClickListener(v -> showDetail());
    }

    @Override
    protected void showShop() {
        Glide.with(this).load(value("shopIcon")).into(shopLogo);
        shopName_txt.setText(value("shopName"));
        // Looked up first so an existing fragment in pinlun_layout is reused instead of a second
        // one being added.
        ShopCommentFragment commentFragment = (ShopCommentFragment) getSupportFragmentManager().findFragmentById(R.id.pinlun_layout);
        if (commentFragment == null) {
            commentFragment = new ShopCommentFragment();
            // commitNow adds the fragment at once, so it is attached before the setters below run.
            getSupportFragmentManager().beginTransaction().add(R.id.pinlun_layout, commentFragment).commitNow();
        }
        commentFragment.setOrigin_id(value("origin_id"));
        commentFragment.initShopLogo(type());
        commentFragment.initData(goods);
        ArrayList names = (ArrayList) goods.get("score_txt");
        TextView[] labels = {commentFragment.score_1_txt, commentFragment.score_2_txt, commentFragment.score_3_txt};
        // Stops at the shorter of the three labels and the names list; for example, two names fill
        // only the first two labels.
        for (int i = 0; i < labels.length && i < names.size(); i++) {
            labels[i].setText(String.valueOf(names.get(i)));
        }
    }

    /** Shows the goods' detail page under the comments, or folds it away again. */
    private void showDetail() {
        boolean show = shopdetailsfragment_webveiw.getVisibility() != View.VISIBLE;
        // getUrl is null until something has loaded, so the page loads on the first opening and
        // later taps only show or hide it.
        if (show && shopdetailsfragment_webveiw.getUrl() == null) {
            shopdetailsfragment_webveiw.loadUrl(value("detail_url"));
        }
        shopdetailsfragment_webveiw.setVisibility(show ? View.VISIBLE : View.GONE);
        v_line.setVisibility(show ? View.VISIBLE : View.GONE);
        tv_detail_more.setText(show ? "收起商品详情" : "查看商品详情");
        // Turns the arrow by 180 degrees while the detail page is open.
        open_icon.setRotation(show ? 180 : 0);
    }

    public void gotoShop() {
        openShop();
    }
}
