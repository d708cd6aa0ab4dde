package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.by.yuquan.app.R;

import java.util.HashMap;

/**
 * The goods page's share screen (extra "id"): ShareActivity_2 whose row of share channels appears
 * once the share text has come from the server.
 */
public class ShareActivityV3_2 extends ShareActivity_2 {
    @BindView(R.id.share_layout)
    public LinearLayout share_layout;
    @BindView(R.id.qq_kongjian_img)
    public ImageView qq_kongjian_img;
    @BindView(R.id.qq_kongjian_txt)
    public TextView qq_kongjian_txt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        share_layout.setVisibility(View.GONE);
    }

    @Override
    protected void showShareInfo(HashMap dataMap) {
        super.showShareInfo(dataMap);
        share_layout.setVisibility(View.VISIBLE);
    }
}
