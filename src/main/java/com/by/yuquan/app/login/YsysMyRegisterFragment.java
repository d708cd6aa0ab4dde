/*
 * Registration screen hosted by MyLoginSelectActivity: it collects a phone number, SMS code, two
 * passwords and an optional invitation code, checks them locally and sends them to
 * LoginService.register. Tapping the code label validates the phone and starts countdowntime with
 * the fragment's handler and a callback that requests an SMS code; the handler turns messages into
 * label text. After a successful registration, or a tap on back, the host is switched to its
 * loginFragment. Inputs are cleared on success and whenever the fragment is hidden, and the
 * countdown is stopped when the view is destroyed.
 */
package com.by.yuquan.app.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class YsysMyRegisterFragment extends BaseFragment {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_get_verification)
    TextView tvGetVerification;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.et_invitation)
    EditText etInvitation;
    /**
     * Created in initView, so it exists only after onViewCreated. It carries the countdown label
     * messages and also runs the registration success callback on the thread it was created on.
     */
    private Handler handler;
    private CountDownTime countdowntime = new CountDownTime();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // mView and unbinder are not declared in this class; the unbinder returned by ButterKnife
        // is kept so the bindings can be released later.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_new_register, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView();
    }

    private void initView() {
        setTitleName("注册");
        // Assumes the host is MyLoginSelectActivity; any other host makes the cast throw
        // ClassCastException.
        titleBar_back.setOnClickListener(view ->
                ((MyLoginSelectActivity) getActivity()).switchFragmet(((MyLoginSelectActivity) getActivity()).loginFragment).commit());
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    // what 0 shows the remaining count, e.g. arg1 = 12 gives "12 S"; what 1
                    // restores the original label; any other value is ignored.
                    switch (msg.what) {
                        case 0:
                            tvGetVerification.setText(msg.arg1 + " S");
                            break;
                        case 1:
                            tvGetVerification.setText("获取验证码");
                            break;
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });

    }

    @OnClick({R.id.tv_get_verification, R.id.rl_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification:
                if (!PhoneUtil.isMobileNO(etAccount.getText().toString())) {
                    ToastUtils.showCenter(getContext(), "请输入正确的手机号");
                    return;
                }
                // The SMS request is not made here directly but from the execute callback handed
                // to start.
                countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
                    @Override
                    public void execute() {
                        getSmsCodeV2();
                    }
                });
                break;
            case R.id.rl_register:
                checkUserInfo();
                break;
        }
    }

    //获取验证码
    private void getSmsCodeV2() {
        String phone = etAccount.getText().toString().trim();
        // The "register" argument marks the code as being for sign-up; no listener is passed, so
        // the result is not observed here.
        LoginService.getInstance(getContext()).getSmsCode(phone, "register");
    }

    //注册
    private void checkUserInfo() {
        String phone = etAccount.getText().toString().trim();
        String verification_code = etVerification.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        String repassword = etPwd2.getText().toString().trim();
        String from_code = etInvitation.getText().toString().trim();

        // Checks run in a fixed order and the first failure shows a toast and returns: phone
        // format, non-empty code, both passwords non-empty, both at least 6 characters after
        // trimming, then equality. " abc12 " trims to 5 characters and is rejected; "abcdef" with
        // "abcdeg" fails only the equality check.
        if (!PhoneUtil.isMobileNO(phone)) {
            ToastUtils.showCenter(getContext(), "手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(verification_code)) {
            ToastUtils.showCenter(getContext(), "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showCenter(getContext(), "密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(repassword)) {
            ToastUtils.showCenter(getContext(), "密码不能为空");
            return;
        }

        if (repassword.length() < 6 || password.length() < 6) {
            ToastUtils.showCenter(getContext(), "密码长度不能小于6位");
            return;
        }
        if (!repassword.equals(password)) {
            ToastUtils.showCenter(getContext(), "两次密码不一致");
            return;
        }

        // from_code is sent as entered, even when empty, since nothing checks it.
        LoginService.getInstance(getContext()).register(phone, verification_code, from_code, password, repassword,
                new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap msg) {
                        // Posting through handler moves the toast and the fragment switch onto the
                        // handler's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The default text appears when "msg" is missing or empty.
                                    if (msg.get("msg") != null && !TextUtils.isEmpty(String.valueOf(msg.get("msg")))) {
                                        ToastUtils.showCenter(getContext(), String.valueOf(msg.get("msg")));
                                    } else {
                                        ToastUtils.showCenter(getContext(), "注册成功，请登录");
                                    }
                                    // Clearing before switching means this screen shows empty
                                    // fields the next time it appears.
                                    clearContent();
                                    //注册成功后跳转回登陆
                                    ((MyLoginSelectActivity) getActivity()).switchFragmet(((MyLoginSelectActivity) getActivity()).loginFragment).commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }

                    @Override
                    public void fail(HashMap msg) {

                    }
                }, this));
    }

    private void clearContent(){
        etAccount.setText("");
        etVerification.setText("");
        etPwd.setText("");
        etPwd2.setText("");
        etInvitation.setText("");
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any hide clears the inputs, not only a hide that follows a successful registration.
        if(hidden)
            clearContent();
    }
    @Override
    public void onDestroyView() {
        // The countdown is stopped before super tears down the view it updates.
        if (countdowntime != null) countdowntime.stop();
        super.onDestroyView();
    }
}
