/*
 * Converts dp to pixels with the display density, read once when the single shared instance is
 * created.
 */
package com.by.yuquan.base;

import android.content.Context;

/**
 * Screen measures: dp to px with the device's density.
 */
public class ScreenTools {
    private static ScreenTools instance;
    private final float density;

    private ScreenTools(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static synchronized ScreenTools instance(Context context) {
        if (instance == null) {
            // The application context is used where there is one, so the cached instance holds no
            // activity.
            instance = new ScreenTools(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public int dip2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dp * density + 0.5f);
    }
}
