/*
 * Renders points-spending records, one row per IntegralConsumeInfo, showing a type label, the
 * points spent, the coins received and a formatted pay time. Only the inflater is kept from the
 * context. setData swaps the list and redraws all rows.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.IntegralConsumeInfo;

import app.common.TimeUtils;

import java.util.List;
import java.util.Locale;

public class IntegralConsumeAdapter extends RecyclerView.Adapter<IntegralConsumeAdapter.IntegralConsumeViewHolder> {

    private LayoutInflater inflater;
    private List<IntegralConsumeInfo> data;

    public IntegralConsumeAdapter(Context context, List<IntegralConsumeInfo> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public IntegralConsumeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_integral_consume, viewGroup, false);
        IntegralConsumeViewHolder viewHolder = new IntegralConsumeViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull IntegralConsumeViewHolder holder, int i) {
        // Only type 0 has a label ("兑换金币"). For any other type the type view's text is cleared
        // here.
        if (data.get(i).getType() == 0) {
            holder.typeView.setText("兑换金币");
        } else {
            holder.typeView.setText("");
        }
        // %s accepts any type, so a point value of 100 shows as 100 积分 and a null shows as null
        // 积分. The coins line follows the same pattern with 金币.
        holder.pointsView.setText(String.format(Locale.getDefault(), "%s 积分", data.get(i).getPoint()));
        holder.couponsView.setText(String.format(Locale.getDefault(), "%s 金币", data.get(i).getCoupons()));
        // Pay time is turned into display text by TimeUtils.formatTime.
        holder.payTimeView.setText(TimeUtils.formatTime(data.get(i).getPayTime()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Takes the new list by reference and redraws every row, without per-item change events.
     * getItemCount reads its size directly, so it must not be null.
     */
    public void setData(List<IntegralConsumeInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class IntegralConsumeViewHolder extends RecyclerView.ViewHolder {

        TextView typeView;
        TextView pointsView;
        TextView couponsView;
        TextView payTimeView;

        public IntegralConsumeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.item_integral_consume_type);
            pointsView = itemView.findViewById(R.id.item_integral_consume_points);
            couponsView = itemView.findViewById(R.id.item_integral_consume_coupons);
            payTimeView = itemView.findViewById(R.id.item_integral_consume_pay_time);
        }
    }
}
