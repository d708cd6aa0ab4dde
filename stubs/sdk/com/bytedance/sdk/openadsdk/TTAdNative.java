/*
 * Stand-in for the ad SDK's loader (the real SDK is served by no registry here); the ad service is not
 * rebuilt. It holds one reward ad, for the one reward slot of the app's ad account (AdContants'
 * CSJ_CODE_ID and CSJ_VIDEO_ID): loading it calls back on the main thread onRewardVideoAdLoad at once and
 * onRewardVideoCached a second later (the video's download), unless the ad was shown meanwhile.
 * Any other slot or app gets onError(NO_AD, ...).
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    static final String APP_ID = "5078530";
    static final String REWARD_SLOT = "945287040";
    static final int NO_AD = 20001;
    private final String appId;

    TTAdNative(String appId) {
        this.appId = appId;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!APP_ID.equals(appId) || !REWARD_SLOT.equals(slot.codeId)) {
            main.post(() -> listener.onError(NO_AD, "no ad for slot " + slot.codeId));
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        main.post(() -> listener.onRewardVideoAdLoad(ad));
        main.postDelayed(() -> {
            if (!ad.shown) {
                listener.onRewardVideoCached();
            }
        }, 1000);
    }
}
