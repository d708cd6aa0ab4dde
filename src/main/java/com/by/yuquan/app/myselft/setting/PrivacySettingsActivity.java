/*
 * Shows and changes two privacy switches on one screen. On creation it requests the current values
 * and sets each switch from the matching "1" flag in the response's data map. When the user taps a
 * switch, it reads the new checked state and sends it to the server, passing close as the opposite
 * of that state. If the reply code is anything but "0", it shows a toast and flips the switch
 * back. Network callbacks are posted through a main-thread Handler because they update views.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

/**
 * DESC 隐私设置
 */
public class PrivacySettingsActivity extends BaseActivity {

    /**
     * Both switches are bound by Butter Knife, and their taps are routed to onViewClicked.
     */
    @BindView(R.id.sb_ios_ddyc)
    SwitchButton sbIosDdyc;
    @BindView(R.id.sb_ios_grxxyc)
    SwitchButton sbIosGrxxyc;

    private Handler handler;
    /**
     * Mirrors the order switch's checked state; the failure path inverts it to roll the switch
     * back.
     */
    private boolean orderIsTrue;//隐藏订单信息
    private boolean userIsTrue;//隐藏个人信息
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        // The binding must happen before initView and dealData, since the response handler writes
        // to these switch fields.
        unbinder = ButterKnife.bind(this);
        initView();
        dealData();
    }

    private void initView() {
        setTitleName("隐私设置");
        handler = new Handler();
    }

    private void dealData() {
        requestResult();
    }

    /**
     * 获取隐私值
     */
    private void requestResult() {
        // The listener is wrapped with this activity, tying the callback to the activity's
        // lifecycle.
        MySelfService.getInstance(this).getPrivacySettings(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap hashMap) {
                // Posting to the Handler, created on the main thread in initView, moves the view
                // updates onto that thread whatever thread delivers the response.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (null != hashMap){
                                if ( hashMap.size()>0){
                                    // A missing "data" entry makes the next line throw; the catch
                                    // below prints it and leaves both switches unchanged.
                                    HashMap data = (HashMap) hashMap.get("data");
                                    String ifShowUser = String.valueOf(data.get("if_show_user"));//1:开 0:关
                                    String ifShowOrder = String.valueOf(data.get("if_show_order"));
                                    // String.valueOf turns an Integer 1 into "1" and a missing key
                                    // into "null", so only a value printing as "1" checks the
                                    // switch.
                                    userIsTrue ="1".equals(ifShowUser);
                                    sbIosGrxxyc.setChecked(userIsTrue);
                                    orderIsTrue =  "1".equals(ifShowOrder);
                                    sbIosDdyc.setChecked(orderIsTrue);
                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A failed load leaves both switches at their layout defaults.
            @Override
            public void fail(HashMap hashMap) {

            }
        },this));
    }
    /**
     * type selects which switch a failure rolls back ("user" or anything else for order); close is
     * sent as the inverse of the switch's checked state.
     */
    private void requestSetResult(final String type, boolean close){
        MySelfService.getInstance(this).setPrivacySettings(type,close, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != msg){
                            if ( msg.size()>0){
                                // A reply without a code yields "null", which fails the "0" test
                                // and triggers the rollback.
                                String code = String.valueOf(msg.get("code"));
                                if (TextUtils.isEmpty(code) || !"0".equals(code)){
                                    ToastUtils.showCenter(PrivacySettingsActivity.this,"设置失败,请重试");
                                    // Rollback inverts the stored flag and reapplies it. For
                                    // example, a switch just turned on (flag true) is set back to
                                    // off.
                                    if (type.equals("user")) {
                                        userIsTrue = !userIsTrue;
                                        sbIosGrxxyc.setChecked(userIsTrue);
                                    }else {
                                        orderIsTrue = !orderIsTrue;
                                        sbIosDdyc.setChecked(orderIsTrue);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap hashMap) {

            }
        },this));
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * 1:开
     * 0:关
     * @param view
     */
    @OnClick({R.id.sb_ios_ddyc, R.id.sb_ios_grxxyc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sb_ios_ddyc:
                //隐藏订单信息
                orderIsTrue = sbIosDdyc.isChecked();
                // Checked true sends close=false, and unchecked sends close=true.
                requestSetResult("order", !orderIsTrue);
                break;
           case R.id.sb_ios_grxxyc:
               //隐藏个人信息
               userIsTrue = sbIosGrxxyc.isChecked();
               requestSetResult("user",!userIsTrue);
           default:
               break;
        }

    }
}
