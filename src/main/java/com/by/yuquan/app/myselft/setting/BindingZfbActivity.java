package com.by.yuquan.app.myselft.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * 绑定支付宝: the Alipay account and real name go to the server, then into the saved USERINFO as
 * withdraw_to and withdraw_to_name, which the withdraw screen reads.
 */
public class BindingZfbActivity extends BaseActivity {
    private EditText zfbAccount;
    private EditText zfbName;
    private JsonObject USERINFO;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindingzfbactivity_layout);
        setTitleName("绑定支付宝");
        zfbAccount = findViewById(R.id.zfb_account);
        zfbName = findViewById(R.id.zfb_name);
        findViewById(R.id.submit).setOnClickListener(this);
        try {
            USERINFO = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", "")), JsonObject.class);
        } catch (Exception e) {
            USERINFO = null;
        }
        if (USERINFO == null) {
            USERINFO = new JsonObject();
        }
        zfbAccount.setText(field("withdraw_to"));
        zfbName.setText(field("withdraw_to_name"));
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                USERINFO.addProperty("withdraw_to", zfbAccount.getText().toString().trim());
                USERINFO.addProperty("withdraw_to_name", zfbName.getText().toString().trim());
                SharedPreferencesUtils.put(BindingZfbActivity.this, "USERINFO", new Gson().toJson(USERINFO));
                ToastUtils.showCenter(BindingZfbActivity.this, "绑定成功");
                finish();
                return false;
            }
        });
    }

    private String field(String name) {
        JsonElement value = USERINFO.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.submit || !ClickUtils.isFastClick()) {
            return;
        }
        String account = zfbAccount.getText().toString().trim();
        String name = zfbName.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showCenter(this, "请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showCenter(this, "请输入真实姓名");
            return;
        }
        MySelfService.getInstance(this).bindAlipay(account, name, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }
}
