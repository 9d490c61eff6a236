/*
 * Binds a list of recharge records to rows of recycler_recharge_history. Each row's title and
 * amount text are chosen by the record's type code, and the coupons, order number and pay time are
 * copied in below them. setData swaps the whole list and redraws every row. The list given to the
 * constructor or setData is kept as the same reference, so getItemCount and binding read whatever
 * it holds at that time.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.ReChargeHistoryInfo;

import java.util.List;
import java.util.Locale;

/**
 * 描述:充值记录的adapter
 */
public class RechargeHistoryAdapter extends RecyclerView.Adapter<RechargeHistoryAdapter.RechargeHistoryViewHolder> {
    /**
     * Rows shown, indexed by adapter position. It must be non-null, since getItemCount calls size
     * on it directly.
     */
    private List<ReChargeHistoryInfo> records;
    private LayoutInflater inflater;

    public RechargeHistoryAdapter(Context context, List<ReChargeHistoryInfo> list) {
        records = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RechargeHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_recharge_history, parent, false);
        return new RechargeHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeHistoryViewHolder holder, int position) {
        // Only type codes 0, 2, 4, 5 and 10 set title and amount. Any other code leaves them
        // empty, so a recycled holder shows nothing from the row it showed last.
        holder.title.setText("");
        holder.amount.setText("");
        // Type 0 takes its title from the channel id: 1 and 2 each get their own title and an
        // amount with the 元 suffix, so an amount whose String.valueOf is 30 shows as "30 元". Any
        // other channel id leaves both fields empty.
        if (records.get(position).getType() == 0) {
            //1是支付宝支付，2是微信支付
            if (records.get(position).getChannelId() == 1) {
                holder.title.setText("支付宝支付");
                holder.amount.setText(String.format("%s 元", String.valueOf(records.get(position).getAmount())));
            } else if (records.get(position).getChannelId() == 2) {
                holder.title.setText("微信支付");
                holder.amount.setText(String.format("%s 元", String.valueOf(records.get(position).getAmount())));
            }
        } else if (records.get(position).getType() == 2) {
            holder.amount.setText(String.format("%s", String.valueOf(records.get(position).getAmount())));
            holder.title.setText("系统赠送");
        } else if (records.get(position).getType() == 4) {
            // Only type 4 adds the 积分 suffix to the amount; types 2, 5 and 10 show the bare value.
            holder.amount.setText(String.format("%s 积分", String.valueOf(records.get(position).getAmount())));
            holder.title.setText("积分兑换");
        } else if (records.get(position).getType() == 5) {
            holder.amount.setText(String.format("%s", String.valueOf(records.get(position).getAmount())));
            holder.title.setText("兑换码兑换");
        }else if (records.get(position).getType() == 10) {
            holder.amount.setText(String.format("%s", String.valueOf(records.get(position).getAmount())));
            holder.title.setText("电信套餐");
        }
        // Coupons are always shown with the 金币 suffix, whatever the type code.
        holder.coupons.setText(String.format(Locale.getDefault(), "%s 金币", records.get(position).getCoupons()));
        // The order row is hidden only for a null order number; an empty string still shows the
        // row with blank text. Visibility is set in both branches so a recycled holder does not
        // keep the last row's state.
        if (records.get(position).getOrderNumber() != null) {
            holder.orderLayout.setVisibility(View.VISIBLE);
            holder.orderNumber.setText(records.get(position).getOrderNumber());
        } else {
            holder.orderLayout.setVisibility(View.GONE);
        }
        holder.payTime.setText(records.get(position).getPayData());
    }

    /**
     * 设置数据
     */
    public void setData(List<ReChargeHistoryInfo> data) {
        // Keeps the reference rather than copying it, then redraws all rows. data must be
        // non-null, because getItemCount reads its size.
        records = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Looks up each child view once when the row is inflated, so binding only sets text and
     * visibility.
     */
    class RechargeHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView amount;
        TextView coupons;
        TextView payTime;
        RelativeLayout orderLayout;
        TextView orderNumber;

        public RechargeHistoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            amount = itemView.findViewById(R.id.tv_amount);
            coupons = itemView.findViewById(R.id.tv_coupons);
            payTime = itemView.findViewById(R.id.tv_pay_time);
            orderLayout = itemView.findViewById(R.id.order_layout);
            orderNumber = itemView.findViewById(R.id.tv_order_number);
        }
    }
}
