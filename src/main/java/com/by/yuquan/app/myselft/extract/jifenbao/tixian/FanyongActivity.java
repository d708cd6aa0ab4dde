/*
 * Lists the operator's commission rows page by page, in the withdrawal-details layout and adapter.
 * onCreate sends no request. Every request comes from the load-more listener, which calls
 * initData(++page), so the first request is for page 1. Success and failure both send the handler
 * a JSON array string. The handler decodes it and either appends the rows, shows the no-data view,
 * or stops loading.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.TiXianDetaileAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 运营商返佣: the operator's commission rows, page by page, built like the withdrawal details.
 */
public class FanyongActivity extends BaseActivity {
    /**
     * Shared with the adapter. Rows are only appended, so the old size is always the insert
     * position.
     */
    private final ArrayList<HashMap<String, String>> list = new ArrayList<>();
    private TiXianDetaileAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    private RecyclerView listView;
    private View nomessage_layout;
    /**
     * The last page requested. It starts at 0 so that the first ++page asks for page 1, which the
     * handler treats as the first page.
     */
    private int page = 0;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extractcashdetailed_tx_activity_layout);
        setTitleName("运营商返佣");
        listView = findViewById(R.id.listView);
        nomessage_layout = findViewById(R.id.nomessage_layout);
        ((ImageView) findViewById(R.id.nomessage_logo)).setImageDrawable(ImageUtils.getNodata_img(this, R.mipmap.no_msg_bg));
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ArrayList<HashMap<String, String>> rows = new Gson().fromJson((String) msg.obj,
                        new TypeToken<ArrayList<HashMap<String, String>>>() {
                        }.getType());
                // An empty page 1 swaps the list for the no-data view. An empty later page
                // switches load-more off and shows the no-more footer, which sits at position
                // list.size() after the rows.
                if (page == 1 && rows.size() == 0) {
                    nomessage_layout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else if (rows.size() == 0) {
                    loadMoreEnabled.setLoadMoreEnabled(false);
                    loadMoreAdapter.setShowNoMoreEnabled(true);
                    adapter.notifyItemChanged(list.size());
                } else {
                    // For example, with 20 rows shown and 10 new ones, rows 20 to 29 are announced
                    // as inserted.
                    int position = list.size();
                    list.addAll(rows);
                    adapter.notifyItemRangeInserted(position, rows.size());
                }
                return false;
            }
        });
        adapter = new TiXianDetaileAdapter(this, list);
        listView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        listView.setAdapter(adapter);
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Shows the footer's loading animation, using ImageUtils' loading image
                        // when there is one and the bundled drawable otherwise.
                        GifImageView image = loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        byte[] loading_img = ImageUtils.getLoading_img(FanyongActivity.this);
                        Glide.with(FanyongActivity.this).load(loading_img != null ? loading_img : (Object) R.drawable.loading_dialog).into(image);
                        image.startAnimation();
                        // Kept so the handler can switch loading off once an empty page arrives.
                        loadMoreEnabled = enabled;
                        initData(++page);
                    }
                })
                .into(listView);
    }

    private void initData(int page) {
        // Recorded before the request, so the handler's page == 1 test matches the page of the
        // reply it handles.
        this.page = page;
        MySelfService.getInstance(this).fanyongList(page, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // data is re-serialized so the handler can decode it into rows of string maps.
                handler.sendMessage(handler.obtainMessage(0, new Gson().toJson(result.get("data"))));
            }

            @Override
            public void fail(HashMap result) {
                // refused (or no answer): no rows, so loading stops as for an empty list
                handler.sendMessage(handler.obtainMessage(0, "[]"));
            }
        }, this));
    }

    @Override
    public void onClick(View v) {

    }
}
