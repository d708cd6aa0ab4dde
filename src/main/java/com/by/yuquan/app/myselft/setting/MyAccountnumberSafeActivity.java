/*
 * Lists the account's binding states from the saved USERINFO and routes each row to its screen or
 * action. onResume draws the saved values at once and redraws when the server's user record
 * arrives, so changes made on the binding screens show on return. Account cancellation asks for
 * confirmation, calls the server and, on success, logs out.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.google.gson.JsonObject;

/**
 * 账号与安全: the WeChat, Alipay, mobile and Taobao-authorisation states; each row opens its binding
 * screen. Also the transaction password and account cancellation.
 */
public class MyAccountnumberSafeActivity extends BaseActivity {
    TextView tvWx;
    TextView tvZfb;
    TextView tvMobile;
    TextView tvTbAuth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaccountnumbersafeactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("账号与安全");
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
        // The first showUser uses what is saved; the refresh replaces USERINFO with the server's
        // record and calls showUser again.
        SettingActions.refreshUserInfo(this, this::showUser);
    }

    /**
     * Only taobao_auth equal to "1" counts as authorised; the Alipay and mobile rows show the
     * saved value itself, or 未绑定 when it is empty.
     */
    void showUser() {
        JsonObject info = SettingActions.userInfo(this);
        tvWx.setText(TextUtils.isEmpty(SettingActions.field(info, "wechat_openid")) ? "未绑定" : "已绑定");
        String zfb = SettingActions.field(info, "withdraw_to");
        tvZfb.setText(TextUtils.isEmpty(zfb) ? "未绑定" : zfb);
        String mobile = SettingActions.field(info, "mobile");
        tvMobile.setText(TextUtils.isEmpty(mobile) ? "未绑定" : mobile);
        tvTbAuth.setText("1".equals(SettingActions.field(info, "taobao_auth")) ? "已授权" : "未授权");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wx:
                SettingActions.open(this, BindUnbindWxActivity.class);
                break;
            case R.id.rl_zfb:
                SettingActions.open(this, BindingZfbActivity.class);
                break;
            // The mobile row opens the mobile login screen in bind mode rather than a separate
            // binding screen.
            case R.id.rl_mobile:
                if (ClickUtils.isFastClick()) {
                    SettingActions.bindMobile(this);
                }
                break;
            // When taobao_auth is already "1" this only shows a toast; otherwise a successful
            // server call stores "1" and redraws the rows.
            case R.id.rl_tb_auth:
                SettingActions.taobaoAuth(this, this::showUser);
                break;
            case R.id.rl_pay_pwd:
                SettingActions.open(this, MySmsTransactionPasswordActivity.class);
                break;
            // On success the toast shows, then logout clears the saved session keys and replaces
            // this screen with the login screen.
            case R.id.rl_account_cancellation:
                CommomDialog dialog = new CommomDialog(this, R.style.dialog, "注销后账号的数据将无法找回，确定注销吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            MySelfService.getInstance(MyAccountnumberSafeActivity.this).cancelAccount(SettingActions.listener(MyAccountnumberSafeActivity.this,
                                    "账号已注销", data -> SettingActions.logout(MyAccountnumberSafeActivity.this)));
                        }
                    }
                }).setTitle("注销账号");
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
