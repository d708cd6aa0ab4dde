/*
 * Stand-in for com.bycc.loadmorewrapper's LoadMoreAdapter (no registry here serves it): wraps a list's
 * adapter and adds one footer row after its items: the loading footer (public mFooterView) while
 * load-more is enabled, else the no-more row when that is enabled. The listener's onLoadMore runs once
 * after into() for the first page, then each time the footer comes into view (the list's end) after the
 * wrapped adapter's data changed. Any change the wrapped adapter announces refreshes the whole list.
 * The load-failed layout is accepted but never shown: no caller reports a failure.
 */
package com.bycc.loadmorewrapper;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -10001;
    private static final int TYPE_NO_MORE = -10002;

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** Handed to onLoadMore: the caller switches loading further pages off (and on) with it. */
    public class Enabled {
        private boolean loadMoreEnabled = true;

        public void setLoadMoreEnabled(boolean enabled) {
            loadMoreEnabled = enabled;
        }
    }

    public View mFooterView;
    private final View noMoreView;
    private final RecyclerView.Adapter inner;
    private final OnLoadMoreListener listener;
    private final Enabled enabled = new Enabled();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showNoMore;
    /** True from a load-more request until the wrapped adapter announces new data. */
    private boolean waiting;

    LoadMoreAdapter(RecyclerView.Adapter inner, RecyclerView recyclerView, int footerLayout, int noMoreLayout,
                    boolean showNoMore, OnLoadMoreListener listener) {
        this.inner = inner;
        this.listener = listener;
        this.showNoMore = showNoMore;
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        mFooterView = inflater.inflate(footerLayout, recyclerView, false);
        noMoreView = inflater.inflate(noMoreLayout, recyclerView, false);
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                waiting = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
    }

    void start() {
        requestMore();
    }

    private void requestMore() {
        if (waiting || !enabled.loadMoreEnabled || listener == null) {
            return;
        }
        waiting = true;
        // posted: never inside the list's layout pass, and after into() has returned to the caller
        handler.post(() -> listener.onLoadMore(enabled));
    }

    public void setShowNoMoreEnabled(boolean showNoMore) {
        this.showNoMore = showNoMore;
    }

    private boolean hasFooter() {
        return enabled.loadMoreEnabled || showNoMore;
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < inner.getItemCount()) {
            return inner.getItemViewType(position);
        }
        return enabled.loadMoreEnabled ? TYPE_FOOTER : TYPE_NO_MORE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER || viewType == TYPE_NO_MORE) {
            View view = viewType == TYPE_FOOTER ? mFooterView : noMoreView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        } else if (enabled.loadMoreEnabled) {
            requestMore();
        }
    }
}
