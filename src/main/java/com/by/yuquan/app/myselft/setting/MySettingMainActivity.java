/*
 * Shows the user's profile rows from the saved USERINFO and sends each tapped row to a screen, an
 * edit dialog or a local action through SettingActions. onResume draws the saved values first, and
 * again once the server's record is saved. Edits that succeed on the server are written into
 * USERINFO. The WeChat-number screen answers through onActivityResult under request code
 * WX_NUMBER.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;
import com.google.gson.JsonObject;

/**
 * 账号设置: the user's profile rows (from the saved USERINFO, refreshed from the server), account
 * safety, privacy, notices, feedback, version and cache, and logging out.
 */
public class MySettingMainActivity extends BaseActivity {
    /**
     * Request code for WeixNumberActivity, matched in onActivityResult.
     */
    private static final int WX_NUMBER = 1;
    ImageView ivUserLogo;
    TextView tvNickname;
    TextView tvUserid;
    TextView tvRealname;
    TextView tvWeixinNumber;
    TextView tvVersionValue;
    TextView tvCacheValue;
    RelativeLayout rlSettingIp;
    RelativeLayout rl_userid;
    View rl_userid_line;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysettingmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("账号设置");
        // The version is set once here; showUser does not touch it.
        tvVersionValue.setText("v" + AppUtils.getVerName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
        // Runs showUser a second time once the refreshed record is saved; a failed refresh leaves
        // the first drawing in place.
        SettingActions.refreshUserInfo(this, this::showUser);
    }

    void showUser() {
        JsonObject info = SettingActions.userInfo(this);
        String uid = SettingActions.field(info, "uid");
        tvUserid.setText(uid);
        // The user-id row and its divider hide together when there is no uid, since the line
        // copies the row's visibility.
        rl_userid.setVisibility(TextUtils.isEmpty(uid) ? View.GONE : View.VISIBLE);
        rl_userid_line.setVisibility(rl_userid.getVisibility());
        tvNickname.setText(SettingActions.field(info, "nickname"));
        tvRealname.setText(SettingActions.field(info, "realname"));
        tvWeixinNumber.setText(SettingActions.field(info, "wx_number"));
        String avatar = SettingActions.field(info, "avatar");
        // An empty avatar leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(ivUserLogo);
        }
        // The cache size is read again on each draw, so it is current after returning from other
        // screens.
        tvCacheValue.setText(AppUtils.getCacheSize(this));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_ip:
                SettingActions.open(this, SettingIpActivity.class);
                break;
            case R.id.rl_nickname:
                SettingActions.changeUserInfo(this, "nickname", "修改昵称", this::showUser);
                break;
            case R.id.rl_realname:
                SettingActions.changeUserInfo(this, "realname", "修改真实姓名", this::showUser);
                break;
            case R.id.rl_address:
                // The dialog is prefilled with the saved address, and only a non-empty entry is
                // sent. USERINFO takes the new address only after the server confirms it.
                SettingActions.input(this, "收货地址", SettingActions.field(SettingActions.userInfo(this), "address"), text ->
                        MySelfService.getInstance(this).saveAddress(text, SettingActions.listener(this, "地址已保存",
                                data -> SettingActions.putUserInfo(this, "address", text))));
                break;
            case R.id.rl_accountnumber:
                SettingActions.open(this, MyAccountnumberSafeActivity.class);
                break;
            case R.id.rl_weixin:
                // When signed out (empty TOKEN), this row opens sign-in instead, and no result
                // comes back here.
                SettingActions.openWxNumber(this, WX_NUMBER);
                break;
            case R.id.rl_notice:
                SettingActions.toggleMsgRemind(this);
                break;
            case R.id.rl_privacy:
                SettingActions.open(this, PrivacySettingsActivity.class);
                break;
            case R.id.rl_feedback:
                // Feedback starts from an empty box; a successful send only shows a toast, and
                // nothing is saved locally.
                SettingActions.input(this, "意见反馈", "", text ->
                        MySelfService.getInstance(this).feedback(text, SettingActions.listener(this, "感谢您的反馈", data -> {
                        })));
                break;
            case R.id.rl_version:
                if (ClickUtils.isFastClick()) {
                    UpdateAppUtil.getInstance(this).updateApp(true, null);
                }
                break;
            // The size label is read again after clearing, so it shows what remains rather than
            // the old figure.
            case R.id.tv_clear:
                AppUtils.clearCache(this);
                tvCacheValue.setText(AppUtils.getCacheSize(this));
                ToastUtils.showCenter(this, "缓存已清除");
                break;
            // Only a confirmed dialog logs out, and logout also finishes this screen.
            case R.id.exit_login:
                CommomDialog dialog = new CommomDialog(this, R.style.dialog, "确定退出登录吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            SettingActions.logout(MySettingMainActivity.this);
                        }
                    }
                }).setTitle("退出登录");
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WeixNumberActivity always answers 2, with an empty wx_number unless it saved one
        if (requestCode == WX_NUMBER && resultCode == 2 && data != null && !TextUtils.isEmpty(data.getStringExtra("wx_number"))) {
            tvWeixinNumber.setText(data.getStringExtra("wx_number"));
        }
    }

    @Override
    public void onClick(View v) {

    }
}
