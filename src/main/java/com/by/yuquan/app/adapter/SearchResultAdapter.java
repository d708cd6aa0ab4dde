/*
 * Binds each goods map to a list row or a grid cell, chosen by the isGrid flag, which it reports
 * as the view type so RecyclerView inflates the matching layout. setGrid flips the flag and
 * rebinds every row. The RecyclerView's layout manager is not changed here. Each bind parses type
 * and coupon_money as numbers and makes a tap open a goods page chosen by type, passing the goods
 * id.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows (or grid cells) of searched goods; a tap opens the goods page of its platform: PDD goods the
 * PDD page, the others the page with the shop's comments.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<HashMap> list;
    /**
     * When true every row gets view type 1 and the grid layout; when false, type 0 and the list
     * layout.
     */
    private boolean isGrid;

    public SearchResultAdapter(Context context, ArrayList<HashMap> list) {
        this.context = context;
        this.list = list;
    }

    public void setGrid(boolean isGrid) {
        this.isGrid = isGrid;
        // Every row is rebound, and because getItemViewType now returns another type, new holders
        // are inflated from the other layout.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return isGrid ? 1 : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.search_result_grid_item : R.layout.search_result_item;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HashMap goods = list.get(position);
        // type may arrive as text such as "31.0", so it is parsed as a double before the int cast.
        // A value that is not a number makes parseDouble throw a NumberFormatException.
        final int type = (int) Double.parseDouble(String.valueOf(goods.get("type")));
        Glide.with(context).load(String.valueOf(goods.get("pic"))).into(holder.img);
        holder.logo.setImageResource(ShopPddInfoactivity.platformLogo(type));
        holder.title.setText(String.valueOf(goods.get("title")));
        holder.price.setText("¥" + goods.get("coupon_price"));
        holder.oldPrice.setText("¥" + goods.get("price"));
        // The strike-through marks the original price. These flags are set on every bind and
        // replace any other flags on that paint.
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        String coupon = String.valueOf(goods.get("coupon_money"));
        // The coupon badge shows only for an amount above zero: "5" shows 券 5元, and "0" hides the
        // badge. parseDouble throws if coupon_money is absent.
        holder.coupon.setVisibility(Double.parseDouble(coupon) > 0 ? View.VISIBLE : View.GONE);
        holder.coupon.setText("券 " + coupon + "元");
        holder.volume.setText("已售" + goods.get("volume"));
        holder.commission.setText("预估收益 ¥" + goods.get("commission"));
        holder.itemView.setOnClickListener(v -> {
            // Type 31 opens ShopPddInfoactivity and any other type opens ShopJingDongInfoactivity.
            // The id is passed as a string extra.
            Intent intent = new Intent(context, type == 31 ? ShopPddInfoactivity.class : ShopJingDongInfoactivity.class);
            intent.putExtra("id", String.valueOf(goods.get("id")));
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView logo;
        TextView title;
        TextView price;
        TextView oldPrice;
        TextView coupon;
        TextView volume;
        TextView commission;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.search_item_img);
            logo = itemView.findViewById(R.id.search_item_logo);
            title = itemView.findViewById(R.id.search_item_title);
            price = itemView.findViewById(R.id.search_item_price);
            oldPrice = itemView.findViewById(R.id.search_item_old_price);
            coupon = itemView.findViewById(R.id.search_item_coupon);
            volume = itemView.findViewById(R.id.search_item_volume);
            commission = itemView.findViewById(R.id.search_item_commission);
        }
    }
}
