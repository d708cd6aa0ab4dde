/*
 * Binds each map in the list to one fans_item_layout row, reading mobile, nickname, lv, createtime
 * and avatar. Values pass through String.valueOf, so a missing key turns into the text "null",
 * which the name and avatar checks treat as empty. The list is held by reference, so whoever
 * changes it must call the adapter's notify methods.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the team list: a fan's avatar, name (mobile when the name is empty), mobile, level and join time.
 */
public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<HashMap<String, String>> list;

    public FansAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fans_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Read fresh on every bind, because RecyclerView reuses rows for other positions.
        HashMap map = list.get(position);
        String mobile = String.valueOf(map.get("mobile"));
        String nickname = String.valueOf(map.get("nickname"));
        // A missing nickname becomes "null", so both that and "" fall back to the mobile. A row
        // with no nickname key shows its mobile as the name as well as in the mobile field.
        holder.fans_name.setText(TextUtils.isEmpty(nickname) || "null".equals(nickname) ? mobile : nickname);
        holder.fans_mobile.setText(mobile);
        holder.fans_lv.setText(String.valueOf(map.get("lv")));
        holder.fans_time.setText("加入时间：" + String.valueOf(map.get("createtime")));
        String avatar = String.valueOf(map.get("avatar"));
        // Passing null makes Glide show the fallback image, and a failed load shows the error
        // image. Both are userlogo cropped to a circle. Loading into the same view on each bind
        // replaces that reused view's earlier request.
        Glide.with(context).load(TextUtils.isEmpty(avatar) || "null".equals(avatar) ? null : avatar)
                .apply(RequestOptions.circleCropTransform().error(R.mipmap.userlogo).fallback(R.mipmap.userlogo))
                .into(holder.fans_logo);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fans_logo;
        TextView fans_name;
        TextView fans_mobile;
        TextView fans_lv;
        TextView fans_time;

        ViewHolder(View view) {
            super(view);
            fans_logo = view.findViewById(R.id.fans_logo);
            fans_name = view.findViewById(R.id.fans_name);
            fans_mobile = view.findViewById(R.id.fans_mobile);
            fans_lv = view.findViewById(R.id.fans_lv);
            fans_time = view.findViewById(R.id.fans_time);
        }
    }
}
