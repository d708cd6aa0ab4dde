/*
 * Shows a screen with a header title and a visible right-hand text action that opens
 * JiaquanGuizeActivity. onCreate inflates the layout, binds the annotated views through
 * ButterKnife and keeps the unbinder for the base class, then configures the header. The
 * right-hand action starts the next screen only when ClickUtils.isFastClick returns true.
 */
package com.by.yuquan.app.myselft.jiaquan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ClickUtils;

public class JiaquanFenhongActivity extends BaseActivity{

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaquanfenhongactivity_layout);
        // Binding must come before initView, because right_text and right_text_layout stay null
        // until ButterKnife fills them.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitleName("加权分红");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("规则");
        right_text_layout.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @OnClick(R.id.right_text_layout)
    public void right_text_layout() {
        // Repeated taps are filtered here, and the binding's debouncing listener filters them as
        // well.
        if (ClickUtils.isFastClick()) {
            startActivity(new Intent(this, JiaquanGuizeActivity.class));
    }
    }

    @Override
    public void onClick(View v) {

    }
}
