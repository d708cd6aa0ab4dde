/*
 * Login choice screen with a phone-login button, a WeChat-login button, an agreement checkbox and
 * links to two agreement pages. When the view is created it applies stored settings and remote
 * config; if WeChat is not installed it skips this screen for one-click phone verification or the
 * mobile login activity. WeChat login sends an auth request; the reply comes back through static
 * fields on WXEntryActivity, which onResume reads and exchanges for a session through
 * LoginService. A successful reply is handled on the main thread through handler: user data is
 * saved to SharedPreferences, phone binding is started if needed, and the host activity is
 * finished.
 */
package com.by.yuquan.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.model.UserInfoUtils;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xu.my_library.Tools;

import java.util.ArrayList;
import java.util.HashMap;

//          新登录界面选择
public class MyLoginSelectFragment extends BaseFragment {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.rl_phone_login)
    RelativeLayout rlPhoneLogin;
    @BindView(R.id.rl_wx_login)
    RelativeLayout rlWxLogin;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.tv_ysxy)
    TextView tvYsxy;
    @BindView(R.id.cb_login_check)
    CheckBox cbLoginCheck;
    @BindView(R.id.tv_login_check)
    TextView tvLoginCheck;
    @BindView(R.id.tv_login_bottom_text)
    TextView tvLoginBottomText;
    @BindView(R.id.ll_login_bottom)
    LinearLayout ll_login_bottom;
    /**
     * Time in milliseconds of the last accepted click on each button, used to drop repeat clicks
     * within 1000 ms.
     */
    private long mLastPhoneClickTime = 0;
    private long mLastWxClickTime = 0;
    /**
     * Which button phoneLogin shows: true means only the WeChat button.
     */
    private boolean isWxLogin = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View
                parentView =
                LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_login_select_layout_new, null);
        // Fills every @BindView field and wires the @OnClick views; the returned Unbinder is kept
        // so the bindings can be released later.
        unbinder = ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before initView because initView may already call bindPhone_jpush through the same
        // helper.
        JpushLoginUtils.getInstance(getContext()).resetContext(getContext());
        initView();
        dealData();


    }


    /**
     * Created in initView on the main thread, so runnables posted from the login callback run on
     * the main thread.
     */
    private Handler handler;
    @BindView(R.id.other_login_layout)
    LinearLayout other_login_layout;

    private void initView(){
        handler = new Handler();
        // INVISIBLE rather than GONE keeps the bottom row's space in the layout when config turns
        // phone login off.
        if(AppApplication.USER_CONFIG != null && "0".equals(AppApplication.USER_CONFIG.get("IS_PHONE_LOGIN"))){
            ll_login_bottom.setVisibility(View.INVISIBLE);
        }
        // String.valueOf lets the stored flag match "1" whatever type it was saved as; if it is
        // missing, the default "0" leaves the box unticked.
        if("1".equals(String.valueOf(SharedPreferencesUtils.get(getContext(), "isAgree", "0")))){
            cbLoginCheck.setChecked(true);
        }
        // If package com.tencent.mm is absent, WeChat login cannot run. One-click verification is
        // used when it is available and PHONE_LOGIN_MODE is "1" or "2"; otherwise the mobile login
        // activity opens with jumping and binding off and the host activity is finished.
        if(!Tools.isAppAvilible(getContext(), "com.tencent.mm")){
            if (JVerificationInterface.checkVerifyEnable(getActivity()) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                JpushLoginUtils.getInstance(getActivity()).bindPhone_jpush("",UserInfoUtils.getInstance(getContext()).getToken());
            }else{
                Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump", false);
                intent.putExtra("isBind", false);
                startActivity(intent);
                if(getActivity() != null){
                    getActivity().finish();
                }
            }
        }
    }

    //          处理数据
    private void dealData() {
        // The default logo is set first. A stored DENGLU_LOGO then replaces it by hiding the logo
        // and filling ivBg as a square as wide as the screen, e.g. 1080 wide gives 1080 by 1080.
        ImageUtils.setBigImgBackground(getContext(),ivLogo,R.mipmap.logo);
        String DENGLU_LOGO = String.valueOf(SharedPreferencesUtils.get(getContext(), "DENGLU_LOGO", ""));
        if(!TextUtils.isEmpty(DENGLU_LOGO)){
            ivLogo.setVisibility(View.GONE);
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();

            ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth;
            ivBg.setLayoutParams(layoutParams);

            // A value containing "http" is loaded as a full URL; anything else is taken as a path
            // relative to BASEURL, e.g. "/a.png" becomes BASEURL + "/a.png".
            if(DENGLU_LOGO.contains("http")){
               Glide.with(getContext()).load(DENGLU_LOGO).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivBg);
            }else{
                Glide.with(getContext()).load(Url.getInstance().BASEURL + DENGLU_LOGO).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivBg);
            }

        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onResume() {
        // Runs whenever the fragment resumes, including on return from WeChat. It acts only on a
        // successful auth reply that still has an unused code.
        if (WXEntryActivity.resp != null && WXEntryActivity.resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && WXEntryActivity.resp.errCode == 0) {//是微信授权回传
            if (!"".equals(WXEntryActivity.code)) {
                //调用登录请求
                LoginService.getInstance(getContext()).myWxLogin(WXEntryActivity.code, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(final HashMap msg) {
                        // Replies with any code other than "0", and failures, are ignored, leaving
                        // the user on this screen.
                        if ("0".equals(String.valueOf(msg.get("code")))) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        HashMap datas = (HashMap) msg.get("data");
                                        final String mustBindMobile = String.valueOf(datas.get("mustBindMobile"));
                                        // When mustBindMobile is "1" no session is saved here; the
                                        // token is handed on to the binding step instead. Any
                                        // other value, including "null" when the key is missing,
                                        // saves user info, token, uid and mobile.
                                        if (!"1".equals(mustBindMobile)) {
                                            SharedPreferencesUtils.put(getContext(), "USERINFO", new Gson().toJson(datas));
                                            SharedPreferencesUtils.put(getContext(), "TOKEN", String.valueOf(datas.get("token")));
                                            SharedPreferencesUtils.put(getContext(), "USERID", String.valueOf(datas.get("uid")));
                                            SharedPreferencesUtils.put(getContext(), "MOBILE", String.valueOf(datas.get("mobile")));
                                        }
                                        try{
                                            // A missing biz_id becomes "null" and is skipped; a
                                            // non-numeric one throws on parseInt, which the empty
                                            // catch swallows so login continues.
                                            String biz_id = String.valueOf(datas.get("biz_id"));
                                            if(!TextUtils.isEmpty(biz_id) && !"null".equals(biz_id)){
                                                Url.getInstance().BIZID = Integer.parseInt(biz_id);
                                                Url.getInstance().setAttributeValue();
                                            }
                                        }catch (Exception e){
                                        }

                                        try{
                                            // A push_tags value that is not a list fails the cast,
                                            // and the empty catch swallows it.
                                            ArrayList<String>  push_tags  = (ArrayList<String>) datas.get("push_tags");
                                            JpushLoginUtils.getInstance(getContext()).setJpushTags(push_tags);
                                        }catch (Exception e){
                                        }
                                        SharedPreferencesUtils.put(getContext(), "REFERRER", String.valueOf(datas.get("referrer")));

                                        final String mobile = String.valueOf(datas.get("mobile"));
                                        String referrer = String.valueOf(datas.get("referrer"));
                                        // A missing mobile becomes the text "null" and counts
                                        // as no mobile, as an empty one does.
                                        if (TextUtils.isEmpty(mobile) || "null".equals(mobile)) {
                                            // With one-click verification available and
                                            // PHONE_LOGIN_MODE "1" or "2", binding goes through
                                            // that path. The return leaves run early, so the
                                            // invitation post and finish below are skipped.
                                            if (JVerificationInterface.checkVerifyEnable(getActivity()) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                                                JpushLoginUtils.getInstance(getContext()).bindPhone_jpush(mustBindMobile,String.valueOf(datas.get("token")));
                                                return;
                                            }
                                            // Without one-click verification, the mobile activity
                                            // opens in bind mode. It may be skipped only when
                                            // binding is optional; otherwise it gets the token as
                                            // WxIntoToken.
                                            Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                                            if (!"1".equals(mustBindMobile)) {
                                                intent.putExtra("isAllowJump", true);
                                            }else{
                                                intent.putExtra("isAllowJump", false);
                                                intent.putExtra("WxIntoToken",String.valueOf(datas.get("token")));
                                            }
                                            intent.putExtra("isBind", true);
                                            startActivity(intent);
                                        }
                                        //不需要绑定手机号的直接提交邀请信息
                                        if(!"1".equals(mustBindMobile)){
                                            // Invitation data is sent only once a session has been
                                            // saved, and its result is ignored.
                                            MySelfService.getInstance(getContext()).postInvitationData(new OnLoadListener<HashMap>() {
                                                @Override
                                                public void success(HashMap msg) {

                                                }

                                                @Override
                                                public void fail(HashMap msg) {

                                                }
                                            });
                                        }
                                      // Ends the login flow; any exception in this block is
                                      // printed and the activity stays open.
                                      getActivity().finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void fail(HashMap msg) {

                    }

                }, this));
                // The code is cleared as soon as the request is sent, so a later onResume with the
                // same resp cannot submit it a second time.
                WXEntryActivity.code = "";
            }

        }
        super.onResume();
    }

    @OnClick({R.id.iv_close, R.id.rl_phone_login, R.id.rl_wx_login,
            R.id.tv_login_check, R.id.tv_yhxy, R.id.tv_ysxy, R.id.cb_login_check, R.id.ll_login_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.rl_phone_login:
                // Example: a click at 5000 is accepted and recorded; a click at 5800 (800 ms
                // later) is dropped; one at 6100 is accepted.
                long phoneClickTime = System.currentTimeMillis();
                if (phoneClickTime - mLastPhoneClickTime > 1000) {
                    mLastPhoneClickTime = phoneClickTime;
                }else{
                    return;
                }
                // Login is blocked until the agreement box is ticked.
                if (!cbLoginCheck.isChecked()) {
                    Toast toast = Toast.makeText(getContext(), "请先查看和同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                    return;
                }

                // PHONE_LOGIN_MODE "0", a missing config or an unknown value opens the mobile
                // login activity. "1" and "2" try one-click login and fall back to that activity
                // when verification is unavailable; only "1" logs the fallback.
                if(AppApplication.USER_CONFIG != null && "0".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))){
                    startActivity(new Intent(getContext(), MyLoginMobileActivity.class));
                }else  if(AppApplication.USER_CONFIG != null && "1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))){
                    if (!JVerificationInterface.checkVerifyEnable(getActivity())) {
                        startActivity(new Intent(getContext(), MyLoginMobileActivity.class));
                        Log.d("jpush","当前网络环境不支持认证");
                        return;
                    }
                    JpushLoginUtils.getInstance(getContext()).login_jpush();
                }else  if(AppApplication.USER_CONFIG != null && "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))){
                    if (!JVerificationInterface.checkVerifyEnable(getActivity())) {
                        startActivity(new Intent(getContext(), MyLoginMobileActivity.class));
                        return;
                    }
                    JpushLoginUtils.getInstance(getContext()).login_jpush();
                }else{
                    startActivity(new Intent(getContext(), MyLoginMobileActivity.class));
                }

                break;
            case R.id.rl_wx_login:
                // Same 1000 ms repeat-click rule as the phone button, using its own timestamp.
                long wxClickTime = System.currentTimeMillis();
                if (wxClickTime - mLastWxClickTime > 1000) {
                    mLastWxClickTime = wxClickTime;
                }else{
                    return;
                }

                if (!cbLoginCheck.isChecked()) {
                    Toast toast = Toast.makeText(getContext(), "请先查看和同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                    return;
                }
                //微信登录
                boolean weiXinAppInstall =
                        ShareUtils.getInstance(getContext()).isWeiXinAppInstall();
                if (!weiXinAppInstall) {
                    Toast toast = Toast.makeText(getContext(), "未安装微信", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                    return;
                }
                // The reply is delivered to WXEntryActivity, not to this method; onResume picks it
                // up when the user returns.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_xb_live_state";
                //授权请求
                ShareUtils.getInstance(getContext()).getWxapi().sendReq(req);
                break;
            // Tapping the label toggles the box. The checkbox and the bottom row have no case
            // here, so tapping them only does the checkbox's own toggle or nothing.
            case R.id.tv_login_check:
                cbLoginCheck.setChecked(!cbLoginCheck.isChecked());
                break;
            case R.id.tv_yhxy:
                Intent yhxyIntent = new Intent(getContext(), AboutAgreementActivity.class);
                // The two agreement links open the same activity and differ only in the type
                // extra, "2" here and "1" for tv_ysxy.
                yhxyIntent.putExtra("type", "2");
                startActivity(yhxyIntent);
                break;
            case R.id.tv_ysxy:
                Intent ysxyIntent = new Intent(getContext(), AboutAgreementActivity.class);
                ysxyIntent.putExtra("type", "1");
                startActivity(ysxyIntent);
                break;
        }
    }

    /**
     * Each call flips isWxLogin: true shows only the WeChat button with label "其他登录方式", false
     * shows only the phone button with "返回".
     */
    private void phoneLogin() {
        isWxLogin = !isWxLogin;
        tvLoginBottomText.setText(isWxLogin ? "其他登录方式" : "返回");
        if (isWxLogin) {
            rlPhoneLogin.setVisibility(View.GONE);
            rlWxLogin.setVisibility(View.VISIBLE);
        } else {
            rlWxLogin.setVisibility(View.GONE);
            rlPhoneLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
