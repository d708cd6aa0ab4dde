/*
 * Signs in or binds a phone number, with the mode set by the host activity's intent. submit checks
 * the form and calls LoginService.mobileLogin or bindMobile. On success it saves the returned
 * session to SharedPreferences and finishes the activity, and MyLoginActivity then sees the new
 * TOKEN on resume and closes too. smsCodeButton is shared with the forgotten-password fragment,
 * which gets its main-thread Handler from it the same way.
 */
package com.by.yuquan.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Phone sign-in hosted by MyLoginSelectActivity: password or SMS code, with links to the
 * forgotten-password and register fragments. Started with isBind (MyLoginMobileActivity), it binds
 * the number to the signed-in account, or to the WxIntoToken account; isAllowJump shows 跳过.
 */
public class YsysMyLoginMobileFragment extends BaseFragment {
    private EditText etMobile;
    private EditText etPassword;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvMode;
    private boolean isCodeLogin = false;
    private boolean isBind = false;
    private String wxIntoToken;
    /**
     * The main-thread handler from smsCodeButton, reused to post the success UI.
     */
    private Handler handler;
    private CountDownTime countdowntime = new CountDownTime();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_ysys_login_mobile, null);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etMobile = view.findViewById(R.id.et_login_mobile);
        etPassword = view.findViewById(R.id.et_login_password);
        etCode = view.findViewById(R.id.et_login_code);
        tvGetCode = view.findViewById(R.id.tv_login_get_code);
        tvMode = view.findViewById(R.id.tv_login_mode);
        Intent intent = getActivity().getIntent();
        // Missing extras read as false or null, so without them this is a plain sign-in with 跳过
        // hidden and no token.
        isBind = intent.getBooleanExtra("isBind", false);
        wxIntoToken = intent.getStringExtra("WxIntoToken");
        view.findViewById(R.id.tv_login_jump).setVisibility(intent.getBooleanExtra("isAllowJump", false) ? View.VISIBLE : View.GONE);
        setTitleName(isBind ? "绑定手机号" : "手机号登录");
        if (isBind) {
            // binding is always by SMS code
            setCodeLogin(true);
            tvMode.setVisibility(View.GONE);
            view.findViewById(R.id.tv_forget_pwd).setVisibility(View.GONE);
            view.findViewById(R.id.tv_to_register).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_login_submit)).setText("绑定");
        }
        // The SMS scene follows the mode: bind when binding, login otherwise.
        handler = smsCodeButton(tvGetCode, etMobile, countdowntime, isBind ? "bind" : "login");
        // Switching modes keeps the typed text in both fields; submit reads only the field of the
        // current mode.
        tvMode.setOnClickListener(v -> setCodeLogin(!isCodeLogin));
        // Both links need a MyLoginSelectActivity host, which holds the target fragments.
        view.findViewById(R.id.tv_forget_pwd).setOnClickListener(v ->
                ((MyLoginSelectActivity) getActivity()).switchFragmet(((MyLoginSelectActivity) getActivity()).forgetFragment).commit());
        view.findViewById(R.id.tv_to_register).setOnClickListener(v ->
                ((MyLoginSelectActivity) getActivity()).switchFragmet(((MyLoginSelectActivity) getActivity()).registerFragment).commit());
        // 跳过 closes the screen without saving anything.
        view.findViewById(R.id.tv_login_jump).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.tv_login_submit).setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                submit();
            }
        });
    }

    /**
     * mView must already be inflated. tvMode names the other mode, the one a tap switches to.
     */
    private void setCodeLogin(boolean codeLogin) {
        isCodeLogin = codeLogin;
        etPassword.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        mView.findViewById(R.id.ll_login_code).setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        tvMode.setText(codeLogin ? "密码登录" : "验证码登录");
    }

    private void submit() {
        String mobile = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!PhoneUtil.isMobileNO(mobile)) {
            ToastUtils.showCenter(getContext(), "手机号格式错误");
            return;
        }
        // Only the credential of the current mode is required; the other one may be empty.
        if (isCodeLogin && TextUtils.isEmpty(code)) {
            ToastUtils.showCenter(getContext(), "验证码不能为空");
            return;
        }
        if (!isCodeLogin && TextUtils.isEmpty(password)) {
            ToastUtils.showCenter(getContext(), "密码不能为空");
            return;
        }
        OnLoadListener<HashMap> listener = new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a binding shows the server's message; both paths save the returned
                        // data as the session and close the screen.
                        if (isBind) {
                            ToastUtils.showCenter(getContext(), String.valueOf(msg.get("msg")));
                        }
                        saveSession((HashMap) msg.get("data"));
                        getActivity().finish();
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {

            }
        }, this);
        if (isBind) {
            // wxIntoToken is null unless the starter passed one; binding always sends the code and
            // never a password.
            LoginService.getInstance(getContext()).bindMobile(mobile, code, wxIntoToken, listener);
        } else {
            // The unused credential is sent as an empty string: in code mode the password is "",
            // and in password mode the code is.
            LoginService.getInstance(getContext()).mobileLogin(mobile, isCodeLogin ? "" : password, isCodeLogin ? code : "", listener);
        }
    }

    /** The session as the WeChat sign-in saves it. */
    private void saveSession(HashMap datas) {
        // The whole map is stored as JSON under USERINFO, alongside single fields; a missing key
        // is stored as the string null.
        SharedPreferencesUtils.put(getContext(), "USERINFO", new Gson().toJson(datas));
        SharedPreferencesUtils.put(getContext(), "TOKEN", String.valueOf(datas.get("token")));
        SharedPreferencesUtils.put(getContext(), "USERID", String.valueOf(datas.get("uid")));
        SharedPreferencesUtils.put(getContext(), "MOBILE", String.valueOf(datas.get("mobile")));
        SharedPreferencesUtils.put(getContext(), "REFERRER", String.valueOf(datas.get("referrer")));
    }

    @Override
    public void onDestroyView() {
        // The countdown is stopped as the view goes.
        countdowntime.stop();
        super.onDestroyView();
    }

    /**
     * The SMS-code button of the login fragments: checks the number, then counts down on its label
     * ("N S") and asks for one code of the scene. Returns the main-thread Handler it counts on.
     */
    static Handler smsCodeButton(TextView button, EditText mobile, CountDownTime countdown, String scene) {
        // Built on the calling thread's Looper, which is the main one when called from
        // onViewCreated. what 0 shows the remaining count, so arg1 42 gives "42 S"; any other what
        // restores the label.
        Handler handler = new Handler(msg -> {
            button.setText(msg.what == 0 ? msg.arg1 + " S" : "获取验证码");
            return false;
        });
        button.setOnClickListener(v -> {
            String number = mobile.getText().toString().trim();
            // A bad number stops here with a toast: no countdown starts and no request is sent.
            if (!PhoneUtil.isMobileNO(number)) {
                ToastUtils.showCenter(v.getContext(), "请输入正确的手机号");
                return;
            }
            countdown.start(handler, () -> LoginService.getInstance(v.getContext()).getSmsCode(number, scene));
        });
        return handler;
    }
}
