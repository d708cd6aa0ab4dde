/*
 * Hosts three screens (mobile login, forgotten password and register) in the container fl_parent
 * and switches between them by hiding the visible one and adding or showing the requested one.
 * Each fragment is added under its class name as tag, so after the activity is recreated the same
 * instances can be found again instead of being added twice. currentFragment is the shared state
 * that records what is visible. switchFragmet only builds the transaction; the caller must commit
 * it.
 */
package com.by.yuquan.app.login;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

//          新登录界面选择
public class MyLoginSelectActivity extends BaseActivity {

    /**
     * Fragment that the last switchFragmet call made visible; null until the first switch, and
     * hidden by the next one.
     */
    public Fragment currentFragment = null;

    public YsysMyLoginMobileFragment loginFragment;
    public YsysMyForgetPwdFragment forgetFragment;
    public YsysMyRegisterFragment registerFragment;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_login_select);

        // A non-null bundle means the fragment manager has already re-added the fragments that
        // existed before, so creating new ones here would stack duplicates in fl_parent.
        if (savedInstanceState == null) {
            dealData();
        } else {
            dealData2();
        }
    }

    private void dealData() {
        loginFragment = new YsysMyLoginMobileFragment();
        forgetFragment = new YsysMyForgetPwdFragment();
        registerFragment = new YsysMyRegisterFragment();
        this.switchFragmet(loginFragment).commit();
    }

    private void dealData2() {
       // These tags are the class names used by switchFragmet when adding, so a fragment that was
       // never added comes back as null.
       loginFragment = (YsysMyLoginMobileFragment) getSupportFragmentManager().findFragmentByTag(YsysMyLoginMobileFragment.class.getName());
       forgetFragment = (YsysMyForgetPwdFragment) getSupportFragmentManager().findFragmentByTag(YsysMyForgetPwdFragment.class.getName());
       registerFragment  = (YsysMyRegisterFragment) getSupportFragmentManager().findFragmentByTag(YsysMyRegisterFragment.class.getName());
        // A fragment that was never opened is not restored; the one that was shown is hidden by
        // the switch back to login.
        if (forgetFragment == null) {
            forgetFragment = new YsysMyForgetPwdFragment();
        } else if (!forgetFragment.isHidden()) {
            currentFragment = forgetFragment;
        }
        if (registerFragment == null) {
            registerFragment = new YsysMyRegisterFragment();
        } else if (!registerFragment.isHidden()) {
            currentFragment = registerFragment;
        }
        this.switchFragmet(loginFragment).commit();
    }

    /**
     * Adds the fragment under its class-name tag the first time and shows it on later calls,
     * hiding currentFragment in both cases. Example: login visible, register not yet added, so the
     * transaction hides login and adds register; switching back to login then hides register and
     * shows login. currentFragment is updated before the caller commits.
     */
    public FragmentTransaction switchFragmet(Fragment fragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                beginTransaction.hide(currentFragment);
            }
            beginTransaction.add(R.id.fl_parent, fragment, fragment.getClass().getName());
        } else {
            if (currentFragment != null) {
                beginTransaction.hide(currentFragment);
            }
            beginTransaction.show(fragment);
        }
        currentFragment = fragment;
        return beginTransaction;

    }

    @Override
    public void onClick(View v) {

    }
}
