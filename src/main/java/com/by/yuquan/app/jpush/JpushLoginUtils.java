package com.by.yuquan.app.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * One-click sign-in and phone binding through the carrier (JVerificationInterface), and the push
 * tags of the signed-in user. The one-click SDK here offers only its availability check, so signing
 * in and binding go through the phone-number screen (MyLoginMobileActivity).
 */
public class JpushLoginUtils {
    private static JpushLoginUtils instance;
    private Context context;

    public static synchronized JpushLoginUtils getInstance(Context context) {
        if (instance == null) {
            instance = new JpushLoginUtils();
            instance.context = context;
        }
        return instance;
    }

    /** The screen that starts the next sign-in. */
    public void resetContext(Context context) {
        this.context = context;
    }

    public void login_jpush() {
        start(new Intent(context, MyLoginMobileActivity.class));
    }

    /** mustBindMobile "1": the account has no session yet, token is the one to bind the number to. */
    public void bindPhone_jpush(String mustBindMobile, String token) {
        Intent intent = new Intent(context, MyLoginMobileActivity.class);
        intent.putExtra("isBind", true);
        intent.putExtra("isAllowJump", !"1".equals(mustBindMobile));
        if ("1".equals(mustBindMobile) && !TextUtils.isEmpty(token)) {
            intent.putExtra("WxIntoToken", token);
        }
        start(intent);
    }

    /** The push tags the server gives the user, kept for the push service. */
    public void setJpushTags(ArrayList<String> tags) {
        SharedPreferencesUtils.put(context, "PUSH_TAGS", new Gson().toJson(tags == null ? new ArrayList<String>() : tags));
    }

    private void start(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
