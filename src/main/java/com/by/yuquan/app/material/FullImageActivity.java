/*
 * Full-screen viewer for one image: it reads the "url" extra, loads it into a PhotoView with Glide
 * and closes on a tap of the image. The download button saves the image on a background thread
 * and, on success, sends a message to a handler created on the main thread, which shows a toast.
 * The title and fullscreen flags are set before setContentView, and the handler is created before
 * any click can be handled.
 */
package com.by.yuquan.app.material;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.base.ClickUtils;
import com.xu.my_library.Tools;

public class FullImageActivity extends Activity {
    @BindView(R.id.photoview)
    public PhotoView photoview;
    private Unbinder unbinder;
    /**
     * Replaced in onCreate by the "url" extra, which is null when the intent lacks it.
     */
    private String imgUrl = "";
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.fullimageactivity_layout);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        initHandler();
        imgUrl = getIntent().getStringExtra("url");
        initIamge(imgUrl);
    }

    private void initIamge(String imgUrl) {
        photoview.enable();
        // With a null or empty url nothing is loaded and tapping the image does not close the
        // screen.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).skipMemoryCache(true)
                    .into(photoview);
            photoview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FullImageActivity.this.finish();
                }
            });
        }
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what 1, the download-success signal, produces a toast.
                if (msg.what == 1) {
                    Toast.makeText(FullImageActivity.this, "图片下载成功", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /**
     * 下载图片
     */
    @OnClick(R.id.down_img)
    public void down_img() {
        // When ClickUtils.isFastClick returns false, the tap is ignored and no download starts.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        ToastUtils.showCenter(this, "开始下载");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Runs off the main thread; a non-null result counts as success. On a null result
                // no message is sent, so the user sees only the "开始下载" toast.
                if (Tools.saveImageToSdCard(FullImageActivity.this, imgUrl, "") != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();
    }
}
