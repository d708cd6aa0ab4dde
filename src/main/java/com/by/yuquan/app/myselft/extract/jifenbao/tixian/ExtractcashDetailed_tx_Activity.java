/*
 * Shows the user's withdrawal records as a list that loads more pages as the user scrolls.
 * onCreate binds the views, creates a main-thread handler and then sets up the screen. The title
 * bar's right-hand link appears only when the stored user level contains "运营商". Each load-more
 * callback raises page and calls initData. initData asks the service for that page and posts the
 * "data" part as JSON to the handler. The handler parses the rows and updates the shared list, the
 * empty view and the load-more state. page, list, handler and the last Enabled object are shared
 * by these steps.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.TiXianDetaileAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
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
 * 提现明细
 */
public class ExtractcashDetailed_tx_Activity extends BaseActivity{
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;
    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;

    @BindView(R.id.listView)
    public RecyclerView listView;

    /**
     * The adapter reads this same list, so only the handler, on the main thread, changes it and
     * then notifies the adapter.
     */
    private ArrayList<HashMap<String,String>> list = new ArrayList<>();
    private TiXianDetaileAdapter adapter;


    private LoadMoreAdapter loadMoreAdapter;
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    /**
     * Starts at 0, so the first load-more callback raises it to 1 and the first request is page 1.
     */
    private int page =0;
    private Handler handler;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extractcashdetailed_tx_activity_layout);
        unbinder = ButterKnife.bind(this);
        // The handler must exist before initView sets up load-more, because loading calls initData
        // and that posts to the handler.
        try{
            initHandler();
        }catch (Exception e){
        }
        initView();
    }

    private void initView(){
        initErrorView();
        setTitleName("提现明细");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        // USERINFO holds a JSON object. An empty or unparsable value fails inside the try, and the
        // catch hides the link.
        String userinfo = String.valueOf(SharedPreferencesUtils.get(this,"USERINFO",""));
        try{
            Gson gson = new Gson();
            HashMap map = gson.fromJson(userinfo, HashMap.class);
            // A missing "lv" becomes the string "null", which never contains the label, so the
            // link is hidden.
            String lv = String.valueOf(map.get("lv"));
            if (lv.contains("运营商")) {
                right_text.setVisibility(View.VISIBLE);
                right_text.setText("运营商返佣");
            }else{
                right_text.setVisibility(View.GONE);
            }
        }catch (Exception e){
            right_text.setVisibility(View.GONE);
        }

        // The layout stays visible even when its text is hidden, so the click handler is still
        // attached.
        right_text_layout.setVisibility(View.VISIBLE);
        initListView();
    }

    private void initErrorView(){
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(this, R.mipmap.no_msg_bg));
        // The shared no-data text replaces the layout's text only when it is non-empty and not the
        // literal string "null".
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT)) {
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        }
    }

    private void initHandler() throws Exception{
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what 0 is handled. Both success and fail send it, and fail sends "[]" so
                // that it parses to an empty list.
                switch (msg.what){
                    case 0:
                        Gson gson = new Gson();
                        ArrayList<HashMap<String, String>> rows = gson.fromJson((String) msg.obj, new TypeToken<ArrayList<HashMap<String, String>>>() {
                        }.getType());
                        // On the first page, old rows are cleared. An empty first page shows the
                        // no-data view and returns without touching load-more state.
                        if(page ==1){
                            list.clear();
                            if(rows.size()==0){
                                nomessage_layout.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                return false;
                            }else{
                                nomessage_layout.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }
                        }
                        // An empty later page ends paging: load-more is switched off, the no-more
                        // footer is turned on, and the footer row is refreshed. That row sits
                        // right after the data rows; for example, with 25 rows held it is at
                        // position 25.
                        if(rows.size()==0 && page !=1){
                            loadMoreEnabled.setLoadMoreEnabled(false);
                            loadMoreAdapter.setShowNoMoreEnabled(true);
                            adapter.notifyItemChanged(list.size());
                            return false;
                        }
                        // Notification starts at the old size. For example, with 10 rows held and
                        // 10 arriving, the 10 new rows are inserted from position 10.
                        int position = list.size();
                        list.addAll(rows);
                        adapter.notifyItemRangeInserted(position,rows.size());
                        break;
                }
                return false;
            }
        });
    }

    private void initData(int page){
        Log.i("=page==",page+"");
        // Saves the requested page so the handler, which runs later, can tell whether the reply is
        // for the first page.
        this.page = page;
        MySelfService.getInstance(this).withdrawList_userMoney(page,new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap resultObj) {
                // The service may call back off the main thread. Posting to the handler, which was
                // created on the main thread, moves the list and view changes there.
                Message message = new Message();
                message.what = 0;
                Gson gson = new Gson();
                // Only "data" is passed on, as a JSON string, so the handler can parse it into a
                // typed list.
                message.obj = gson.toJson(resultObj.get("data"));
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap resultObj) {
                // refused (or no answer): no rows, so loading stops as for an empty page
                handler.sendMessage(handler.obtainMessage(0, "[]"));
            }
        },this));
    }

    private void initListView(){
        adapter = new TiXianDetaileAdapter(this,list);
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
                        // The footer's loading image uses bytes from ImageUtils when they are
                        // present, and the bundled loading_dialog drawable otherwise.
                        GifImageView image = loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        byte[]  loading_img= ImageUtils.getLoading_img(ExtractcashDetailed_tx_Activity.this);
                        if (loading_img != null) {
                            Glide.with(ExtractcashDetailed_tx_Activity.this).load(loading_img).into(image);
                        }else {
                            Glide.with(ExtractcashDetailed_tx_Activity.this).load(R.drawable.loading_dialog).into(image);
                        }
                        if(image!=null){
                            image.startAnimation();
                        }
                        // The Enabled object is kept so the handler can stop further loading when
                        // an empty page arrives.
                        loadMoreEnabled = enabled;
                        // Pre-increment raises the field before the call. For example, after page
                        // 2 the next request is page 3, and initData then stores 3 again.
                        initData(++page);
                    }
                })
                .into(listView);
    }

    @OnClick(R.id.right_text_layout)
    public void right_text_layout(){
        startActivity(new Intent(this, FanyongActivity.class));
    }



    @Override
    public void onClick(View v) {

    }
}
