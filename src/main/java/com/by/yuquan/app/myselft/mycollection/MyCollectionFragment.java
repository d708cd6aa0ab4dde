/*
 * Shows the user's favourite goods and deletes the checked ones. onResume loads the list through
 * load(), and the handler hands the data to the adapter, which keeps checks by goods_id. delItems
 * sends the adapter's checked ids through delete(). On success the handler shows a toast, posts an
 * EventBus Message whose what is eventWhat(), and reloads. load, delete, eventWhat and emptyText
 * are protected and can be overridden to run the same screen on another list.
 */
package com.by.yuquan.app.myselft.mycollection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏: the user's favourite goods from the server, loaded each time the screen resumes. In edit
 * mode the rows get check boxes; delItems deletes the checked goods on the server, reloads, and posts
 * the EventBus message (what 73) that ends edit mode.
 */
@SuppressLint("ValidFragment")
public class MyCollectionFragment extends BaseFragment {

    /** Told of each selection change: the row tapped (-1 for all rows) and how many rows are checked. */
    public interface OnSelectedListener {
        void onSelected(int position, int selectedCount);
    }

    /**
     * Created in the constructor, so it exists before any view. It is public, so code outside can
     * switch edit mode or check all rows on it.
     */
    public CollectionGoodsAdapter adapter;
    private Handler handler;
    private TextView goods_empty;

    /**
     * Android re-creates a fragment through this constructor, so a re-created fragment has a null
     * listener and reports no selection changes.
     */
    public MyCollectionFragment() {
        this(null);
    }

    public MyCollectionFragment(OnSelectedListener listener) {
        adapter = new CollectionGoodsAdapter(listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.mycollectionfragment_layout, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goods_empty = view.findViewById(R.id.goods_empty);
        goods_empty.setText(emptyText());
        RecyclerView goods_list = view.findViewById(R.id.goods_list);
        goods_list.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        goods_list.setAdapter(adapter);
        // Created on the main thread; both server callbacks post to it instead of touching views
        // themselves.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Any data that is not a list, null included, is shown as an empty list.
                        ArrayList list = msg.obj instanceof ArrayList ? (ArrayList) msg.obj : new ArrayList();
                        adapter.setData(list);
                        goods_empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                        break;
                    case 1:
                        ToastUtils.showCenter(getContext(), "删除成功");
                        Message event = new Message();
                        event.what = eventWhat();
                        EventBus.getDefault().post(event);
                        // The reload goes through setData, which drops the deleted ids from the
                        // checks.
                        initData();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows the current favourites.
        initData();
    }

    private void initData() {
        load(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                Message message = new Message();
                message.what = 0;
                message.obj = map.get("data");
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    public void delItems() {
        String ids = adapter.getSelectedIds();
        // Empty when nothing is checked, and then no request is sent.
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.showCenter(getContext(), "请选择要删除的商品");
            return;
        }
        delete(ids, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.sendEmptyMessage(1);
            }

            // A failed delete shows no message and keeps the checks.
            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    /**
     * The whole reply goes to the listener, and its "data" becomes the rows.
     */
    protected void load(OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(getContext()).getCollectList(listener);
    }

    protected void delete(String ids, OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(getContext()).delCollect(ids, listener);
    }

    /** The EventBus message MyCollectionMainFragment ends edit mode on. */
    protected int eventWhat() {
        return 73;
    }

    /**
     * Text shown when the loaded list is empty.
     */
    protected String emptyText() {
        return "暂无收藏";
    }
}
