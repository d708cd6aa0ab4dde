/*
 * Shows a product's first review, the shop's icon, name and three scores, and opens a shop page or
 * a review page on click. The host calls setOrigin_id, initShopLogo and initData after
 * onCreateView has bound the views, because those calls write into them. The origin_id, type and
 * shopUrl values they set decide what gotoShop and lookcomment open. Both click handlers share
 * mLastClickTime as a one-second throttle.
 */
package com.by.yuquan.app.shopinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.Theme;
import com.by.yuquan.app.base.ninegrid.MyNineGridLayout;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopCommentFragment extends BaseFragment {
    @BindView(R.id.shopcomment_layout_nine_grid)
    public MyNineGridLayout shopcomment_layout_nine_grid;
    @BindView(R.id.user_logo)
    public ImageView user_logo;
    @BindView(R.id.totalCount)
    public TextView totalCount;
    @BindView(R.id.time_goodinfo)
    public TextView time_goodinfo;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.pinglun_content)
    public TextView pinglun_content;
    @BindView(R.id.shopName)
    public TextView shopName;
    @BindView(R.id.shopIcon)
    public ImageView shopIcon;
    @BindView(R.id.score_1)
    public TextView score_1;
    @BindView(R.id.score_2)
    public TextView score_2;
    @BindView(R.id.score_3)
    public TextView score_3;
    @BindView(R.id.score_1_txt)
    public TextView score_1_txt;
    @BindView(R.id.score_2_txt)
    public TextView score_2_txt;
    @BindView(R.id.score_3_txt)
    public TextView score_3_txt;
    @BindView(R.id.shopcomment_from_logo)
    public ImageView shopcomment_from_logo;
    @BindView(R.id.gotoShop)
    public TextView gotoShop;
    /**
     * Time of the last accepted click on either gotoShop or lookcomment, so a tap on one within
     * 1000 ms of an accepted tap on the other is ignored too.
     */
    private long mLastClickTime = 0;
    private String origin_id;
    /**
     * Stays 11 until initShopLogo changes it; gotoShop only opens a page for 11 or 12.
     */
    private int type = 11;
    /**
     * Starts empty, so tapping gotoShop before initData supplies a URL shows the failure toast.
     */
    private String shopUrl = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.shopcommentfragment_layout, null, false);
        // Binding must come before the theme call, since gotoShop stays null until ButterKnife
        // fills it.
        unbinder = ButterKnife.bind(this, mView);
        Theme.setThemeColor(gotoShop, 5);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setOrigin_id(String origin_id) {
        this.origin_id = origin_id;
    }

    public void initShopLogo(int type) {
        // The type is stored even when unrecognised: initShopLogo(5) shows the default logo below,
        // yet gotoShop, which checks for 11 or 12, opens nothing for it.
        this.type = type;
        switch (type) {
            case 31:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.pinduoduo_icon);
                break;
            case 21:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.jidong_icon);
                break;
            case 11:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
                break;
            case 12:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.tianmao_icon);
                break;
            default:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
                break;
        }
    }

    /**
     * Expected keys are rate.rateList, rate.totalCount, shopIcon, shopName, shopUrl and score.
     * Each review uses content, dateTime, skuInfo, headPic, userName and images. A missing rate
     * or score leaves its views as they are; any other exception silently ends the method: views
     * already set keep the new values and the rest keep the old ones.
     */
    public void initData(HashMap mapData) {
        try {
            ArrayList rateList = null;
            try {
                // A missing rate map throws here and the exception is swallowed, leaving rateList
                // null so the review block below is skipped.
                rateList = (ArrayList) ((HashMap) mapData.get("rate")).get("rateList");
            } catch (Exception e) {
            }
            //宝贝评论
            if (mapData.get("rate") != null) {
                // String concatenation turns a missing totalCount into the word null inside the
                // parentheses.
                totalCount.setText("宝贝评论(" + ((HashMap) mapData.get("rate")).get("totalCount") + ")");
            }
            //店铺头像
            Glide.with(getContext()).load(String.valueOf(mapData.get("shopIcon"))).into(shopIcon);
            //店铺名称
            shopName.setText(String.valueOf(mapData.get("shopName")));
            // A missing shopUrl becomes empty rather than the text null, which gotoShop's isEmpty
            // check relies on.
            shopUrl = mapData.get("shopUrl") == null ? "" : String.valueOf(mapData.get("shopUrl"));
            //评分
            ArrayList score = mapData.get("score") == null ? new ArrayList() : (ArrayList) mapData.get("score");
            // Scores fill the slots in order, only as far as the list reaches: a two-item list
            // [4.8, 4.7] sets score_1 and score_2 and leaves score_3 as it was.
            if (score.size() > 0) {
                score_1.setText(String.valueOf(score.get(0)));
            }

            if (score.size() > 1) {
                score_2.setText(String.valueOf(score.get(1)));
            }

            if (score.size() > 2) {
                score_3.setText(String.valueOf(score.get(2)));
            }


            //评论
            if (rateList != null && rateList.size() > 0) {
                // Only the first review is shown; later entries in rateList are ignored.
                HashMap firstRate = (HashMap) rateList.get(0);
                pinglun_content.setText(String.valueOf(firstRate.get("content")));
                //时间，尺码信息/颜色信息
                time_goodinfo.setText(firstRate.get("dateTime") + "  " + firstRate.get("skuInfo"));
                GlideUrl headPicUrl = new GlideUrl("http:" + firstRate.get("headPic"), new LazyHeaders.Builder()
                        .build());
                // The corner radius is 16 dp converted to pixels for the current screen, and
                // RESOURCE caches the transformed image on disk rather than the raw download.
                RequestOptions requestOptions =
                        RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(16)))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .skipMemoryCache(false)
                                .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(16)));
                Glide.with(getContext()).load(headPicUrl).apply(requestOptions).into(user_logo);
                userName.setText(String.valueOf(firstRate.get("userName")));
                ArrayList<String> imageUrls = new ArrayList<>();
                // Each image gets the same http: prefix; when images is absent, the grid is handed
                // an empty list.
                ArrayList images = (ArrayList) firstRate.get("images");
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        imageUrls.add("http:" + images.get(i));
                    }
                }
                shopcomment_layout_nine_grid.setUrlList(imageUrls);
            }
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.gotoShop)
    public void gotoShop() {
        // Returns early when ClickUtils.isFastClick() is false; the one-second check below adds a
        // second throttle after that one.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastClickTime > 1000) {
            mLastClickTime = currentTimeMillis;
            // An empty URL shows a toast but still counts as an accepted click, because
            // mLastClickTime is already updated.
            if (TextUtils.isEmpty(shopUrl)) {
                ToastUtils.showCenter(getContext(), "获取店铺地址失败");
                return;
            }
            // Only types 11 and 12 open the shop page; other types do nothing even when a URL
            // exists.
            if (type == 11 || type == 12) {
                if (TextUtils.isEmpty(shopUrl)) {
                    ToastUtils.showCenter(getContext(), "店铺地址获取失败");
                    return;
                }
                Intent intent = new Intent(getContext(), AutoTitleWebViewActivity1.class);
                intent.putExtra("url", shopUrl);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.lookcomment)
    public void lookcomment() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastClickTime > 1000) {
            mLastClickTime = currentTimeMillis;
            // Without an origin_id the click does nothing, yet it has already reset the throttle
            // window.
            if (TextUtils.isEmpty(origin_id)) {
                return;
            }
            // The review page is a fixed web address with origin_id appended as its query value,
            // and it opens in a different web view activity from gotoShop's.
            String url = "https://h5.m.taobao.com/app/rate/www/rate-list/index.html?auctionNumId=" + origin_id;
            Intent intent = new Intent(getContext(), AutoTitleWebViewActiuvity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

}
