package com.by.yuquan.app.myselft.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

/**
 * 绑定微信: binds the account to WeChat through a SendAuth request (its answer comes back through
 * WXEntryActivity) and the server, RESULT_OK once bound; unbinds when already bound. The saved
 * USERINFO's wechat_openid follows.
 */
public class BindUnbindWxActivity extends BaseActivity {
    private static final int BOUND = 1;
    private static final int UNBOUND = 2;
    private TextView wxState;
    private TextView wxButton;
    private JsonObject USERINFO;
    private boolean waitingAuth;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindunbindwxactivity_layout);
        setTitleName("绑定微信");
        wxState = findViewById(R.id.wx_state);
        wxButton = findViewById(R.id.wx_button);
        wxButton.setOnClickListener(this);
        try {
            USERINFO = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", "")), JsonObject.class);
        } catch (Exception e) {
            USERINFO = null;
        }
        if (USERINFO == null) {
            USERINFO = new JsonObject();
        }
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                USERINFO.addProperty("wechat_openid", String.valueOf(msg.obj));
                SharedPreferencesUtils.put(BindUnbindWxActivity.this, "USERINFO", new Gson().toJson(USERINFO));
                if (msg.what == BOUND) {
                    ToastUtils.showCenter(BindUnbindWxActivity.this, "绑定成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showCenter(BindUnbindWxActivity.this, "解绑成功");
                    showState();
                }
                return false;
            }
        });
        showState();
    }

    private String openid() {
        JsonElement value = USERINFO.get("wechat_openid");
        String openid = value == null || value.isJsonNull() ? "" : value.getAsString();
        return "null".equals(openid) ? "" : openid;
    }

    private void showState() {
        boolean bound = !TextUtils.isEmpty(openid());
        wxState.setText(bound ? "已绑定微信" : "未绑定微信");
        wxButton.setText(bound ? "解除绑定" : "绑定微信");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WeChat's answer arrives through WXEntryActivity while this screen is paused
        if (!waitingAuth || WXEntryActivity.resp == null || WXEntryActivity.resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        waitingAuth = false;
        String code = WXEntryActivity.code;
        boolean granted = WXEntryActivity.resp.errCode == 0 && !TextUtils.isEmpty(code);
        WXEntryActivity.resp = null;
        WXEntryActivity.code = "";
        if (!granted) {
            ToastUtils.showCenter(this, "微信授权失败");
            return;
        }
        MySelfService.getInstance(this).bindWx(code, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                HashMap data = (HashMap) result.get("data");
                handler.sendMessage(handler.obtainMessage(BOUND, String.valueOf(data.get("wechat_openid"))));
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.wx_button || !ClickUtils.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(openid())) {
            CommomDialog dialog = new CommomDialog(this, R.style.dialog, "确定解除微信绑定吗？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (confirm) {
                        unbind();
                    }
                }
            }).setTitle("解除绑定");
            dialog.show();
            return;
        }
        if (!ShareUtils.getInstance(this).isWeiXinAppInstall()) {
            ToastUtils.showCenter(this, "未安装微信");
            return;
        }
        WXEntryActivity.resp = null;
        WXEntryActivity.code = "";
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xb_live_state";
        waitingAuth = ShareUtils.getInstance(this).getWxapi().sendReq(req);
    }

    private void unbind() {
        MySelfService.getInstance(this).unbindWx(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.sendMessage(handler.obtainMessage(UNBOUND, ""));
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }
}
