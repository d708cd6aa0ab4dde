/*
 * Shows a contact screen. It fetches opening hours and a wechat value through MySelfService and
 * displays them, and lets the user copy that value and start another app's launcher activity.
 * onCreateView only inflates and binds. onViewCreated then builds the handler, sets the title and
 * requests the data, and that order matters because the success callback posts to the handler. The
 * handler fills service_time and service_weixin, and both copy actions read service_weixin back,
 * so they copy whatever that label holds at tap time. The rlPartA panel is hidden by its close
 * icon and by its add button.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class CustomerServiceFragment extends BaseFragment {
    @BindView(R.id.service_time)
    public TextView service_time;
    @BindView(R.id.service_weixin)
    public TextView service_weixin;
    @BindView(R.id.riv_imageview)
    RoundImageView rivImageview;
    @BindView(R.id.iv_closeWin)
    ImageView ivCloseWin;
    @BindView(R.id.btn_goAdd)
    Button btnGoAdd;
    @BindView(R.id.rl_partA)
    RelativeLayout rlPartA;
    /**
     * Set in initHandler on the UI thread; initData's success path posts to it, so it has to exist
     * before initData runs.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.customerservicefragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHandler();
        initView();
        initData();
    }

    private void initView() {
        setTitleName("联系客服");

    }

    @OnClick(R.id.fuzhi)
    public void fuzhi() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Copies the label text as a plain-text clip, then starts the fixed package's launcher
        // activity in a new task. onBtnGoAddClicked repeats these steps and afterwards hides
        // rlPartA.
        ClipboardManager clipboard = (ClipboardManager)
                getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", service_weixin.getText().toString());
        clipboard.setPrimaryClip(clip);
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(comp);
        startActivity(intent);
    }

    @OnClick(R.id.iv_closeWin)
    public void onIvCloseWinClicked() {
        // Unlike the other handlers this one has no ClickUtils check; hiding the panel a second
        // time changes nothing.
        rlPartA.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_goAdd)
    public void onBtnGoAddClicked() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager)
                getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", service_weixin.getText().toString());
        clipboard.setPrimaryClip(clip);
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(comp);
        startActivity(intent);
        rlPartA.setVisibility(View.GONE);
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what 0 is handled, and msg.obj has to be the map stored under the
                // response's data key. String.valueOf turns a missing key into the text null. For
                // example, openday Mon-Fri and opentime 9:00-18:00 give the service-time prefix
                // followed by "Mon-Fri 9:00-18:00".
                if (msg.what == 0) {
                    HashMap dataMap = (HashMap) msg.obj;
                    String opentime = String.valueOf(dataMap.get("opentime"));
                    String openday = String.valueOf(dataMap.get("openday"));
                    service_time.setText("服务时间：" + openday + " " + opentime);
                    service_weixin.setText(String.valueOf(dataMap.get("wechat")));
                }
                return false;
            }
        });
    }

    private void initData() {
        MySelfService.getInstance(getContext()).user_service_qrcode(new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap dataMap) {
                // A response without a data entry sends nothing, and fail is empty, so in both
                // cases the labels keep their layout text.
                if (dataMap.get("data") != null) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = dataMap.get("data");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void fail(HashMap dataMap) {

            }
        }, this));
    }

}
