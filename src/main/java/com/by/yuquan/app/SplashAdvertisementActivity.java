/*
 * Shows a start-up advertisement fetched from the config service, then hands off to the main tab
 * screen. onCreate shows a loading dialog, binds the views, creates the Handler and then requests
 * the ad info. Both the success and failure callbacks post onto that Handler, so their UI work
 * runs on the thread that created it. On success the image loads into the GIF view, the image
 * becomes clickable when a link exists, and a delayed task opens the main tabs after the
 * configured number of seconds. Every exit (timeout, skip text, ad click, failure or a parsing
 * error) starts the main tabs and finishes this screen.
 */
package com.by.yuquan.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

public class SplashAdvertisementActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    GifImageView ivBg;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    /**
     * Created in initView on the main thread; the request callbacks post to it, so it must exist
     * before requetData runs, and onDestroy empties its queue.
     */
    private Handler handler;
    /**
     * Shown in onCreate while the ad info loads, and dismissed on each outcome and in onDestroy,
     * each time guarded by isShowing.
     */
    private LoadingDialog loadingDialog;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad_layout);
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);
        loadingDialog.show();
        // Binding happens before the request, so ivBg is already set when a callback loads the
        // image into it.
        unbinder = ButterKnife.bind(this);
        initView();
        dealData();
    }

    private void initView() {
        handler = new Handler();
    }

    private void dealData() {
        AppApplication.loadUserConfig(this);
        requetData();
    }

    private void requetData() {
        ConfigService.getInstance(this).getAdInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap answer) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Expects the response to hold a map under the key data; a missing key
                            // or another type throws and falls through to the catch, which goes
                            // straight to the main tabs.
                            HashMap map = (HashMap) answer.get("data");
                            String appAdImg = String.valueOf(map.get("app_ad_img"));
                            // A null link becomes an empty string, so the isEmpty check below
                            // alone decides whether the image is clickable.
                            final String appAdUrl = map.get("app_ad_url") == null ? "" : String.valueOf(map.get("app_ad_url"));
                            // app_ad_time is in seconds. A missing or non-numeric value makes
                            // valueOf throw, which lands in the catch below and opens the main tabs.
                            int adTime = Integer.valueOf(String.valueOf(map.get("app_ad_time")));
                            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
                            // The decoded image is cached on disk, and a half-size thumbnail is
                            // shown while the full image loads.
                            Glide.with(SplashAdvertisementActivity.this).load(appAdImg).thumbnail(0.5f).apply(options).into(ivBg);
                            if (!TextUtils.isEmpty(appAdUrl)) {//如果返回的url  不为空时候才可以 点击跳转
                                // This replaces the click listener attached at bind time, so from
                                // here on image clicks run this lambda instead of onViewClicked.
                                ivBg.setOnClickListener(view -> {
                                    // Continues only when isFastClick returns true.
                                    if (!ClickUtils.isFastClick()) {
                                        return;
                                    }
                                    // The main tabs are started before the link is handed to
                                    // ActivityManager under the key url.
                                    Intent intent = new Intent(SplashAdvertisementActivity.this, MainTabAcitivity.class);
                                    startActivity(intent);
                                    LinkedTreeMap urlParams = new LinkedTreeMap();
                                    urlParams.put("url", appAdUrl);
                                    ActivityManager.getInstance().startActivity(SplashAdvertisementActivity.this, urlParams);
                                    finish();
                                    handler.removeMessages(0);
                                });
                            }
                            // Zero falls back to two seconds, so 0 gives a 2000 ms wait and 5
                            // gives 5000 ms; a negative value is passed on, and the task runs at
                            // once.
                            if (adTime == 0) {
                                adTime = 2;
                            }
                            // After adTime seconds the main tabs open and this screen finishes,
                            // unless onDestroy has already emptied the Handler.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(SplashAdvertisementActivity.this,
                                            MainTabAcitivity.class);
                                    startActivity(intent);
                                    finish();

                                }
                            }, adTime * 1000);

                            // The dialog is dismissed only after the timer is set, so it covers
                            // the whole parsing step.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            e.printStackTrace();
                            startActivity(new Intent(SplashAdvertisementActivity.this, MainTabAcitivity.class));
                            finish();
                        }
                    }
                });
            }

            @Override
            public void fail(final HashMap error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Shows the server text under msg; when that key is missing, the toast
                        // reads null.
                        ToastUtils.show(SplashAdvertisementActivity.this, String.valueOf(error.get("msg")));
                        Intent intent = new Intent(SplashAdvertisementActivity.this,
                                MainTabAcitivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }

        }, this));
    }

    /**
     * Only the skip text acts here; the image case does nothing in this method.
     */
    @OnClick({R.id.iv_bg, R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                break;
            case R.id.tv_jump:
                startActivity(new Intent(this, MainTabAcitivity.class));
                finish();
                handler.removeMessages(0);
                break;
        }
    }

    /**
     * Returning false without calling super leaves key-down events unhandled by this activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A pending auto-advance must not start the main tabs from a screen that is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Back presses are ignored, so the user leaves only by the timeout, the skip text, the ad link
     * or a failure.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public void onClick(View view) {

    }
}
