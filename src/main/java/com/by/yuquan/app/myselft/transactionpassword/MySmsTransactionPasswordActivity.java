/*
 * Sets the transaction password in two server steps: first a request for an SMS code, then the
 * code together with a 6-digit password typed twice. Both requests go through listener, which on
 * success only sends the matching message code to handler. The handler then updates the screen;
 * after the second step it saves PAY_PASSWORD as 1 and closes.
 */
package com.by.yuquan.app.myselft.transactionpassword;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 设置交易密码: an SMS code sent to the bound mobile and a 6-digit password go to the server;
 * PAY_PASSWORD "1" is saved once it is set ("0" means not set).
 */
public class MySmsTransactionPasswordActivity extends BaseActivity {
    /**
     * Message codes for handler, one per request; listener passes them on as msg.what.
     */
    private static final int CODE_SENT = 1;
    private static final int PASSWORD_SET = 2;
    private TextView getCode;
    private EditText smsCode;
    private EditText payPwd;
    private EditText payPwd2;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysmstransactionpasswordactivity_layout);
        setTitleName("设置交易密码");
        getCode = findViewById(R.id.get_code);
        smsCode = findViewById(R.id.sms_code);
        payPwd = findViewById(R.id.pay_pwd);
        payPwd2 = findViewById(R.id.pay_pwd2);
        ((TextView) findViewById(R.id.pay_mobile)).setText("验证码将发送至：" + SharedPreferencesUtils.get(this, "MOBILE", ""));
        getCode.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        // Built in onCreate, so the handler runs on the main thread even though service answers
        // arrive on a worker thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == CODE_SENT) {
                    getCode.setText("重新获取");
                    ToastUtils.showCenter(MySmsTransactionPasswordActivity.this, "验证码已发送");
                } else if (msg.what == PASSWORD_SET) {
                    // The flag is saved only after the server has accepted the password, and
                    // before the screen closes.
                    SharedPreferencesUtils.put(MySmsTransactionPasswordActivity.this, "PAY_PASSWORD", "1");
                    ToastUtils.showCenter(MySmsTransactionPasswordActivity.this, "交易密码设置成功");
                    finish();
                }
                // Returning false lets the Handler's own handleMessage run afterwards, which does
                // nothing here because it is not overridden.
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every tap on either button is dropped unless ClickUtils.isFastClick returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.get_code) {
            MySelfService.getInstance(this).getPayPasswordCode(listener(CODE_SENT));
        } else if (view.getId() == R.id.submit) {
            // Both values are trimmed, so a password typed with spaces around 123456 passes. The
            // checks run in order and only the first failure is shown. The pattern needs exactly
            // six digits, so 12345 and 12a456 both fail.
            String code = smsCode.getText().toString().trim();
            String password = payPwd.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showCenter(this, "请输入验证码");
            } else if (!password.matches("\\d{6}")) {
                ToastUtils.showCenter(this, "请输入6位数字交易密码");
            } else if (!password.equals(payPwd2.getText().toString().trim())) {
                ToastUtils.showCenter(this, "两次输入的密码不一致");
            } else {
                MySelfService.getInstance(this).setPayPassword(code, password, listener(PASSWORD_SET));
            }
        }
    }

    private OnLoadLifefulListener<HashMap> listener(final int what) {
        return new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // Only the message code is sent on; the result map is not used.
                handler.sendEmptyMessage(what);
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this);
    }
}
