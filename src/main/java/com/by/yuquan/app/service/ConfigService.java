package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * The app's settings from the server: the splash ad and the login options.
 */
public class ConfigService extends BaseService {
    private static ConfigService instance;

    public static synchronized ConfigService getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigService();
        }
        instance.attach(context);
        return instance;
    }

    public void getAdInfo(OnLoadListener<HashMap> listener) {
        post("/api/config/ad_info", listener);
    }

    /** data: the login options, IS_PHONE_LOGIN and PHONE_LOGIN_MODE. */
    public void getUserConfig(OnLoadListener<HashMap> listener) {
        post("/api/config/user_config", listener);
    }

    /** type "1" privacy policy, "2" user agreement, "3" transaction agreement. */
    public void getAgreement(String type, OnLoadListener<HashMap> listener) {
        post("/api/config/agreement", listener, "type", type);
    }

    /** The newest app version: version_code, version_name, update_content, download_url. */
    public void getAppVersion(OnLoadListener<HashMap> listener) {
        post("/api/settings/app_version", listener);
    }

    /** data.url: the page for upgrading to operator. */
    public void operatorUpgrade(OnLoadListener<HashMap> listener) {
        post("/api/config/operator_upgrade", listener);
    }
}
