/*
 * Loads and shows a rewarded video through the ad SDK and reports the outcome to a caller's
 * listener. getInstance keeps one shared instance. initCsj must run first, because it creates the
 * adNative that preLoadVideoCsj requests from. The load callback stores the ad and attaches an
 * interaction listener; the cache callback then shows it on the activity's UI thread and drops the
 * reference. Results reach the listener as status strings: 1 when the ad closes, 3 on a load or
 * playback error.
 */
package com.by.yuquan.app.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class AdUtils {
    /**
     * 激励广告
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Set only by initCsj; preLoadVideoCsj requests ads through it.
     */
    private TTAdNative adNative;

    private String TAG = "YYF";

    private static AdUtils adUtils;

    public OnCsjListener onCsjListener;

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static AdUtils getInstance() {
        if (adUtils == null) {
            adUtils = new AdUtils();
        }
        return adUtils;
    }

    /**
     * 初始化 头条sdk
     */
    public TTAdNative initCsj(Context mcontext) {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // Lets the SDK request any permissions it needs before the native ad loader is created
        // with this context.
        ttAdManager.requestPermissionIfNecessary(mcontext);
        adNative = ttAdManager.createAdNative(mcontext);
        return adNative;
    }

    /**
     * 预加载 穿山甲/头条视频广告，缓存完成后直接展示
     */
    public void preLoadVideoCsj(Activity activity, OnCsjListener onPreCsjListener) {
        // Requires adNative from initCsj. The callbacks then run in order: onRewardVideoAdLoad
        // stores the ad, and onRewardVideoCached shows it; onError ends the flow with status 3 and
        // the SDK's code and message.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdContants.CSJ_VIDEO_ID) //广告位id
                .setSupportDeepLink(true)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        //请求广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError: code=" + code + ",message=" + message);
                if(onPreCsjListener!=null){
                    onPreCsjListener.onCsjAdChanged("3","onError: code=" + code + ",message=" + message);
                }
            }

            @Override
            public void onRewardVideoCached() {
                //媒体文件缓存到本地后展示广告
                Log.i(TAG, "onRewardVideoCached: " + mttRewardVideoAd.getMediaExtraInfo());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                        // Once the field is cleared, startVideoCsj has no ad to show until another
                        // load completes.
                        mttRewardVideoAd = null;
                    }
                });
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                // The interaction listener is attached before the cache step shows the ad, so
                // close and error events reach onPreCsjListener.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow: ");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "onAdVideoBarClick: ");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "onAdClose: ");
                        if(onPreCsjListener!=null){
                            // A close reports status 1 with an empty message.
                            onPreCsjListener.onCsjAdChanged("1","");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete: ");

                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "onVideoError: ");
                        if(onPreCsjListener!=null){
                            // Playback errors reuse status 3 but, unlike load errors, carry no
                            // message.
                            onPreCsjListener.onCsjAdChanged("3","");
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                        Log.i(TAG, "onRewardVerify: ");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo: ");

                    }
                });
            }
        });
    }

    /**
     * Shows the ad from the last load. It needs onRewardVideoAdLoad to have stored an ad that the
     * cache step in preLoadVideoCsj has not already shown and cleared.
     */
    public void startVideoCsj(Activity activity, OnCsjListener onCsjListener){
        this.onCsjListener = onCsjListener;
        mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        mttRewardVideoAd = null;
    }

    public interface OnCsjListener {
        /**
         * 1（广告关闭）
         * 3（加载或播放出错）
         */
        void onCsjAdChanged(String status, String msg);
    }


}
