/*
 * Static helpers shared by the settings screens. USERINFO is one JSON string in SharedPreferences:
 * userInfo parses it, field reads one value, putUserInfo rewrites it with one field changed, and
 * refreshUserInfo replaces it with the server's record. Server calls made through listener report
 * success with a toast, then run their Done on the main thread, and only while the activity is
 * alive; failures are silent.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.login.MyLoginActivity;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * What the settings screens (SettingMainActivity, MySettingMainActivity, MyAccountnumberSafeActivity)
 * share: the saved USERINFO, its refresh from the server, the edit dialogs and logging out.
 */
final class SettingActions {
    /**
     * Bound to the main looper, so server callbacks can touch views whatever thread they arrive
     * on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Gets the trimmed, non-empty text from the dialog built by input.
     */
    interface Input {
        void entered(String text);
    }

    /** Gets the answer's data (may be null). */
    interface Done {
        void run(HashMap data);
    }

    private SettingActions() {
    }

    /**
     * Unparsable or absent USERINFO yields an empty object, so callers never get null and field
     * simply returns "".
     */
    static JsonObject userInfo(Context context) {
        try {
            JsonObject info = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", "")), JsonObject.class);
            return info == null ? new JsonObject() : info;
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /** A field of USERINFO; "" when missing or null. */
    static String field(JsonObject info, String name) {
        // The text "null" also reads as "": for example, String.valueOf of a missing map value
        // stores "null", which comes back here as "".
        JsonElement value = info.get(name);
        String text = value == null || value.isJsonNull() ? "" : value.getAsString();
        return "null".equals(text) ? "" : text;
    }

    /**
     * The whole record is read, changed in one field and written back, so the other fields are
     * kept.
     */
    static void putUserInfo(Context context, String name, String value) {
        JsonObject info = userInfo(context);
        info.addProperty(name, value);
        SharedPreferencesUtils.put(context, "USERINFO", new Gson().toJson(info));
    }

    /** Saves the server's user record as USERINFO, then runs shown on the main thread. */
    static void refreshUserInfo(final BaseActivity activity, final Runnable shown) {
        LoginService.getInstance(activity).getUserInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // The server record replaces USERINFO whole instead of being merged, so a field
                // set only through putUserInfo and absent from the record is gone afterwards. An
                // answer without data changes nothing.
                final HashMap data = (HashMap) result.get("data");
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null && activity.isAlive()) {
                            SharedPreferencesUtils.put(activity, "USERINFO", new Gson().toJson(data));
                            shown.run();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
            }
        }, activity));
    }

    /** A dialog with one text field (id input_edit) and 确定/取消. */
    static void input(Activity activity, String title, String value, final Input input) {
        final EditText edit = new EditText(activity);
        edit.setId(R.id.input_edit);
        edit.setText(value);
        // Cancel and an empty or all-space entry both close the dialog without calling input.
        new AlertDialog.Builder(activity).setTitle(title).setView(edit)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = edit.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        input.entered(text);
                    }
                }).show();
    }

    /** Edits the nickname or the real name on the server and in USERINFO. */
    static void changeUserInfo(final BaseActivity activity, final String field, String title, final Runnable shown) {
        input(activity, title, field(userInfo(activity), field), text -> {
            boolean nickname = "nickname".equals(field);
            // The server call takes the nickname as its first argument and the real name as its
            // third, with the rest empty; for field "realname" and text "A" the call is
            // changeUserInfo("", "", "A", "", "", "").
            MySelfService.getInstance(activity).changeUserInfo(nickname ? text : "", "", nickname ? "" : text, "", "", "",
                    listener(activity, "修改成功", data -> {
                        putUserInfo(activity, field, text);
                        shown.run();
                    }));
        });
    }

    /** Success: toasts the message and runs done on the main thread. */
    static OnLoadListener<HashMap> listener(final BaseActivity activity, final String message, final Done done) {
        return new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // The toast and done both wait for the main thread and are skipped if
                // activity.isAlive() is false by then; done gets null when the answer has no data.
                MAIN.post(() -> {
                    if (activity.isAlive()) {
                        ToastUtils.showCenter(activity, message);
                        done.run((HashMap) result.get("data"));
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
            }
        }, activity);
    }

    static void taobaoAuth(final BaseActivity activity, final Runnable shown) {
        // The saved flag is checked first, so an already authorised account makes no server call;
        // a success stores taobao_auth as "1".
        if ("1".equals(field(userInfo(activity), "taobao_auth"))) {
            ToastUtils.showCenter(activity, "淘宝已授权");
            return;
        }
        MySelfService.getInstance(activity).taobaoAuth(listener(activity, "淘宝授权成功", data -> {
            putUserInfo(activity, "taobao_auth", "1");
            shown.run();
        }));
    }

    /** 消息提醒: switches the saved MSG_REMIND on and off. */
    static void toggleMsgRemind(Context context) {
        // Any value other than "0", including a missing one read as "1", counts as on, so the
        // first tap writes "0" and shows a toast saying reminders are off.
        boolean on = !"0".equals(String.valueOf(SharedPreferencesUtils.get(context, "MSG_REMIND", "1")));
        SharedPreferencesUtils.put(context, "MSG_REMIND", on ? "0" : "1");
        ToastUtils.showCenter(context, on ? "消息提醒已关闭" : "消息提醒已开启");
    }

    /** Opens a settings row's screen, once per tap. */
    static void open(Activity activity, Class<?> screen) {
        if (ClickUtils.isFastClick()) {
            activity.startActivity(new Intent(activity, screen));
        }
    }

    /** 微信号 needs a session: signed out, the row leads to sign-in. */
    static void openWxNumber(Activity activity, int requestCode) {
        // Nothing opens unless ClickUtils.isFastClick() returns true. With an empty TOKEN the
        // login screen opens without a request code, so the caller gets no result.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(activity, "TOKEN", "")))) {
            activity.startActivity(new Intent(activity, MyLoginActivity.class));
        } else {
            activity.startActivityForResult(new Intent(activity, WeixNumberActivity.class), requestCode);
        }
    }

    static void bindMobile(Activity activity) {
        // Reuses the mobile login screen, with isBind set to true as its extra.
        Intent intent = new Intent(activity, MyLoginMobileActivity.class);
        intent.putExtra("isBind", true);
        activity.startActivity(intent);
    }

    /** Changes the login password with an SMS code sent to the bound mobile. */
    static void changePassword(final BaseActivity activity) {
        final String mobile = String.valueOf(SharedPreferencesUtils.get(activity, "MOBILE", ""));
        // A MOBILE saved as the text "null" counts as unbound, the same as an empty one.
        if (TextUtils.isEmpty(mobile) || "null".equals(mobile)) {
            ToastUtils.showCenter(activity, "请先绑定手机号");
            return;
        }
        final View view = View.inflate(activity, R.layout.changepwd_dialog_layout, null);
        // The code is requested with type "forget" for the saved mobile, and the toast names the
        // number it went to.
        view.findViewById(R.id.pwd_get_code).setOnClickListener(v ->
                LoginService.getInstance(activity).getSmsCode(mobile, "forget", listener(activity, "验证码已发送至" + mobile, data -> {
                })));
        new AlertDialog.Builder(activity).setTitle("修改登录密码").setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The code and the new password are read when 确定 is tapped and sent together
                    // with the saved mobile.
                    String code = ((EditText) view.findViewById(R.id.pwd_code)).getText().toString().trim();
                    String password = ((EditText) view.findViewById(R.id.pwd_new)).getText().toString().trim();
                    LoginService.getInstance(activity).resetPassword(mobile, code, password, listener(activity, "密码修改成功", data -> {
                    }));
                }).show();
    }

    /** Clears the saved session and opens the login screen. */
    static void logout(Activity activity) {
        // Removes only these six keys, so other preferences such as MSG_REMIND stay. Finishing the
        // current screen after starting login takes it off the back stack, so Back does not return
        // to it.
        for (String key : new String[]{"TOKEN", "USERINFO", "USERID", "MOBILE", "REFERRER", "PAY_PASSWORD"}) {
            SharedPreferencesUtils.remove(activity, key);
        }
        activity.startActivity(new Intent(activity, MyLoginActivity.class));
        activity.finish();
    }
}
