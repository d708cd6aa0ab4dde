/*
 * Each setUrlList call rebuilds the grid: old images are removed and one centre-cropped ImageView
 * per URL is added and handed to Glide. The grid hides itself when nothing was added.
 */
package com.by.yuquan.app.base.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A grid of up to nine images, three to a row, loaded from their URLs.
 */
public class MyNineGridLayout extends GridLayout {

    public MyNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setUrlList(List<String> urls) {
        removeAllViews();
        // Sizes are density-independent: on a density-3 screen each image is 288 px square, with a
        // 12 px gap to its right and below.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        // URLs past the ninth are ignored; urls must not be null.
        for (int i = 0; i < urls.size() && i < 9; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(0, 0, margin, margin);
            addView(imageView, params);
            Glide.with(getContext()).load(urls.get(i)).into(imageView);
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }
}
