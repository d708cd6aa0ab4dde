package com.by.yuquan.app.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.SharedPreferencesUtils;

/**
 * The login choice (MyLoginSelectFragment), opened from the main screen; the fragment closes it
 * after a WeChat sign-in, and it closes itself when the phone login screen it opened signed in.
 */
public class MyLoginActivity extends BaseActivity {
    /** The session when the choice opened: another one on return means a sign-in happened meanwhile. */
    private String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", ""));
        setContentView(R.layout.activity_my_login_select);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_parent, new MyLoginSelectFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String now = String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", ""));
        if (!TextUtils.isEmpty(now) && !now.equals(token)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
