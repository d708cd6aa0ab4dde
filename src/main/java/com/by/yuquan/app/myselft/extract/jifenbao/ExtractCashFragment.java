/*
 * Withdraws 集分宝 to the user's bound Alipay account. Each time the fragment becomes visible,
 * initData reads the account from the saved USERINFO and asks the server for the balance figures.
 * Server replies reach the views through one Handler: what 0 fills in the figures, and what 1
 * shows the withdrawal result and reloads. submit checks the typed amount against withdrawable and
 * withdraw_size, both parsed from the last figures reply, before it asks the server to withdraw.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_Activity;
import com.by.yuquan.app.myselft.setting.BindingZfbActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 集分宝 withdrawal: the balance, withdrawable and pending 集分宝 from the server, the Alipay
 * account from the saved USERINFO, and a withdrawal of a whole number of 集分宝 to it.
 */
public class ExtractCashFragment extends BaseFragment {
    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.jifenbaoNum)
    TextView jifenbaoNum;
    @BindView(R.id.ketixian)
    TextView ketixian;
    @BindView(R.id.tixianzhong)
    TextView tixianzhong;
    @BindView(R.id.zhifubao_logo)
    ImageView zhifubao_logo;
    @BindView(R.id.zhifuName)
    TextView zhifuName;
    @BindView(R.id.changedZhiFuType)
    TextView changedZhiFuType;
    @BindView(R.id.tixian_guize)
    TextView tixian_guize;
    @BindView(R.id.tishi_guize)
    TextView tishi_guize;
    @BindView(R.id.zhanghao)
    TextView zhanghao;
    @BindView(R.id.tixian_edt)
    EditText tixian_edt;
    @BindView(R.id.jifenbaoNum_txt)
    TextView jifenbaoNum_txt;
    @BindView(R.id.ketixian_txt)
    TextView ketixian_txt;
    @BindView(R.id.tixianzhong_txt)
    TextView tixianzhong_txt;

    private Handler handler;
    /**
     * Parsed from the reply's "ketixian"; it stays 0 until a reply parses, so before then every
     * positive amount is refused as too much.
     */
    private long withdrawable = 0;
    /**
     * Smallest amount submit accepts, from "withdraw_size"; 0 means no minimum.
     */
    private long withdraw_size = 0;
    /**
     * Account read by initAccountView; empty means none is bound, and submit then opens the
     * binding screen.
     */
    private String withdraw_to = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.extractcashfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("集分宝提现");
        if (getActivity() instanceof MainTabAcitivity) {
            titleBar_back.setVisibility(View.INVISIBLE);
        }
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("明细");
        right_text_layout.setVisibility(View.VISIBLE);
        jifenbaoNum_txt.setText("集分宝余额");
        ketixian_txt.setText("可提现");
        tixianzhong_txt.setText("提现中");
        zhifuName.setText("支付宝");
        // Created on the main thread in onViewCreated, before onResume first calls initData, so
        // the server callbacks always have a handler to post to.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The views may already have been cleared by the time a reply arrives; in that
                // case the message is dropped and no view is touched.
                if (jifenbaoNum == null) {
                    return false;
                }
                HashMap data = (HashMap) msg.obj;
                if (msg.what == 0) {
                    initDataView(data);
                } else if (msg.what == 1) {
                    ToastUtils.showCenter(getContext(), String.valueOf(data.get("msg")));
                    tixian_edt.setText("");
                    // Clears the typed amount and reloads, so the figures show the balance after
                    // the withdrawal.
                    initData();
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // returning from the Alipay binding screen shows the new account
        if (!isHidden()) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is switched by hide and show gets no onResume, so it reloads here when
        // it is shown again.
        if (!hidden) {
            initData();
        }
    }

    private void initData() {
        initAccountView();
        MySelfService.getInstance(getContext()).getJifenbaoInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // A reply without "data" leaves the figures from the previous load on screen.
                if (result.get("data") != null) {
                    handler.sendMessage(handler.obtainMessage(0, result.get("data")));
                }
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    private void initDataView(HashMap data) {
        // If a value is missing or not whole, the catch keeps the previous values. For example,
        // "ketixian" "12.5" fails Long parsing and leaves withdrawable as it was. If "ketixian"
        // parses but "withdraw_size" fails, only withdrawable changes.
        try {
            withdrawable = Long.valueOf(String.valueOf(data.get("ketixian")));
            withdraw_size = Long.valueOf(String.valueOf(data.get("withdraw_size")));
        } catch (Exception e) {
        }
        // The texts are shown as sent, so a missing key shows "null".
        jifenbaoNum.setText(String.valueOf(data.get("jifenbao")));
        ketixian.setText(String.valueOf(data.get("ketixian")));
        tixianzhong.setText(String.valueOf(data.get("tixianzhong")));
        tixian_guize.setText(String.valueOf(data.get("remark")));
        tishi_guize.setText(String.valueOf(data.get("tishi")));
    }

    /** The Alipay account bound to this user, as the saved USERINFO has it. */
    private void initAccountView() {
        // Reset first, so that a failed parse below shows the unbound state instead of an account
        // from an earlier load.
        withdraw_to = "";
        String withdraw_to_name = "";
        try {
            // Gson returns null for an empty string, so the call on userData then throws, the
            // catch takes it, and the account stays empty.
            HashMap userData = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", "")), HashMap.class);
            if (userData.get("withdraw_to") != null) {
                withdraw_to = String.valueOf(userData.get("withdraw_to"));
            }
            if (userData.get("withdraw_to_name") != null) {
                withdraw_to_name = String.valueOf(userData.get("withdraw_to_name"));
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(withdraw_to)) {
            zhanghao.setText("未绑定支付宝");
            changedZhiFuType.setText("去绑定");
        } else {
            // For example, account "abc" with name "X" shows "abc(X)", and with no name it shows
            // "abc".
            zhanghao.setText(withdraw_to + (TextUtils.isEmpty(withdraw_to_name) ? "" : "(" + withdraw_to_name + ")"));
            changedZhiFuType.setText("更换");
        }
    }

    @OnClick(R.id.right_text_layout)
    public void right_text_layout() {
        startActivity(new Intent(getContext(), ExtractcashDetailed_tx_Activity.class));
    }

    @OnClick(R.id.changedZhiFuType)
    public void changedZhiFuType() {
        startActivity(new Intent(getContext(), BindingZfbActivity.class));
    }

    @OnClick(R.id.zhifu_layout)
    public void zhifuLayoutClick() {
        startActivity(new Intent(getContext(), BindingZfbActivity.class));
    }

    @OnClick(R.id.tiquAll_layout)
    public void onAllClick() {
        // Fills in the whole withdrawable amount; this is 0 until the first figures reply parses.
        tixian_edt.setText(String.valueOf(withdrawable));
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Returns without a message unless ClickUtils.isFastClick allows this tap.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        String num = tixian_edt.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            ToastUtils.showCenter(getContext(), "请输入提取数量");
            return;
        }
        long amount;
        // Only a whole number in Long range parses; "10.5" or a 20-digit number both get the
        // whole-number message.
        try {
            amount = Long.valueOf(num);
        } catch (NumberFormatException e) {
            ToastUtils.showCenter(getContext(), "请输入整数个集分宝");
            return;
        }
        // The checks run in this order. With withdrawable 100 and withdraw_size 10, typing 150
        // gets the shortage message and typing 5 gets the minimum message. The account is checked
        // only after both pass.
        if (amount > withdrawable) {
            ToastUtils.showCenter(getContext(), "可提现集分宝不足");
            return;
        }
        if (amount < withdraw_size) {
            ToastUtils.showCenter(getContext(), "提取数量不能少于" + withdraw_size + "个");
            return;
        }
        if (TextUtils.isEmpty(withdraw_to)) {
            ToastUtils.showCenter(getContext(), "请先绑定支付宝");
            startActivity(new Intent(getContext(), BindingZfbActivity.class));
            return;
        }
        // Sends the trimmed text as typed, not the parsed amount, so "007" goes to the server as
        // "007".
        MySelfService.getInstance(getContext()).jifenbaoCash(num, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // The handler shows the reply's "msg"; a failed request shows nothing and keeps
                // the typed amount.
                handler.sendMessage(handler.obtainMessage(1, result));
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }
}
