/*
 * Connects FullImageActivity to its layout: it stores the PhotoView in the photoview field and
 * sends clicks on the down_img view to down_img(). unbind clears the field and listener, and a
 * second call throws.
 */
package com.by.yuquan.app.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.by.yuquan.app.R;

public class FullImageActivity_ViewBinding implements Unbinder {
  private FullImageActivity target;

  private View viewDownImg;

  @UiThread
  public FullImageActivity_ViewBinding(FullImageActivity target) {
    // Without an explicit source view, lookups are made in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullImageActivity_ViewBinding(final FullImageActivity target, View source) {
    this.target = target;

    View view;
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.down_img, "method 'down_img'");
    viewDownImg = view;
    // The debouncing listener keeps a rapid repeated tap from calling down_img a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.down_img();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullImageActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoview = null;

    viewDownImg.setOnClickListener(null);
    viewDownImg = null;
  }
}
