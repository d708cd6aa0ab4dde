/*
 * Stand-in for the load-more wrapper library com.bycc.loadmorewrapper, which no registry here serves:
 * the builder its callers chain (footer, no-more and failed views, listener), ending in into(RecyclerView),
 * which wraps the list's adapter in a LoadMoreAdapter. Written from the app's callers only.
 */
package com.bycc.loadmorewrapper;

import android.support.v7.widget.RecyclerView;

public class LoadMoreWrapper {
    private final RecyclerView.Adapter adapter;
    private int footerLayout;
    private int noMoreLayout;
    private boolean showNoMore;
    private LoadMoreAdapter.OnLoadMoreListener listener;

    private LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter adapter) {
        return new LoadMoreWrapper(adapter);
    }

    public LoadMoreWrapper setFooterView(int layoutRes) {
        footerLayout = layoutRes;
        return this;
    }

    public LoadMoreWrapper setNoMoreView(int layoutRes) {
        noMoreLayout = layoutRes;
        return this;
    }

    public LoadMoreWrapper setLoadFailedView(int layoutRes) {
        // kept by the library for a failed row; no caller reports a failure, so it is not shown here
        return this;
    }

    public LoadMoreWrapper setShowNoMoreEnabled(boolean enabled) {
        showNoMore = enabled;
        return this;
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /** Sets the wrapping adapter on the list; the listener is asked for the first page once right after. */
    public LoadMoreAdapter into(RecyclerView recyclerView) {
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(adapter, recyclerView, footerLayout, noMoreLayout, showNoMore, listener);
        recyclerView.setAdapter(loadMoreAdapter);
        loadMoreAdapter.start();
        return loadMoreAdapter;
    }
}
