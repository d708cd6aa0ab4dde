package com.by.yuquan.app.model;

import android.content.Context;

import com.by.yuquan.base.SharedPreferencesUtils;

/**
 * The signed-in user's saved session (saved by the login screens: TOKEN, MOBILE, USERINFO, ...).
 */
public class UserInfoUtils {
    private static UserInfoUtils instance;
    private Context context;

    public static synchronized UserInfoUtils getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoUtils();
        }
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    /** The bound mobile number; empty when none is bound. */
    public String getMobile() {
        String mobile = String.valueOf(SharedPreferencesUtils.get(context, "MOBILE", ""));
        return "null".equals(mobile) ? "" : mobile;
    }

    public String getToken() {
        return String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
    }
}
