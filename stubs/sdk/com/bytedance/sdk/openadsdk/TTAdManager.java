/*
 * Stand-in for the ad SDK's manager (the real SDK is served by no registry here). No permission is
 * needed on this machine, so requestPermissionIfNecessary asks for none.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    final String appId;

    TTAdManager(String appId) {
        this.appId = appId;
    }

    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(appId);
    }
}
