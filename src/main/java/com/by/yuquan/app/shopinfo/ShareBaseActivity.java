/*
 * Holds the flow the share screens have in common. initShare reads the goods id and asks the
 * server for the share info. Through a Handler it then stores the info in shareMap, lets the
 * subclass fill its views and builds the image strip. Subclasses must set their layout and bind
 * their views before calling initShare, because the handler uses findViewById(R.id.listView) and
 * showShareInfo. composeText builds the text from shareMap, and shareLayoutClick routes each
 * channel row to saving images, opening WeChat or a plain-text send. Image saving runs on a
 * background thread and reports back to the same Handler with message 1.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.xu.my_library.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the share screens have in common: the goods' share info (extra "id") from the server, its
 * images in listView, copying the text, saving the selected images and the share channels.
 */
public abstract class ShareBaseActivity extends BaseActivity {
    /**
     * Read from the launching intent's "id" extra in initShare.
     */
    protected String goodsId;
    /**
     * Null until the server answers; the click handlers test this to ignore taps before then.
     */
    protected HashMap shareMap;
    /**
     * Created in initImages, so null until the share info arrives.
     */
    protected ShareImageAdapter adapter;
    /**
     * Handles what 0, the share info, and what 1, the save result: arg1 holds the saved count and
     * obj the open-WeChat flag.
     */
    protected Handler handler;

    /** Fills the screen from the server's share info. */
    protected abstract void showShareInfo(HashMap dataMap);

    /** The text that copy and the share channels hand on. */
    protected abstract String getShareText();

    /** The number of selected images changed. */
    protected void showSelectCount(int count) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Must run after setContentView and view binding. The network callback only posts a message,
     * so views are touched on the thread that created the Handler, the one initShare runs on.
     */
    protected void initShare() {
        goodsId = getIntent().getStringExtra("id");
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    shareMap = (HashMap) msg.obj;
                    showShareInfo(shareMap);
                    // Built after showShareInfo, so the subclass's views are filled before the
                    // adapter first reports a selection count.
                    initImages(findViewById(R.id.listView));
                } else if (msg.what == 1) {
                    if (msg.arg1 > 0) {
                        ToastUtils.showCenter(ShareBaseActivity.this, "已保存" + msg.arg1 + "张图片，文案已复制");
                        // obj is the openWx flag that saveImages captured when it started.
                        if ((boolean) msg.obj) {
                            ShareUtils.getInstance(ShareBaseActivity.this).getWxapi().openWXApp();
                        }
                    } else {
                        // saveImages never starts the thread with an empty selection, so arg1 is 0
                        // only when every selected image failed.
                        ToastUtils.showCenter(ShareBaseActivity.this, "图片保存失败");
                    }
                }
                // Returning false lets the Handler fall through to its own handleMessage.
                return false;
            }
        });
        MySelfService.getInstance(this).getGoodsShareInfo(goodsId, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap dataMap) {
                Message message = Message.obtain();
                message.what = 0;
                // Only the "data" entry is passed on; its keys are what showShareInfo and
                // composeText read.
                message.obj = dataMap.get("data");
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap dataMap) {
            }
        }, this));
    }

    private void initImages(RecyclerView listView) {
        ArrayList<String> urls = new ArrayList<>();
        // Any value under "images" that is not an ArrayList gives an empty strip.
        if (shareMap.get("images") instanceof ArrayList) {
            for (Object url : (ArrayList) shareMap.get("images")) {
                urls.add(String.valueOf(url));
            }
        }
        adapter = new ShareImageAdapter(this, urls, new ShareImageAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChange(int selectedCount) {
                showSelectCount(selectedCount);
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(adapter);
        // Reports the starting selection; with at least one image the adapter preselects the
        // first, so the count shows 1.
        showSelectCount(adapter.getSelectedUrls().size());
    }

    /** The share text from the server's parts; the flags add earnings, download link, 淘口令 and recommended text. */
    protected String composeText(boolean earnings, boolean path, boolean tkl, boolean tuijian) {
        StringBuilder text = new StringBuilder(String.valueOf(shareMap.get("title")));
        text.append("\n【原价】¥").append(shareMap.get("before_price"));
        text.append("\n【券后价】¥").append(shareMap.get("after_price"));
        // The three arrays run in step: index i pairs a key, its label and whether to include it.
        // The coupon is always included, and the last two parts get only a newline.
        String[] parts = {"coupon_money", "earnings", "download_url", "tkl_text", "tuijian"};
        String[] labels = {"\n【优惠券】¥", "\n【再省】¥", "\n【下载地址】", "\n", "\n"};
        boolean[] shown = {true, earnings, path, tkl, tuijian};
        for (int i = 0; i < parts.length; i++) {
            String part = String.valueOf(shareMap.get(parts[i]));
            // A part is skipped when empty, missing (String.valueOf gives "null") or exactly "0".
            // For example, coupon_money "5" appends a line 【优惠券】¥5, while "0" appends nothing.
            if (shown[i] && !TextUtils.isEmpty(part) && !"null".equals(part) && !"0".equals(part)) {
                text.append(labels[i]).append(part);
            }
        }
        return text.toString();
    }

    protected void copyText(String text, String toast) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        // A null toast lets saveImages copy silently and report once, after the images are saved.
        if (toast != null) {
            ToastUtils.showCenter(this, toast);
        }
    }

    /** bc_layout / down_copy_wenan_layout save and copy; WeChat rows through its SDK; QQ rows through Android's share. */
    public void shareLayoutClick(View view) {
        // The same gate as the copy buttons: the action runs only when isFastClick returns true
        // and the share info has arrived.
        if (!ClickUtils.isFastClick() || shareMap == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.bc_layout:
            case R.id.down_copy_wenan_layout:
                saveImages(false);
                break;
            case R.id.pyq_layout:
            case R.id.weinxin_layout:
                // Checked before saving, so nothing is written when WeChat cannot be opened
                // afterwards.
                if (!ShareUtils.getInstance(this).isWeiXinAppInstall()) {
                    ToastUtils.showCenter(this, "未安装微信");
                    return;
                }
                saveImages(true);
                break;
            case R.id.qq_layout:
            case R.id.qqkongjian_layout:
                // The row's id picks the target package, and the same id picks the not-installed
                // message below.
                String pkg = view.getId() == R.id.qq_layout ? "com.tencent.mobileqq" : "com.qzone";
                if (!Tools.isAppAvilible(this, pkg)) {
                    ToastUtils.showCenter(this, view.getId() == R.id.qq_layout ? "未安装QQ" : "未安装QQ空间");
                    return;
                }
                // Only the share text is sent on the QQ rows; no images are attached.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getShareText());
                intent.setPackage(pkg);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /** Copies the text and writes the selected images to the pictures storage; openWx opens WeChat afterwards. */
    private void saveImages(final boolean openWx) {
        // Falls back to an empty list while the adapter does not exist, which ends in the 请选择图片
        // toast.
        final ArrayList<String> urls = adapter == null ? new ArrayList<String>() : adapter.getSelectedUrls();
        if (urls.isEmpty()) {
            ToastUtils.showCenter(this, "请选择图片");
            return;
        }
        // Copied first, on the calling thread, so the text is on the clipboard even if every image
        // fails.
        copyText(getShareText(), null);
        new Thread() {
            @Override
            public void run() {
                int saved = 0;
                // One timestamp per batch plus the index gives distinct names, such as
                // <time>_0.jpg and <time>_1.jpg.
                long time = System.currentTimeMillis();
                for (int i = 0; i < urls.size(); i++) {
                    // A null result from saveImageToSdCard counts as a failed image; the other
                    // images still run.
                    if (Tools.saveImageToSdCard(ShareBaseActivity.this, urls.get(i), time + "_" + i + ".jpg") != null) {
                        saved++;
                    }
                }
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = saved;
                message.obj = openWx;
                // Sending the result to handler moves the toast and the WeChat launch off this
                // worker thread.
                handler.sendMessage(message);
            }
        }.start();
    }
}
