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

    /** The signed-in user's team: counts, referrer card and one page (from 1) of fans of the type (1-6) matching keyword. */
    public void userTeamInfo(int page, int type, String keyword, OnLoadListener<HashMap> listener) {
        post("/api/team/info", listener, "page", page, "type", type, "keyword", keyword);
    }

    /** The user's favourite goods, newest first. */
    public void getCollectList(OnLoadListener<HashMap> listener) {
        post("/api/collect/list", listener);
    }

    /** ids: goods ids, comma-separated. */
    public void delCollect(String ids, OnLoadListener<HashMap> listener) {
        post("/api/collect/del", listener, "ids", ids);
    }

    /** The goods the user has viewed, newest first. */
    public void getFootprintList(OnLoadListener<HashMap> listener) {
        post("/api/footprint/list", listener);
    }

    public void delFootprint(String ids, OnLoadListener<HashMap> listener) {
        post("/api/footprint/del", listener, "ids", ids);
    }

    // ---- issue 7: goods ----
    /** Adds the goods to the user's favourites: goods_id, title, pict_url, price. */
    public void addCollect(String goodsId, String title, String pictUrl, String price, OnLoadListener<HashMap> listener) {
        post("/api/collect/add", listener, "goods_id", goodsId, "title", title, "pict_url", pictUrl, "price", price);
    }

    /** Records that the user viewed the goods (same fields as addCollect). */
    public void addFootprint(String goodsId, String title, String pictUrl, String price, OnLoadListener<HashMap> listener) {
        post("/api/footprint/add", listener, "goods_id", goodsId, "title", title, "pict_url", pictUrl, "price", price);
    }

    // ---- issue 8: share ----

    /** The share texts (title, prices, coupon, 淘口令, download link, recommended text) and images of a goods. */
    public void getGoodsShareInfo(String id, OnLoadListener<HashMap> listener) {
        post("/api/share/goods_info", listener, "id", id);
    }
}
