/*
 * Shows whether the account is bound to WeChat and offers the matching action. Binding sends an
 * auth request through the WeChat SDK and sets waitingAuth. When the screen resumes, onResume
 * takes the code that WXEntryActivity left in its static fields and sends it to the server; on
 * success it saves wechat_openid and finishes. Unbinding asks for confirmation, calls the server,
 * blanks wechat_openid and redraws the state.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Dialog;
import android.os.Bundle;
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
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 绑定微信: binds the account to WeChat through a SendAuth request (its answer comes back through
 * WXEntryActivity) and the server, RESULT_OK once bound; unbinds when already bound. The saved
 * USERINFO's wechat_openid follows.
 */
public class BindUnbindWxActivity extends BaseActivity {
    private TextView wxState;
    private TextView wxButton;
    /**
     * True only between a request that sendReq accepted and the resume that uses its answer; a
     * rejected request leaves it false, so onResume ignores any answer.
     */
    private boolean waitingAuth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindunbindwxactivity_layout);
        setTitleName("绑定微信");
        wxState = findViewById(R.id.wx_state);
        wxButton = findViewById(R.id.wx_button);
        wxButton.setOnClickListener(this);
        showState();
    }

    /**
     * Reads the saved USERINFO on every call, so the state follows any putUserInfo made on this
     * screen.
     */
    private boolean bound() {
        return !TextUtils.isEmpty(SettingActions.field(SettingActions.userInfo(this), "wechat_openid"));
    }

    private void showState() {
        wxState.setText(bound() ? "已绑定微信" : "未绑定微信");
        wxButton.setText(bound() ? "解除绑定" : "绑定微信");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WeChat's answer arrives through WXEntryActivity while this screen is paused
        if (!waitingAuth || WXEntryActivity.resp == null || WXEntryActivity.resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        // The shared response and code are cleared before anything else, so a later resume cannot
        // act on this answer twice. errCode 0 with a non-empty code counts as granted.
        waitingAuth = false;
        String code = WXEntryActivity.code;
        boolean granted = WXEntryActivity.resp.errCode == 0 && !TextUtils.isEmpty(code);
        WXEntryActivity.resp = null;
        WXEntryActivity.code = "";
        if (!granted) {
            ToastUtils.showCenter(this, "微信授权失败");
            return;
        }
        // The answer's wechat_openid is stored through String.valueOf, so a missing value is saved
        // as "null", which SettingActions.field reads back as empty.
        MySelfService.getInstance(this).bindWx(code, SettingActions.listener(this, "绑定成功", data -> {
            SettingActions.putUserInfo(this, "wechat_openid", String.valueOf(data.get("wechat_openid")));
            setResult(RESULT_OK);
            finish();
        }));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.wx_button || !ClickUtils.isFastClick()) {
            return;
        }
        if (bound()) {
            CommomDialog dialog = new CommomDialog(this, R.style.dialog, "确定解除微信绑定吗？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (confirm) {
                        MySelfService.getInstance(BindUnbindWxActivity.this).unbindWx(SettingActions.listener(BindUnbindWxActivity.this, "解绑成功", data -> {
                            SettingActions.putUserInfo(BindUnbindWxActivity.this, "wechat_openid", "");
                            showState();
                        }));
                    }
                }
            }).setTitle("解除绑定");
            dialog.show();
        } else if (!ShareUtils.getInstance(this).isWeiXinAppInstall()) {
            ToastUtils.showCenter(this, "未安装微信");
        } else {
            // Leftovers from an earlier WeChat answer are cleared first, so onResume acts only on
            // the answer to this request.
            WXEntryActivity.resp = null;
            WXEntryActivity.code = "";
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_xb_live_state";
            waitingAuth = ShareUtils.getInstance(this).getWxapi().sendReq(req);
        }
    }
}
