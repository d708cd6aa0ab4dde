/*
 * Connects SplashAdvertisementActivity to its layout. The constructor looks up the image and skip
 * views under the given root and stores them in the activity's fields. It also routes their clicks
 * through a debouncing listener to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.by.yuquan.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.felipecsl.gifimageview.library.GifImageView;

public class SplashAdvertisementActivity_ViewBinding implements Unbinder {
    private SplashAdvertisementActivity target;

    private View ivBgView;
    private View tvJumpView;

    @UiThread
    public SplashAdvertisementActivity_ViewBinding(SplashAdvertisementActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashAdvertisementActivity_ViewBinding(SplashAdvertisementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, citing the quoted description, if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
        target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", GifImageView.class);
        ivBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
        target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
        tvJumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashAdvertisementActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvJump = null;

        ivBgView.setOnClickListener(null);
        ivBgView = null;
        tvJumpView.setOnClickListener(null);
        tvJumpView = null;
    }
}
