/*
 * Lists recharge history rows, each with a payment-type label, an amount, a date and an optional
 * order number. Type codes 0 and 1 map to two payment channels with the amount in yuan, and type 4
 * maps to a points exchange with the amount in points.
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
import com.evsalix.app.bean.ReChargeHistoryInfo;

import java.util.List;
import java.util.Locale;

public class PadPayRecordAdapter extends RecyclerView.Adapter<PadPayRecordAdapter.PayRecordViewHolder> {

    private List<ReChargeHistoryInfo> payList;
    private LayoutInflater inflater;

    public PadPayRecordAdapter(Context context, List<ReChargeHistoryInfo> list) {
        this.payList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public PayRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pad_pay_record, parent, false);
        return new PayRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PayRecordViewHolder holder, int position) {
        // Types other than 0, 1 and 4 set neither the label nor the amount, so those views keep
        // what the reused holder last showed.
        if (payList.get(position).getType() == 0) {
            holder.typeView.setText("支付宝支付");
            holder.amountView.setText(String.format(Locale.getDefault(),"%s元", payList.get(position).getAmount()));
        } else if (payList.get(position).getType() == 1) {
            holder.typeView.setText("微信支付");
            holder.amountView.setText(String.format(Locale.getDefault(),"%s元", payList.get(position).getAmount()));
        } else if (payList.get(position).getType() == 4) {
            holder.typeView.setText("积分兑换");
            holder.amountView.setText(String.format(Locale.getDefault(),"%s积分", payList.get(position).getAmount()));
        }
        holder.dateView.setText(payList.get(position).getPayData());
        // Only a null order number hides the view; an empty string keeps it visible but blank.
        if (payList.get(position).getOrderNumber() != null) {
            holder.orderNumberView.setVisibility(View.VISIBLE);
            holder.orderNumberView.setText(payList.get(position).getOrderNumber());
        } else {
            holder.orderNumberView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return payList.size();
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setData(List<ReChargeHistoryInfo> data) {
        payList = data;
        notifyDataSetChanged();
    }

    class PayRecordViewHolder extends RecyclerView.ViewHolder {

        TextView typeView;
        TextView amountView;
        TextView dateView;
        TextView orderNumberView;

        PayRecordViewHolder(@NonNull View itemView) {
            super(itemView);

            typeView = itemView.findViewById(R.id.tv_pad_pay_type);
            amountView = itemView.findViewById(R.id.tv_pad_pay_amount);
            dateView = itemView.findViewById(R.id.tv_pad_pay_date);
            orderNumberView = itemView.findViewById(R.id.tv_pad_pay_order);
        }
    }
}
