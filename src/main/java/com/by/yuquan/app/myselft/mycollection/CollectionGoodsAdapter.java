/*
 * Adapter for goods rows that can be checked in edit mode. Checks are kept as a set of goods_id
 * strings, not row positions, so after setData the goods still listed keep their checks and the
 * rest are dropped. Every change to the set ends in report, which passes the listener the tapped
 * row, or -1, and the set's size. getSelectedIds joins the set for a delete request.
 */
package com.by.yuquan.app.myselft.mycollection;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Goods rows of the favourites and footprints pages: picture, title, price; in edit mode a check box,
 * toggled by tapping the row. Checked rows are kept by goods_id.
 */
public class CollectionGoodsAdapter extends RecyclerView.Adapter<CollectionGoodsAdapter.ViewHolder> {
    private final ArrayList<HashMap> list = new ArrayList<>();
    /**
     * Keeps insertion order, so checking id 7 and then id 3 gives "7,3" from getSelectedIds.
     */
    private final LinkedHashSet<String> selected = new LinkedHashSet<>();
    /**
     * May be null, as MyCollectionFragment's no-argument constructor passes; report then does
     * nothing.
     */
    private final MyCollectionFragment.OnSelectedListener listener;
    private boolean edit;

    public CollectionGoodsAdapter(MyCollectionFragment.OnSelectedListener listener) {
        this.listener = listener;
    }

    public boolean isEdit() {
        return edit;
    }

    /** Leaving edit mode clears the checks and reports a count of 0. */
    public void setIsEdit(boolean edit) {
        this.edit = edit;
        if (!edit) {
            selected.clear();
            // -1 means the change did not come from a single row.
            report(-1);
        }
        notifyDataSetChanged();
    }

    /** Checks every row, or none. */
    public void isSelectAll(boolean all) {
        // Ids are strings from goods_id, so a row without one adds "null", and rows that share an
        // id count once.
        selected.clear();
        if (all) {
            for (HashMap map : list) {
                selected.add(String.valueOf(map.get("goods_id")));
            }
        }
        notifyDataSetChanged();
        report(-1);
    }

    /** New rows from the server; checks stay on the goods still listed. */
    void setData(ArrayList<HashMap> rows) {
        list.clear();
        list.addAll(rows);
        LinkedHashSet<String> listed = new LinkedHashSet<>();
        for (HashMap map : list) {
            listed.add(String.valueOf(map.get("goods_id")));
        }
        // For example, checks {1,2,3} with new rows 2, 3, 4 leave {2,3}, and report passes 2.
        selected.retainAll(listed);
        notifyDataSetChanged();
        report(-1);
    }

    /** The checked goods ids, comma-separated. */
    String getSelectedIds() {
        return TextUtils.join(",", selected);
    }

    private void report(int position) {
        if (listener != null) {
            listener.onSelected(position, selected.size());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mycollection_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HashMap map = list.get(position);
        String goodsId = String.valueOf(map.get("goods_id"));
        holder.goods_check.setVisibility(edit ? View.VISIBLE : View.GONE);
        // A recycled holder takes its check from the set, so a check never stays on a reused view
        // for another row.
        holder.goods_check.setChecked(selected.contains(goodsId));
        holder.goods_title.setText(String.valueOf(map.get("title")));
        holder.goods_price.setText("¥" + String.valueOf(map.get("price")));
        Glide.with(holder.itemView.getContext()).load(String.valueOf(map.get("pict_url"))).into(holder.goods_img);
        holder.itemView.setOnClickListener(v -> {
            if (!edit) {
                return;
            }
            // remove returns false when the id was not checked, so it is added; each tap toggles
            // the check.
            if (!selected.remove(goodsId)) {
                selected.add(goodsId);
            }
            // getAdapterPosition gives the row's current position, not the position it was bound
            // at.
            notifyItemChanged(holder.getAdapterPosition());
            report(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox goods_check;
        ImageView goods_img;
        TextView goods_title;
        TextView goods_price;

        ViewHolder(View view) {
            super(view);
            goods_check = view.findViewById(R.id.goods_check);
            goods_img = view.findViewById(R.id.goods_img);
            goods_title = view.findViewById(R.id.goods_title);
            goods_price = view.findViewById(R.id.goods_price);
        }
    }
}
