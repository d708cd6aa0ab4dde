/*
 * Connects the registration fragment to its layout: it finds six views by id, stores them in the
 * fragment's fields and sends clicks on the code label and the register button to onViewClicked.
 * The constructor needs a source view that contains every id, otherwise the required lookups
 * throw. unbind clears the fields and listeners and may be called only once.
 */
package com.by.yuquan.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class YsysMyRegisterFragment_ViewBinding implements Unbinder {
  private YsysMyRegisterFragment target;

  /**
   * Kept so unbind can remove the click listener; rl_register has no field on the fragment, so
   * this is the only reference to it.
   */
  private View viewTvGetVerification;

  private View viewRlRegister;

  @UiThread
  public YsysMyRegisterFragment_ViewBinding(final YsysMyRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    // This view is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_verification, "field 'tvGetVerification' and method 'onViewClicked'");
    target.tvGetVerification = Utils.castView(view, R.id.tv_get_verification, "field 'tvGetVerification'", TextView.class);
    viewTvGetVerification = view;
    // Both click targets use debouncing listeners, so a rapid repeated tap does not reach
    // onViewClicked a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    target.etInvitation = Utils.findRequiredViewAsType(source, R.id.et_invitation, "field 'etInvitation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_register, "method 'onViewClicked'");
    viewRlRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YsysMyRegisterFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etVerification = null;
    target.tvGetVerification = null;
    target.etPwd = null;
    target.etPwd2 = null;
    target.etInvitation = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the fragment.
    viewTvGetVerification.setOnClickListener(null);
    viewTvGetVerification = null;
    viewRlRegister.setOnClickListener(null);
    viewRlRegister = null;
  }
}
