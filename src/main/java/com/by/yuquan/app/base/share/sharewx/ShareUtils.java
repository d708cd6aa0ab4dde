package com.by.yuquan.app.base.share.sharewx;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's handle on the WeChat SDK: the registered IWXAPI and whether WeChat is installed.
 */
public class ShareUtils {
    /** The app's id at the WeChat open platform (placeholder: the real one is the publisher's). */
    public static final String WX_APP_ID = "wx0000000000000000";
    private static ShareUtils instance;
    private IWXAPI wxapi;

    public static synchronized ShareUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ShareUtils();
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance.wxapi = WXAPIFactory.createWXAPI(app, WX_APP_ID, true);
            instance.wxapi.registerApp(WX_APP_ID);
        }
        return instance;
    }

    public IWXAPI getWxapi() {
        return wxapi;
    }

    public boolean isWeiXinAppInstall() {
        return wxapi.isWXAppInstalled();
    }
}
