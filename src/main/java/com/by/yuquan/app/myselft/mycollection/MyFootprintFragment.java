package com.by.yuquan.app.myselft.mycollection;

import android.annotation.SuppressLint;

import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 我的足迹: the goods the user has viewed, from the server; edits and deletes like the favourites
 * page, with the EventBus message what 74.
 */
@SuppressLint("ValidFragment")
public class MyFootprintFragment extends MyCollectionFragment {

    public MyFootprintFragment() {
        super();
    }

    public MyFootprintFragment(OnSelectedListener listener) {
        super(listener);
    }

    @Override
    protected void load(OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(getContext()).getFootprintList(listener);
    }

    @Override
    protected void delete(String ids, OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(getContext()).delFootprint(ids, listener);
    }

    @Override
    protected int eventWhat() {
        return 74;
    }

    @Override
    protected String emptyText() {
        return "暂无足迹";
    }
}
