package com.by.yuquan.app;

import android.app.Application;
import android.content.Context;

import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts the saved server setting (SettingIpActivity) into Url before any screen starts; the launcher
 * then loads the login options from that server into USER_CONFIG.
 */
public class AppApplication extends Application {
    /** Login options from the server's config: PHONE_LOGIN_MODE, IS_PHONE_LOGIN; null until known. */
    public static volatile Map USER_CONFIG;
    /** Text of the no-data views; null keeps the layouts' own text. */
    public static String NODATA_TEXT;

    @Override
    public void onCreate() {
        super.onCreate();
        initUrl();
    }

    /** Loads the login options from the server into USER_CONFIG. */
    public static void loadUserConfig(Context context) {
        ConfigService.getInstance(context).getUserConfig(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                USER_CONFIG = (Map) map.get("data");
            }

            @Override
            public void fail(HashMap map) {
            }
        });
    }

    private void initUrl() {
        Url url = Url.getInstance();
        int ipState = (int) SharedPreferencesUtils.get(this, "ip_state", 2);
        if (ipState == 1) {
            url.BASEURL = "http://prod.service.example";
        } else if (ipState == 3) {
            url.BASEURL = String.valueOf(SharedPreferencesUtils.get(this, "ip_zdy_url", "http://test.service.example"));
        } else {
            url.BASEURL = "http://test.service.example";
        }
        url.BASE_HTML_URL = String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", "http://test.service.example/dist/#"));
        url.setAttributeValue();
    }
}
