package com.by.yuquan.app.base;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * The app's theme colours, picked by index: text views take it as text colour, other views as
 * background.
 */
public class Theme {
    private static final int[] COLORS = {
            Color.parseColor("#FF4A3F"), Color.parseColor("#FF7A3F"), Color.parseColor("#333333"),
            Color.parseColor("#666666"), Color.parseColor("#999999"), Color.parseColor("#FF4A3F")};

    public static void setThemeColor(View view, int index) {
        if (view == null) {
            return;
        }
        int color = COLORS[Math.max(0, Math.min(index, COLORS.length - 1))];
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }
}
