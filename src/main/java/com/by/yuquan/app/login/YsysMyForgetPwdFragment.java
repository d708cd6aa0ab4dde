/*
 * Resets a password by phone. The SMS button comes from YsysMyLoginMobileFragment.smsCodeButton
 * with the scene forget, and submit checks the form locally before it calls
 * LoginService.resetPassword. A success goes back to the host's login fragment. The form is
 * emptied whenever the fragment is hidden, so it is blank when shown again.
 */
package com.by.yuquan.app.login;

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
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Forgotten password, hosted by MyLoginSelectActivity: an SMS code and a new password, then back to
 * the login fragment, as YsysMyRegisterFragment returns.
 */
public class YsysMyForgetPwdFragment extends BaseFragment {
    private EditText etMobile;
    private EditText etCode;
    private EditText etPwd;
    private TextView tvGetCode;
    private Handler handler;
    private CountDownTime countdowntime = new CountDownTime();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_ysys_forget_pwd, null);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etMobile = view.findViewById(R.id.et_forget_mobile);
        etCode = view.findViewById(R.id.et_forget_code);
        etPwd = view.findViewById(R.id.et_forget_pwd);
        tvGetCode = view.findViewById(R.id.tv_forget_get_code);
        setTitleName("忘记密码");
        titleBar_back.setOnClickListener(v -> backToLogin());
        // The returned Handler runs on the main thread and is also used below to post the success
        // UI.
        handler = YsysMyLoginMobileFragment.smsCodeButton(tvGetCode, etMobile, countdowntime, "forget");
        view.findViewById(R.id.tv_forget_submit).setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                submit();
            }
        });
    }

    private void submit() {
        String mobile = etMobile.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        // The checks run in order and stop at the first failure, each with a centred toast;
        // nothing is sent until all of them pass.
        if (!PhoneUtil.isMobileNO(mobile)) {
            ToastUtils.showCenter(getContext(), "手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showCenter(getContext(), "验证码不能为空");
            return;
        }
        // Length is counted after trimming, so "12345 " has 5 characters and is refused.
        if (password.length() < 6) {
            ToastUtils.showCenter(getContext(), "密码长度不能小于6位");
            return;
        }
        LoginService.getInstance(getContext()).resetPassword(mobile, code, password,
                new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap msg) {
                        // The toast and fragment switch are posted to the main-thread handler, so
                        // views are touched there whichever thread the reply comes on.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The server's msg is shown as it is; a missing one shows as null.
                                ToastUtils.showCenter(getContext(), String.valueOf(msg.get("msg")));
                                backToLogin();
                            }
                        });
                    }

                    @Override
                    public void fail(HashMap msg) {

                    }
                }, this));
    }

    /**
     * The host must be MyLoginSelectActivity, which supplies the login fragment and the
     * transaction that is committed here.
     */
    private void backToLogin() {
        ((MyLoginSelectActivity) getActivity()).switchFragmet(((MyLoginSelectActivity) getActivity()).loginFragment).commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the text is cleared; a countdown already running on the code button carries on.
        if (hidden) {
            etMobile.setText("");
            etCode.setText("");
            etPwd.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        // The countdown is stopped as the view goes.
        countdowntime.stop();
        super.onDestroyView();
    }
}
