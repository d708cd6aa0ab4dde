/*
 * Binds each record map to a tixian_detaile_item_layout row. The row shows the title with a suffix
 * chosen by pay_type, the create time, a signed amount with its unit, and the status text. A
 * missing unit defaults to 元, and a missing status to empty text.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of money moved: title, time, amount and status. A row with a credit_type is money paid out
 * (shown with "-"), any other row money paid in ("+").
 */
public class TiXianDetaileAdapter extends RecyclerView.Adapter<TiXianDetaileAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<HashMap<String, String>> list;

    public TiXianDetaileAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tixian_detaile_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HashMap<String, String> item = list.get(position);
        String title = String.valueOf(item.get("title"));
        // alipay adds -支付宝 and wxpay adds -微信. Any other or missing pay_type leaves the title as
        // it is. Calling equals on the literal keeps a null pay_type from throwing.
        if ("alipay".equals(item.get("pay_type"))) {
            title += "-支付宝";
        } else if ("wxpay".equals(item.get("pay_type"))) {
            title += "-微信";
        }
        holder.title.setText(title);
        holder.time.setText(String.valueOf(item.get("create_time")));
        String unit = item.get("unit") == null ? "元" : item.get("unit");
        // For example, money "10" with no unit and no credit_type shows +10元. With credit_type set
        // and unit 积分 it shows -10积分.
        holder.money.setText((item.get("credit_type") == null ? "+" : "-") + item.get("money") + unit);
        // Set on every bind, so a reused row never keeps the previous record's status.
        holder.status.setText(item.get("status_text") == null ? "" : item.get("status_text"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, time, money, status;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_title);
            time = view.findViewById(R.id.item_time);
            money = view.findViewById(R.id.item_money);
            status = view.findViewById(R.id.item_status);
        }
    }
}
