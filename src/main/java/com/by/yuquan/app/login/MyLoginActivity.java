package com.by.yuquan.app.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * The login choice (MyLoginSelectFragment), opened from the main screen; the fragment closes it
 * after sign-in.
 */
public class MyLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_login_select);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_parent, new MyLoginSelectFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
