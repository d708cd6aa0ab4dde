/*
 * Turns a map of parameters into a screen launch. The shared instance reads the "url" entry, and
 * when it renders as non-empty text it opens AutoTitleWebViewActiuvity with that text as the "url"
 * extra. A null map, or one without a usable url, does nothing.
 */
package com.by.yuquan.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;

import java.util.Map;

/**
 * Opens the screen that a server-given map describes: a "url" opens that page.
 */
public class ActivityManager {
    private static ActivityManager instance;

    /**
     * Synchronized so that two first callers cannot each create an instance.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void startActivity(Context context, Map params) {
        if (params == null) {
            return;
        }
        Object url = params.get("url");
        if (url != null && !TextUtils.isEmpty(String.valueOf(url))) {
            Intent intent = new Intent(context, AutoTitleWebViewActiuvity.class);
            intent.putExtra("url", String.valueOf(url));
            // A context that is not an Activity has no task to start into, so Android needs
            // FLAG_ACTIVITY_NEW_TASK and throws without it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
