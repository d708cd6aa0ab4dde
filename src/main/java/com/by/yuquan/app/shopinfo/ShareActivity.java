/*
 * Fills the share screen with the goods' platform badge, title, struck-through original price and
 * coupon price. It shows in tishi the same share text that the 复制 button copies. ShareBaseActivity
 * does the loading: initShare, called last in onCreate, fetches the share info and calls
 * showShareInfo from its Handler. shareMap is set only then, so the copy button does nothing until
 * the info has arrived.
 */
package com.by.yuquan.app.shopinfo;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.base.ClickUtils;

import java.util.HashMap;

/**
 * Share screen of a goods (extra "id"): its images, prices and the whole share text, copied by 复制.
 */
public class ShareActivity extends ShareBaseActivity {
    @BindView(R.id.listView)
    public RecyclerView listView;
    @BindView(R.id.fuzhi)
    public TextView fuzhi;
    @BindView(R.id.from_logo)
    public ImageView from_logo;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.tv_before_price)
    public TextView tv_before_price;
    @BindView(R.id.tv_after_price)
    public TextView tv_after_price;
    @BindView(R.id.yang_icon_text)
    public TextView yang_icon_text;
    @BindView(R.id.home_tuijian_jiage)
    public TextView home_tuijian_jiage;
    @BindView(R.id.tishi)
    public TextView tishi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("创建分享");
        initShare();
    }

    @Override
    protected void showShareInfo(HashMap dataMap) {
        // Integer.valueOf needs a plain integer string here; for example "21" gives the JD badge
        // through platformLogo.
        from_logo.setImageResource(ShopPddInfoactivity.platformLogo(Integer.valueOf(String.valueOf(dataMap.get("type")))));
        title.setText(String.valueOf(dataMap.get("title")));
        tv_before_price.setText("原价¥" + dataMap.get("before_price"));
        // setFlags replaces the paint's flags with strike-through alone.
        tv_before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        home_tuijian_jiage.setText(String.valueOf(dataMap.get("after_price")));
        tishi.setText(getShareText());
    }

    @Override
    protected String getShareText() {
        // Earnings are always left out here. The download link, 淘口令 text and recommended text go
        // in whenever composeText finds them non-empty, not "null" and not "0".
        return composeText(false, true, true, true);
    }

    @OnClick(R.id.fuzhi)
    public void onFuzhiClick() {
        // The copy runs only when isFastClick returns true and the server has answered; shareMap
        // stays null until then.
        if (!ClickUtils.isFastClick() || shareMap == null) {
            return;
        }
        copyText(getShareText(), "文案已复制");
    }

    @Override
    @OnClick({R.id.bc_layout, R.id.pyq_layout, R.id.weinxin_layout, R.id.qq_layout, R.id.qqkongjian_layout})
    public void shareLayoutClick(android.view.View view) {
        // Overridden so the @OnClick binding for these five rows reaches the base class's channel
        // handler.
        super.shareLayoutClick(view);
    }
}
