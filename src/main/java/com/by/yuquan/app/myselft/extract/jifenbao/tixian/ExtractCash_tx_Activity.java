/*
 * Hosts the withdrawal screen in a single fragment. onCreate creates an ExtractCash_tx_Fragment,
 * passes it the tag "money" when the launching intent carries that tag, and commits it into
 * R.id.rl_layout. onActivityResult passes each result this activity receives on to every fragment
 * in the support fragment manager, so the hosted fragment sees it too.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

import java.util.List;

/**
 * 提现
 */
public class ExtractCash_tx_Activity extends BaseActivity{
    private FragmentManager fm;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extractcash_tx_activity_layout);
        String tag = getIntent().getStringExtra("tag");
        fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        ExtractCash_tx_Fragment fragment = new ExtractCash_tx_Fragment();
        // Comparing from the literal keeps a missing extra (null) safe; any other tag leaves the
        // fragment's tag unset.
        if("money".equals(tag)){
            fragment.setFragmentTag("money");
        }
        fragmentTransaction.replace(R.id.rl_layout,fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fm is assigned in onCreate, so this relies on onCreate having run first.
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
