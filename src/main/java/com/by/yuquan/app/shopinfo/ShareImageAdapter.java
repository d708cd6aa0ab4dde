/*
 * Shows the share images in a horizontal strip and keeps a parallel boolean array of which are
 * selected. Index i of selected belongs to urls.get(i), and the array is sized once, so the list
 * must not change size afterwards. Every selection change, single or select-all, reports the new
 * count through OnSelectChangeListener. The share screens use that count to update their counter
 * and select-all box. Tapping an image opens FullImageActivity with its url.
 */
package com.by.yuquan.app.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.material.FullImageActivity;

import java.util.ArrayList;

/**
 * The goods images of a share screen, each selectable with its check box; a tap on an image opens
 * it full screen. The first image starts selected.
 */
public class ShareImageAdapter extends RecyclerView.Adapter<ShareImageAdapter.ViewHolder> {

    /**
     * Receives the number of selected images after each change; the adapter calls it without a
     * null check, so a listener must be given.
     */
    public interface OnSelectChangeListener {
        void onSelectChange(int selectedCount);
    }

    private Context context;
    private ArrayList<String> urls;
    private boolean[] selected;
    private OnSelectChangeListener listener;

    public ShareImageAdapter(Context context, ArrayList<String> urls, OnSelectChangeListener listener) {
        this.context = context;
        this.urls = urls;
        this.listener = listener;
        // Sized from urls at construction; the first image starts selected, so a share has one
        // image by default.
        this.selected = new boolean[urls.size()];
        if (selected.length > 0) {
            selected[0] = true;
        }
    }

    public ArrayList<String> getSelectedUrls() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            if (selected[i]) {
                list.add(urls.get(i));
            }
        }
        return list;
    }

    public boolean isAllSelected() {
        // With no images this is true, because 0 == 0.
        return getSelectedUrls().size() == urls.size();
    }

    public void setAllSelected(boolean all) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = all;
        }
        // Rebinds every row so each check box shows the new state.
        notifyDataSetChanged();
        listener.onSelectChange(getSelectedUrls().size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.share_img_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final String url = urls.get(position);
        Glide.with(context).load(url).into(holder.share_img);
        // A recycled row's check box is reset from selected rather than keeping its previous
        // state.
        holder.share_img_box.setChecked(selected[position]);
        holder.share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FullImageActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });
        holder.share_img_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current position rather than the bound one, because rows can
                // move after binding.
                int index = holder.getAdapterPosition();
                // The box has already toggled itself when the click fires, so its checked state is
                // the new choice.
                selected[index] = holder.share_img_box.isChecked();
                listener.onSelectChange(getSelectedUrls().size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView share_img;
        CheckBox share_img_box;

        ViewHolder(View itemView) {
            super(itemView);
            share_img = itemView.findViewById(R.id.share_img);
            share_img_box = itemView.findViewById(R.id.share_img_box);
        }
    }
}
