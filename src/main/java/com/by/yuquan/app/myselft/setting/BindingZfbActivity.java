/*
 * Lets the user enter an Alipay account and real name, prefilled from the saved USERINFO, and
 * submits them to the server. On success both are written to USERINFO and the screen closes.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.google.gson.JsonObject;

/**
 * 绑定支付宝: the Alipay account and real name go to the server, then into the saved USERINFO as
 * withdraw_to and withdraw_to_name, which the withdraw screen reads.
 */
public class BindingZfbActivity extends BaseActivity {
    private EditText zfbAccount;
    private EditText zfbName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindingzfbactivity_layout);
        setTitleName("绑定支付宝");
        zfbAccount = findViewById(R.id.zfb_account);
        zfbName = findViewById(R.id.zfb_name);
        findViewById(R.id.submit).setOnClickListener(this);
        // Missing fields come back as "" from SettingActions.field, so a first-time user sees
        // empty boxes.
        JsonObject info = SettingActions.userInfo(this);
        zfbAccount.setText(SettingActions.field(info, "withdraw_to"));
        zfbName.setText(SettingActions.field(info, "withdraw_to_name"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.submit || !ClickUtils.isFastClick()) {
            return;
        }
        // Both fields are trimmed, so input of only spaces counts as empty. The account is checked
        // first, so at most one prompt toast shows.
        final String account = zfbAccount.getText().toString().trim();
        final String name = zfbName.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showCenter(this, "请输入支付宝账号");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.showCenter(this, "请输入真实姓名");
        } else {
            // USERINFO changes only after the server reports success; a failed request leaves the
            // saved values and the screen as they were.
            MySelfService.getInstance(this).bindAlipay(account, name, SettingActions.listener(this, "绑定成功", data -> {
                SettingActions.putUserInfo(this, "withdraw_to", account);
                SettingActions.putUserInfo(this, "withdraw_to_name", name);
                finish();
            }));
        }
    }
}
