/*
 * Fills the detailed share screen with prices, coupon, expected earnings, download link, 淘口令 and
 * recommended text, hiding blocks the server left empty or zero. The four check boxes toggle the
 * visibility of their text blocks. getShareText reads those same visibilities, so what is shown is
 * what gets copied or shared. The select-all row and the selected-image counter work through
 * ShareImageAdapter, which ShareBaseActivity creates only after the share info has arrived.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.base.ClickUtils;

import java.util.HashMap;

/**
 * Share screen of a goods (extra "id"): selectable images, and a share text whose parts (earnings,
 * download link, 淘口令, recommended text) the four check boxes add or remove.
 */
public class ShareActivity_2 extends ShareBaseActivity {
    @BindView(R.id.listView)
    public RecyclerView listView;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.tv_before_price)
    public TextView tv_before_price;
    @BindView(R.id.tv_after_price)
    public TextView tv_after_price;
    @BindView(R.id.tishi)
    public TextView tishi;
    @BindView(R.id.coupon_money_txt)
    public TextView coupon_money_txt;
    @BindView(R.id.top_coupon_money_layout)
    public RelativeLayout top_coupon_money_layout;
    @BindView(R.id.zaisheng_left_txt)
    public TextView zaisheng_left_txt;
    @BindView(R.id.zaisheng_txt)
    public TextView zaisheng_txt;
    @BindView(R.id.cope_tkl)
    public Button cope_tkl;
    @BindView(R.id.downloadpath_left_txt)
    public TextView downloadpath_left_txt;
    @BindView(R.id.downloadpath_txt)
    public TextView downloadpath_txt;
    @BindView(R.id.show_path_box_layout)
    public LinearLayout show_path_box_layout;
    @BindView(R.id.lingquan_txt)
    public TextView lingquan_txt;
    @BindView(R.id.tuijian_txt)
    public TextView tuijian_txt;
    @BindView(R.id.zaisheng_layout)
    public LinearLayout zaisheng_layout;
    @BindView(R.id.downloadpath_layout)
    public LinearLayout downloadpath_layout;
    @BindView(R.id.tishi_layout)
    public LinearLayout tishi_layout;
    @BindView(R.id.tuijian_layout)
    public LinearLayout tuijian_layout;
    @BindView(R.id.quanxuan_layout)
    public LinearLayout quanxuan_layout;
    @BindView(R.id.quanxuan_box)
    public CheckBox quanxuan_box;
    @BindView(R.id.scrollview_layout)
    public ScrollView scrollview_layout;
    @BindView(R.id.tkl_checkbox_layout)
    public LinearLayout tkl_checkbox_layout;
    @BindView(R.id.show_tjwa_box_layout)
    public LinearLayout show_tjwa_box_layout;
    @BindView(R.id.selectImg_txt)
    public TextView selectImg_txt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareactivity_2_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("创建分享");
        // adapter is null until the share info arrives, so taps on select-all before then are
        // ignored.
        quanxuan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // Toggles the selection: if every image is selected all are cleared, otherwise
                    // all are selected. setAllSelected then reports the new count back through
                    // showSelectCount.
                    adapter.setAllSelected(!adapter.isAllSelected());
                }
            }
        });
        // Runs after binding because the loaded info is written straight into the bound views.
        initShare();
    }

    @Override
    protected void showShareInfo(HashMap dataMap) {
        title.setText(String.valueOf(dataMap.get("title")));
        tv_before_price.setText("原价¥" + dataMap.get("before_price"));
        tv_after_price.setText("券后价¥" + dataMap.get("after_price"));
        String coupon = String.valueOf(dataMap.get("coupon_money"));
        coupon_money_txt.setText(coupon + "元券");
        // The coupon banner hides only for the exact string "0"; a value written as "0.00" still
        // shows it.
        top_coupon_money_layout.setVisibility("0".equals(coupon) ? View.GONE : View.VISIBLE);
        String earnings = String.valueOf(dataMap.get("earnings"));
        tishi.setText("好友通过你的分享下单，你预计可赚¥" + earnings);
        // Same rule as the coupon: only an earnings value of exactly "0" hides the hint row.
        tishi_layout.setVisibility("0".equals(earnings) ? View.GONE : View.VISIBLE);
        zaisheng_txt.setText("¥" + earnings);
        downloadpath_txt.setText(String.valueOf(dataMap.get("download_url")));
        // The download check-box row follows whether the link text just set is empty.
        show_path_box_layout.setVisibility(TextUtils.isEmpty(downloadpath_txt.getText()) ? View.GONE : View.VISIBLE);
        String tkl = String.valueOf(dataMap.get("tkl"));
        lingquan_txt.setText(String.valueOf(dataMap.get("tkl_text")));
        // An empty tkl hides both the 淘口令 check-box row and its copy button.
        tkl_checkbox_layout.setVisibility(TextUtils.isEmpty(tkl) ? View.GONE : View.VISIBLE);
        cope_tkl.setVisibility(TextUtils.isEmpty(tkl) ? View.GONE : View.VISIBLE);
        tuijian_txt.setText(String.valueOf(dataMap.get("tuijian")));
        show_tjwa_box_layout.setVisibility(TextUtils.isEmpty(tuijian_txt.getText()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void showSelectCount(int count) {
        selectImg_txt.setText("已选" + count + "张");
        // Ticked only when there is at least one image and all are selected. With no images
        // isAllSelected alone would be true (0 == 0), and the item-count check rules that out.
        quanxuan_box.setChecked(adapter != null && adapter.getItemCount() > 0 && adapter.isAllSelected());
    }

    /** Only the parts now shown go into the text. */
    @Override
    protected String getShareText() {
        // Each flag mirrors one check box. For example, unticking show_path_box makes
        // downloadpath_layout GONE, so the 【下载地址】 line drops out of the copied and shared text.
        return composeText(zaisheng_layout.getVisibility() == View.VISIBLE, downloadpath_layout.getVisibility() == View.VISIBLE,
                lingquan_txt.getVisibility() == View.VISIBLE, tuijian_layout.getVisibility() == View.VISIBLE);
    }

    @OnCheckedChanged({R.id.show_shouyi_box, R.id.show_path_box, R.id.show_tkl_box, R.id.show_tjwa_box})
    public void onCheckBoxCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticked blocks become GONE rather than INVISIBLE, so they take no space and
        // getShareText counts them as excluded.
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        switch (buttonView.getId()) {
            case R.id.show_shouyi_box:
                zaisheng_layout.setVisibility(visibility);
                break;
            case R.id.show_path_box:
                downloadpath_layout.setVisibility(visibility);
                break;
            case R.id.show_tkl_box:
                // The 淘口令 box toggles the text view itself rather than a layout; getShareText
                // checks that same view.
                lingquan_txt.setVisibility(visibility);
                break;
            case R.id.show_tjwa_box:
                tuijian_layout.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.cope_tkl)
    public void cope_tkl() {
        if (!ClickUtils.isFastClick() || shareMap == null) {
            return;
        }
        // Copies only the raw tkl value, not the composed share text.
        copyText(String.valueOf(shareMap.get("tkl")), "淘口令已复制");
    }

    @OnClick(R.id.copy_wenan_button)
    public void onFuzhiClick() {
        if (!ClickUtils.isFastClick() || shareMap == null) {
            return;
        }
        copyText(getShareText(), "文案已复制");
    }

    /**
     * Adds down_copy_wenan_layout, which the base switch treats like bc_layout: save the selected
     * images and copy the text.
     */
    @Override
    @OnClick({R.id.bc_layout, R.id.pyq_layout, R.id.weinxin_layout, R.id.qq_layout, R.id.qqkongjian_layout, R.id.down_copy_wenan_layout})
    public void shareLayoutClick(View view) {
        super.shareLayoutClick(view);
    }
}
