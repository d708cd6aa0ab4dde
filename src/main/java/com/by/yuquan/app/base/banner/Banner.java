/*
 * A ViewPager with its own adapter over the images list. Each page is a new centre-cropped
 * ImageView into which Glide loads the URL at that position. The view is removed when the pager
 * discards the page. setImages replaces the list and returns to the first page.
 */
package com.by.yuquan.app.base.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through images loaded from their URLs, one per page.
 */
public class Banner extends ViewPager {
    private final List<String> images = new ArrayList<>();

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so pages are matched by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(container.getContext()).load(images.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view the pager drops. If that page comes back, a new view is created
                // and the image is loaded again.
                container.removeView((View) object);
            }
        });
    }

    public void setImages(List<String> urls) {
        images.clear();
        images.addAll(urls);
        // The page count now follows the new list; an empty list gives zero pages.
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0);
    }
}
