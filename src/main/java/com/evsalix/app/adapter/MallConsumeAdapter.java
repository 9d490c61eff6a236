/*
 * Shows card purchase records, one row per CardGetInfo, with type name, amount, card name,
 * formatted pay time and order number. setData replaces the list and redraws all rows.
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
import com.evsalix.app.bean.CardGetInfo;

import app.common.TimeUtils;

import java.util.List;

public class MallConsumeAdapter extends RecyclerView.Adapter<MallConsumeAdapter.MallConsumeViewHolder> {

    private LayoutInflater inflater;
    private List<CardGetInfo> data;

    public MallConsumeAdapter(Context context, List<CardGetInfo> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MallConsumeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_mall_consume, viewGroup, false);
        MallConsumeViewHolder viewHolder = new MallConsumeViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MallConsumeViewHolder holder, int i) {
        holder.typeView.setText(data.get(i).getTypeName());
        // The amount is printed as is followed by 元, so 30 gives 30 元. %s accepts any type, so a
        // null prints null 元.
        holder.amountView.setText(String.format("%s 元", data.get(i).getAmount()));
        holder.cardNameView.setText(data.get(i).getCardName());

        // Pay time is converted by TimeUtils.formatTime, as in the points record lists.
        holder.payTimeView.setText(TimeUtils.formatTime(data.get(i).getPayTime()));

        holder.orderNumberView.setText(data.get(i).getOrderNumber());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the given list by reference and redraws everything. getItemCount reads its size
     * directly, so the list must not be null.
     */
    public void setData(List<CardGetInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Looks up the five text views once per inflated row so that binding does not search the view
     * tree again.
     */
    class MallConsumeViewHolder extends RecyclerView.ViewHolder {

        TextView typeView;
        TextView amountView;
        TextView cardNameView;
        TextView payTimeView;
        TextView orderNumberView;

        public MallConsumeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.item_mall_consume_type);
            amountView = itemView.findViewById(R.id.item_mall_consume_amount);
            cardNameView = itemView.findViewById(R.id.item_mall_consume_card_name);
            payTimeView = itemView.findViewById(R.id.item_mall_consume_pay_time);
            orderNumberView = itemView.findViewById(R.id.item_mall_consume_order_number);
        }
    }
}
