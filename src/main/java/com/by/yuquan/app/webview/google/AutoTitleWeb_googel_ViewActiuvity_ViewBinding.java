/*
 * Binds an AutoTitleWeb_googel_ViewActiuvity's views through ButterKnife. The constructor finds
 * the DWebView1 and stores it in the activity's webView field, then routes clicks on the back
 * button to target.back(). unbind() later clears that field and the listener, so the activity is
 * no longer referenced.
 */
package com.by.yuquan.app.webview.google;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class AutoTitleWeb_googel_ViewActiuvity_ViewBinding implements Unbinder {
  private AutoTitleWeb_googel_ViewActiuvity target;

  private View view2131232141;

  @UiThread
  public AutoTitleWeb_googel_ViewActiuvity_ViewBinding(AutoTitleWeb_googel_ViewActiuvity target) {
    // Searches from the window's decor view, so setContentView must already have run; a missing id
    // makes the required-view lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoTitleWeb_googel_ViewActiuvity_ViewBinding(final AutoTitleWeb_googel_ViewActiuvity target,
      View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DWebView1.class);
    view = Utils.findRequiredView(source, R.id.titleBar_back, "method 'back'");
    view2131232141 = view;
    // The debouncing listener drops taps while a previous click is still being dispatched, so
    // quick repeats call back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoTitleWeb_googel_ViewActiuvity target = this.target;
    // The first unbind() nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view2131232141.setOnClickListener(null);
    view2131232141 = null;
  }
}
