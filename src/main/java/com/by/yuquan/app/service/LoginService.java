package com.by.yuquan.app.service;

import android.content.Context;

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

    // ---- issue 3: login ----

    // ---- issue 4: settings, account ----
}
