/*
 * Holds the ad slot and app identifiers passed to the ad SDK as static strings.
 */
package com.by.yuquan.app.ad;

public class AdContants {

    public static String CSJ_CODE_ID = "5078530";
    /**
     * 穿山甲 激励视频广告位置id
     */
    public static String CSJ_VIDEO_ID = "945287040";


    public static String ULH_VIDEO_ID = "6040295592058680";
}
