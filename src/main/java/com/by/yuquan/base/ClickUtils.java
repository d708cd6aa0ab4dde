package com.by.yuquan.base;

import android.os.SystemClock;

/**
 * Guards against repeated taps: isFastClick() answers true when the tap may proceed.
 */
public class ClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long curClickTime = SystemClock.uptimeMillis();
        boolean flag = Math.abs(curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        if (flag) {
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
