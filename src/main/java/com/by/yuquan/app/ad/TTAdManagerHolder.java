package com.by.yuquan.app.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The ad SDK's manager, the SDK initialised with the app's id on first use.
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    public static synchronized TTAdManager get() {
        if (!sInit) {
            TTAdSdk.init(AdContants.CSJ_CODE_ID);
            sInit = true;
        }
        return TTAdSdk.getAdManager();
    }
}
