/*
 * Runs a keyword search through GoodsService and shows the pages in one RecyclerView. Every new
 * search, sort change or pull-to-refresh goes through initData(1), which numbers the search.
 * Replies come back through a main-thread Handler that drops those with a stale number, and
 * initDataView then fills the shared list that SearchResultAdapter displays. The load-more wrapper
 * asks for page + 1 at the list end, but only after the current search's first page has arrived.
 */
package com.by.yuquan.app.home.search;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.SearchResultAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.GoodsService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Searches goods by keyword, sorted by 综合, 佣金比例, 券后价 or 销量 (the last three up or down), paged
 * as the list reaches its end, shown as a list or a grid. A result opens its goods page.
 */
public class HomeSearchFragment extends BaseFragment {
    public LinearLayout titleBar_back;
    public TextView title_left;
    public EditText search_edit;
    public LinearLayout search_quxiao_btn;
    public TextView search_submit_text;
    public TextView title_center;
    public RelativeLayout search_layout;
    public TextView search_result_zh_text;
    public TextView search_result_yjbl_txt;
    public TextView search_result_qhj_txt;
    public TextView search_result_xl_txt;
    public ImageView search_result_zh_img;
    public ImageView search_result_chenged_img;
    public ImageView yongjin_1;
    public ImageView yongjin_2;
    public ImageView youhuiquan_1;
    public ImageView youhuiquan_2;
    public ImageView xiaoliang_1;
    public ImageView xiaoliang_2;
    public LinearLayout search_result_chenged_layout;
    public LinearLayout paixu_layout_2;
    public LinearLayout search_result_zh_layout;
    public LinearLayout search_result_yjbl_layout;
    public LinearLayout search_result_qhj_layout;
    public LinearLayout search_result_xl_layout;
    public SwipeRefreshLayoutHorizontal swiperefreshlayout;
    public LinearLayout nomessage_layout;
    public TextView nomessage_txt;
    public ImageView nomessage_logo;
    public CoordinatorLayout coordinatorLayout;
    public LinearLayout search_content;
    public View top_bg_layout;
    public ImageView iv_title_back;
    public ImageView right_search_img;
    public RecyclerView search_result_listview;

    /**
     * The same list instance backs the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<HashMap> list = new ArrayList<>();
    private SearchResultAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * The handle the wrapper passes to its load-more callback; it is used to switch further
     * loading on and off.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    /**
     * Created on the main thread in onViewCreated; network callbacks post replies to it so views
     * are only touched there.
     */
    private Handler handler;
    /** The last page asked for; load-more asks for the next one. */
    private int page = 0;
    /** Counts the searches, so that an answer to an earlier search is dropped. */
    private int searchNo = 0;
    /** True while the current search's first page is out: no further page is asked for until it is back. */
    private boolean firstPageOut;
    private String keyword = "";
    /** zh, yjbl, qhj or xl. */
    private String sort = "zh";
    private String order = "desc";
    private boolean isGrid = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.homesearchfragment_layout, null);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bound after the base so that back() handles the title bar's back
        unbinder = ButterKnife.bind(this, view);
        setTitleName("搜索");
        // Inside the main tab screen there is nothing to go back to, so the back button is hidden
        // but keeps its space.
        if (getActivity() instanceof MainTabAcitivity) {
            titleBar_back.setVisibility(View.INVISIBLE);
        }
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
        // The app-wide no-data text replaces the layout's own only when it is set and is not the
        // literal string null.
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT)) {
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        }
        // Only the keyboard's search action starts a search; returning true consumes it, and any
        // other action is left to the system.
        search_edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchClick();
                return true;
            }
            return false;
        });
        View.OnClickListener sortClick = v -> onSortClick(v.getId());
        search_result_zh_layout.setOnClickListener(sortClick);
        search_result_yjbl_layout.setOnClickListener(sortClick);
        search_result_qhj_layout.setOnClickListener(sortClick);
        search_result_xl_layout.setOnClickListener(sortClick);
        search_result_chenged_layout.setOnClickListener(v -> changeListType());
        swiperefreshlayout.setOnRefreshListener(() -> initData(1));
        showSort();
        // what 0 carries a page of results (arg1 the page, obj the data) and what 1 a failure;
        // arg2 is the search number, so once search 3 has started, a late reply tagged 2 is
        // ignored.
        handler = new Handler(msg -> {
            if (msg.what == 0 && msg.arg2 == searchNo) {
                initDataView(msg.arg1, (ArrayList) msg.obj);
            } else if (msg.what == 1 && msg.arg2 == searchNo) {
                // A failure only stops the spinner; the list, page and firstPageOut stay as the
                // request left them.
                swiperefreshlayout.setRefreshing(false);
            }
            return false;
        });
        initListView();
    }

    private void initListView() {
        adapter = new SearchResultAdapter(getContext(), list);
        search_result_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        search_result_listview.setAdapter(adapter);
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(enabled -> {
                    loadMoreEnabled = enabled;
                    // page is the last page asked for, so after page 2 this asks for page 3.
                    initData(page + 1);
                }).into(search_result_listview);
    }

    /** Asks for one page of the current search; page 1 starts it anew. */
    private void initData(final int page) {
        if (page == 1) {
            searchNo++;
            firstPageOut = true;
        } else if (firstPageOut) {
            return;
        }
        // This is recorded before any reply, so a failed page still counts as asked for and the
        // next load-more asks for the one after it.
        this.page = page;
        // Captured now, since searchNo may have moved on by the time the reply arrives.
        final int no = searchNo;
        GoodsService.getInstance(getContext()).goodsSearch(keyword, sort, order, page, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // The page's items are under data; the reply goes to the handler instead of
                // touching views here.
                handler.sendMessage(handler.obtainMessage(0, page, no, map.get("data")));
            }

            @Override
            public void fail(HashMap map) {
                handler.sendMessage(handler.obtainMessage(1, page, no));
            }
        }, this));
    }

    private void initDataView(int page, ArrayList data) {
        swiperefreshlayout.setRefreshing(false);
        // A reply without data counts as an empty page, which ends paging.
        if (data == null) {
            data = new ArrayList();
        }
        // The first page replaces the list, reopens load-more and chooses between the no-result
        // layout and the list.
        if (page == 1) {
            firstPageOut = false;
            loadMoreEnabled.setLoadMoreEnabled(true);
            list.clear();
            boolean empty = data.isEmpty();
            nomessage_layout.setVisibility(empty ? View.VISIBLE : View.GONE);
            swiperefreshlayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (data.isEmpty()) {
            // no further pages: the footer shows the no-more row
            loadMoreEnabled.setLoadMoreEnabled(false);
            // The no-more row appears only after a later page; an empty first page shows the
            // no-result layout alone. Example: if pages 1 and 2 are full and page 3 is empty, the
            // footer then says there is no more.
            loadMoreAdapter.setShowNoMoreEnabled(page != 1);
        }
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void back() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void onSearchClick() {
        // The search runs only when ClickUtils.isFastClick returns true; otherwise the tap is
        // dropped.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The trimmed text is kept for later pages and refreshes; an empty keyword is sent as it
        // is.
        keyword = search_edit.getText().toString().trim();
        initData(1);
    }

    private void onSortClick(int id) {
        // Any id other than the three named layouts maps to zh.
        String clicked = id == R.id.search_result_yjbl_layout ? "yjbl" : id == R.id.search_result_qhj_layout ? "qhj"
                : id == R.id.search_result_xl_layout ? "xl" : "zh";
        // Example: with 佣金比例 chosen, tapping 销量 gives xl desc, and tapping it again gives xl asc;
        // 综合 also flips its order, though its arrow does not show it.
        if (clicked.equals(sort)) {
            order = "desc".equals(order) ? "asc" : "desc";
        } else {
            sort = clicked;
            // 券后价 starts with the cheapest, the others with the most
            order = "qhj".equals(clicked) ? "asc" : "desc";
        }
        showSort();
        initData(1);
    }

    /** The chosen sort's text in red, and its arrow for the order lit. */
    private void showSort() {
        // The arrays line up by index: text, sort key, and a pair of arrows with the up arrow
        // first and the down arrow second.
        TextView[] texts = {search_result_zh_text, search_result_yjbl_txt, search_result_qhj_txt, search_result_xl_txt};
        String[] sorts = {"zh", "yjbl", "qhj", "xl"};
        // 综合 has one image, listed twice, so it is lit whenever zh is chosen, whatever the order.
        ImageView[][] arrows = {{search_result_zh_img, search_result_zh_img}, {yongjin_1, yongjin_2}, {youhuiquan_1, youhuiquan_2}, {xiaoliang_1, xiaoliang_2}};
        for (int i = 0; i < sorts.length; i++) {
            boolean chosen = sorts[i].equals(sort);
            texts[i].setTextColor(Color.parseColor(chosen ? "#FF4A3F" : "#333333"));
            arrows[i][0].setSelected(chosen && (i == 0 || "asc".equals(order)));
            arrows[i][1].setSelected(chosen && (i == 0 || "desc".equals(order)));
        }
    }

    /** Switches the results between a list and a two-column grid. */
    private void changeListType() {
        isGrid = !isGrid;
        search_result_chenged_img.setSelected(isGrid);
        if (isGrid) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the load-more footer takes the whole row
                    return position < list.size() ? 1 : 2;
                }
            });
            search_result_listview.setLayoutManager(manager);
        } else {
            search_result_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        }
        adapter.setGrid(isGrid);
    }
}
