/*
 * Shows recharge amounts with gold, price and bonus text. A tap selects a row, and a second tap on
 * the same row clears the selection. The listener receives the resulting selectedPosition, which
 * is -1 after a deselect. Each tap redraws all rows so that the highlight follows
 * selectedPosition.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.gamelib.bean.PayListInfo;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

/**
 * 充值界面的选择充值金额，充值金币的适配器
 **/

public class RechargeGoldAdapter extends RecyclerView.Adapter<RechargeGoldAdapter.RechargeViewHolder> {


    private LayoutInflater inflater;
    /**
     * -1 means no row is selected, which is also the starting state.
     */
    private int selectedPosition = -1;
    private OnRechargeSelectedListener listener;
    private List<PayListInfo.DataBean.GiveLlistBean> dataList;

    public RechargeGoldAdapter(Context context, List<PayListInfo.DataBean.GiveLlistBean> dataBeanList) {
        dataList = dataBeanList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RechargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_recharge_d, parent, false);
        return new RechargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeViewHolder holder, int position) {
        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
            holder.moneyView.setSelected(true);

        } else {
            holder.itemView.setSelected(false);
            holder.moneyView.setSelected(false);
        }
        holder.goldView.setText(String.format("%s金币", String.valueOf(dataList.get(position).getCoupons())));
        // A money of 0 falls back to getAmount, formatted with %s and a space after the currency
        // sign. Otherwise money goes through MessageFormat, which groups digits by locale, so 6
        // gives "￥6" and 1000 gives "￥1,000".
        if (dataList.get(position).getMoney() == 0) {
            holder.moneyView.setText(String.format("￥ %s", dataList.get(position).getAmount()));
        } else {
            holder.moneyView.setText(MessageFormat.format("￥{0}", dataList.get(position).getMoney()));
        }
        holder.giftView.setText(String.format(Locale.getDefault(), "获赠%d金币", dataList.get(position).getNumber()));
        holder.itemView.setOnClickListener(v -> {
            // Tapping the selected row toggles it off to -1; tapping any other row moves the
            // selection there.
            if (selectedPosition == holder.getAdapterPosition()) {
                selectedPosition = -1;
            } else {
                selectedPosition = holder.getAdapterPosition();
            }
            if (listener != null)
                listener.onRechargeSelected(selectedPosition);
            notifyDataSetChanged();
        });
    }

    /**
     * selectedPosition is kept, so a selected index carries over to the new list.
     */
    public void setData(List<PayListInfo.DataBean.GiveLlistBean> dataBeanList) {
        dataList = dataBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnRechargeSelectedListener(OnRechargeSelectedListener listener) {
        this.listener = listener;
    }

    class RechargeViewHolder extends RecyclerView.ViewHolder {
        TextView moneyView, goldView, giftView;

        RechargeViewHolder(@NonNull View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(ViewIds.tv_recharge_money);
            goldView = itemView.findViewById(ViewIds.tv_recharge_gold);
            giftView = itemView.findViewById(ViewIds.tv_recharge_gift);
        }
    }

    public interface OnRechargeSelectedListener {
        void onRechargeSelected(int position);
    }

}
