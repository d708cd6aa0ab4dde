/*
 * Shows the signed-in user's profile, bindings, cache size and app version, and sends each row's
 * action to SettingActions or to another screen. onResume first draws the saved user info through
 * showUser. It then asks SettingActions to refresh that info and passes showUser as the callback,
 * so the same method redraws every field once fresh data arrives. The nickname and real-name edits
 * and the Taobao authorisation also pass showUser for the same redraw. The WeChat number screen is
 * started with request code WX_NUMBER, and its answer is read in onActivityResult.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;
import com.google.gson.JsonObject;

/**
 * 设置: the user's id, nickname, real name, WeChat number and bindings (from the saved USERINFO,
 * refreshed from the server), the cache and the version; each row opens or does what it names.
 */
public class SettingMainActivity extends BaseActivity {
    /**
     * Request code for the WeChat number screen; onActivityResult acts only on results that carry
     * this code.
     */
    private static final int WX_NUMBER = 1;
    LinearLayout right_text_layout;
    TextView right_text;
    TextView userid;
    TextView nicheng_text;
    TextView wxNumber_text;
    ImageView user_logo;
    TextView totalcachesize;
    TextView weixin_right_txt;
    RelativeLayout bingding_mobile_layout;
    TextView bingding_mobile_txt;
    TextView bingding_zfb_txt;
    TextView zfbNumber_text;
    TextView weixin_binding_right_txt;
    TextView versionName;
    TextView taobao_shouquan;
    TextView realname_label;
    TextView realname_text;
    TextView changeRealname;
    RelativeLayout setting_ip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("设置");
        right_text.setText("编辑");
        right_text_layout.setVisibility(View.VISIBLE);
        // The version name gets a v in front, so a version name of 1.0 shows as v1.0.
        versionName.setText("v" + AppUtils.getVerName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draws the saved info at once, so the screen is filled before the server answers; because
        // this runs in onResume, the screen also redraws on return from an edit screen.
        showUser();
        SettingActions.refreshUserInfo(this, this::showUser);
    }

    /**
     * Each missing or empty field falls back to a placeholder: an empty realname shows 未填写, and a
     * taobao_auth of anything other than the string 1, including a missing value, shows 未授权.
     */
    void showUser() {
        JsonObject info = SettingActions.userInfo(this);
        userid.setText(SettingActions.field(info, "uid"));
        nicheng_text.setText(SettingActions.field(info, "nickname"));
        realname_text.setText(orElse(SettingActions.field(info, "realname"), "未填写"));
        String wxNumber = SettingActions.field(info, "wx_number");
        wxNumber_text.setText(wxNumber);
        // The action text follows the value: no WeChat number gives 去填写, and any number gives 修改.
        weixin_right_txt.setText(TextUtils.isEmpty(wxNumber) ? "去填写" : "修改");
        bingding_mobile_txt.setText(orElse(SettingActions.field(info, "mobile"), "未绑定"));
        String zfb = SettingActions.field(info, "withdraw_to");
        zfbNumber_text.setText(zfb);
        bingding_zfb_txt.setText(TextUtils.isEmpty(zfb) ? "未绑定" : "已绑定");
        weixin_binding_right_txt.setText(TextUtils.isEmpty(SettingActions.field(info, "wechat_openid")) ? "未绑定" : "已绑定");
        taobao_shouquan.setText("1".equals(SettingActions.field(info, "taobao_auth")) ? "已授权" : "未授权");
        String avatar = SettingActions.field(info, "avatar");
        // An empty avatar leaves the image the view already shows rather than clearing it.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(user_logo);
        }
        totalcachesize.setText(AppUtils.getCacheSize(this));
    }

    /**
     * Returns the fallback for null as well as for an empty string, since TextUtils.isEmpty treats
     * both alike.
     */
    private static String orElse(String value, String empty) {
        return TextUtils.isEmpty(value) ? empty : value;
    }

    public void onEditBtnClick() {
        changeNickname();
    }

    public void setMobile() {
        // Binding starts only when ClickUtils.isFastClick returns true; chagedPhone also goes
        // through here, so it shares this check.
        if (ClickUtils.isFastClick()) {
            SettingActions.bindMobile(this);
        }
    }

    public void changeRealname() {
        SettingActions.changeUserInfo(this, "realname", "修改真实姓名", this::showUser);
    }

    public void onSettingIPClcik(View view) {
        SettingActions.open(this, SettingIpActivity.class);
    }

    public void checkappupdate() {
        // Runs only when ClickUtils.isFastClick returns true, the same guard that setMobile uses.
        if (ClickUtils.isFastClick()) {
            UpdateAppUtil.getInstance(this).updateApp(true, null);
        }
    }

    public void changeNickname() {
        SettingActions.changeUserInfo(this, "nickname", "修改昵称", this::showUser);
    }

    public void clearMemory() {
        // The size is read again after clearing, so the label shows what is left rather than the
        // old total.
        AppUtils.clearCache(this);
        totalcachesize.setText(AppUtils.getCacheSize(this));
    }

    public void exitLoginClick() {
        CommomDialog dialog = new CommomDialog(this, R.style.dialog, "确定退出登录吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The dialog closes on either button; only a confirm goes on to log out.
                dialog.dismiss();
                if (confirm) {
                    SettingActions.logout(SettingMainActivity.this);
                }
            }
        }).setTitle("退出登录");
        dialog.show();
    }

    public void addWeiNumber() {
        SettingActions.openWxNumber(this, WX_NUMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WeixNumberActivity always answers 2, with an empty wx_number unless it saved one
        if (requestCode == WX_NUMBER && resultCode == 2 && data != null && !TextUtils.isEmpty(data.getStringExtra("wx_number"))) {
            // Only a non-empty number replaces the shown one, so an edit that saved nothing keeps
            // the current text.
            wxNumber_text.setText(data.getStringExtra("wx_number"));
        }
    }

    public void settingMsgRemid() {
        SettingActions.toggleMsgRemind(this);
    }

    public void bindingZFB() {
        SettingActions.open(this, BindingZfbActivity.class);
    }

    public void bindingWX() {
        SettingActions.open(this, BindUnbindWxActivity.class);
    }

    public void myLabelClick() {
        // The label comes from the saved user info, not from the server, so it is only as fresh as
        // the last refresh.
        String level = SettingActions.field(SettingActions.userInfo(this), "lv");
        CommomDialog dialog = new CommomDialog(this, R.style.dialog, TextUtils.isEmpty(level) ? "暂无标签" : level, null).setTitle("我的标签");
        // Only the message is shown; the cancel button is hidden.
        dialog.isShowCancel(View.GONE);
        dialog.show();
    }

    public void chagedPhone() {
        setMobile();
    }

    public void chagedPWD() {
        SettingActions.changePassword(this);
    }

    public void setTransactionPWD() {
        SettingActions.open(this, MySmsTransactionPasswordActivity.class);
    }

    public void setPrivacy() {
        SettingActions.open(this, PrivacySettingsActivity.class);
    }

    public void taobaorenzheng() {
        SettingActions.taobaoAuth(this, this::showUser);
    }

    @Override
    public void onClick(View v) {

    }
}
