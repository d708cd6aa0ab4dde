package com.by.yuquan.app.service;

import android.content.Context;
import android.text.TextUtils;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Sign-in, registration and the user's account on the server.
 */
public class LoginService extends BaseService {
    private static LoginService instance;

    public static synchronized LoginService getInstance(Context context) {
        if (instance == null) {
            instance = new LoginService();
        }
        instance.attach(context);
        return instance;
    }

    /** type: register, login, forget or bind; the server texts the code. */
    public void getSmsCode(String mobile, String type) {
        getSmsCode(mobile, type, null);
    }

    public void getSmsCode(String mobile, String type, OnLoadListener<HashMap> listener) {
        post("/api/login/sms_code", listener, "mobile", mobile, "type", type);
    }

    public void register(String mobile, String verification_code, String from_code, String password, String repassword, OnLoadListener<HashMap> listener) {
        post("/api/login/register", listener, "mobile", mobile, "verification_code", verification_code,
                "from_code", from_code, "password", password, "repassword", repassword);
    }

    /** Signs in with the password, or with the SMS code when password is empty. */
    public void mobileLogin(String mobile, String password, String verification_code, OnLoadListener<HashMap> listener) {
        post("/api/login/mobile_login", listener, "mobile", mobile, "password", password, "verification_code", verification_code);
    }

    /** Binds the number to the account of token, or of the saved session when token is empty. */
    public void bindMobile(String mobile, String verification_code, String token, OnLoadListener<HashMap> listener) {
        if (TextUtils.isEmpty(token)) {
            post("/api/login/bind_mobile", listener, "mobile", mobile, "verification_code", verification_code);
        } else {
            post("/api/login/bind_mobile", listener, "mobile", mobile, "verification_code", verification_code, "token", token);
        }
    }

    public void resetPassword(String mobile, String verification_code, String password, OnLoadListener<HashMap> listener) {
        post("/api/login/reset_password", listener, "mobile", mobile, "verification_code", verification_code, "password", password);
    }

    /** Signs in with the code of WeChat's authorization answer. */
    public void myWxLogin(String code, OnLoadListener<HashMap> listener) {
        post("/api/login/wx_login", listener, "code", code);
    }

    /** The signed-in user's record (the app keeps it as USERINFO). */
    public void getUserInfo(OnLoadListener<HashMap> listener) {
        post("/api/user/info", listener);
    }
}
