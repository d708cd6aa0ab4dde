package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * The signed-in user's own data on the server.
 */
public class MySelfService extends BaseService {
    private static MySelfService instance;

    public static synchronized MySelfService getInstance(Context context) {
        if (instance == null) {
            instance = new MySelfService();
        }
        instance.attach(context);
        return instance;
    }

    public void user_service_qrcode(OnLoadListener<HashMap> listener) {
        post("/api/user/service_qrcode", listener);
    }

    // ---- issue 3: login ----

    /** Confirms the invitation relation of a user who has just signed in. */
    public void postInvitationData(OnLoadListener<HashMap> listener) {
        post("/api/user/invitation", listener);
    }

    // ---- issue 4: settings, account ----

    // ---- issue 5: earnings, withdrawal ----

    // ---- issue 6: fans, favourites ----

    // ---- issue 7: goods ----

    // ---- issue 8: share ----

    /** The share texts (title, prices, coupon, 淘口令, download link, recommended text) and images of a goods. */
    public void getGoodsShareInfo(String id, OnLoadListener<HashMap> listener) {
        post("/api/share/goods_info", listener, "id", id);
    }
}
