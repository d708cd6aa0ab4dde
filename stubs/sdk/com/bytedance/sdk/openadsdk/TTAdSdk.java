/*
 * Stand-in for the ad SDK's entry point (the real SDK is served by no registry here): init with the
 * app's id, then the manager.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static TTAdManager manager;

    public static void init(String appId) {
        manager = new TTAdManager(appId);
    }

    /** Null until init. */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
