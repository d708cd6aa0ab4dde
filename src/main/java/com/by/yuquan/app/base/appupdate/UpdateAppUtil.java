/*
 * A shared instance holds the latest caller's application context. updateApp asks ConfigService
 * for the app version and compares version_code with the installed version code. The result goes
 * first to the optional handler. Then, for a manual check only, a main-thread step either shows a
 * toast or opens download_url with ACTION_VIEW.
 */
package com.by.yuquan.app.base.appupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Asks the server for the newest version. The handler (may be null) gets what 0 when it is newer
 * than the app's, 201 when not. A manual check opens the newer version's download page, or says
 * the app is up to date.
 */
public class UpdateAppUtil {
    private static UpdateAppUtil instance;
    private Context context;

    public static synchronized UpdateAppUtil getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateAppUtil();
        }
        // The application context is kept so the singleton does not hold on to a screen. Each call
        // replaces it.
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    public void updateApp(final boolean manual, final Handler handler) {
        // Copied into a local so that a later getInstance call cannot change the context this
        // request uses.
        final Context context = this.context;
        ConfigService.getInstance(context).getAppVersion(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                final HashMap data = (HashMap) map.get("data");
                int newest;
                try {
                    // "12" parses. "12.0", a missing value or missing data throws here, and the
                    // check ends with no handler message and no toast.
                    newest = Integer.valueOf(String.valueOf(data.get("version_code")));
                } catch (Exception e) {
                    return;
                }
                // The comparison is strict, so equal codes count as up to date. Server 12 with
                // installed 11 sends 0; server 11 with installed 11 sends 201.
                final boolean newer = newest > AppUtils.getVerCode(context);
                if (handler != null) {
                    handler.sendEmptyMessage(newer ? 0 : 201);
                }
                if (!manual) {
                    return;
                }
                // The toast and the activity start are posted to the main looper, because the
                // listener's thread is not known here.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!newer) {
                            ToastUtils.showCenter(context, "已是最新版本");
                            return;
                        }
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(data.get("download_url"))));
                            // Needed because the context is an application context, not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.showCenter(context, "无法打开下载页面");
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        });
    }
}
