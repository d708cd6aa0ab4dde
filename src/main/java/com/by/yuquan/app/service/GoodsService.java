package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Goods on the server: search and one goods' detail.
 */
public class GoodsService extends BaseService {
    private static GoodsService instance;

    public static synchronized GoodsService getInstance(Context context) {
        if (instance == null) {
            instance = new GoodsService();
        }
        instance.attach(context);
        return instance;
    }

    /** sort: zh, yjbl (佣金比例), qhj (券后价) or xl (销量); order: asc or desc; page from 1. */
    public void goodsSearch(String keyword, String sort, String order, int page, OnLoadListener<HashMap> listener) {
        post("/api/goods/search", listener, "keyword", keyword, "sort", sort, "order", order, "page", page);
    }

    /** data: the goods (see stubs/server/data/goods.json) with the shop and first review. */
    public void goodsDetail(String id, OnLoadListener<HashMap> listener) {
        post("/api/goods/detail", listener, "id", id);
    }
}
