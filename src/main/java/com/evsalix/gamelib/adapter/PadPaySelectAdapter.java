/*
 * Shows tablet recharge options, each with its gold amount, price and bonus gold, and keeps one
 * selected row. When the first bind is position 0, it selects that row and reports it, so there is
 * a default choice before any tap. A tap on a different row moves the selection and reports the
 * new position. Each tap redraws all rows so that only selectedPosition keeps the selected state.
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

import java.util.List;
import java.util.Locale;

/**
 * 平板充值界面的选择充值值
 */
public class PadPaySelectAdapter extends RecyclerView.Adapter<PadPaySelectAdapter.PadPayViewHolder> {


    private List<PayListInfo.DataBean.GiveLlistBean> dataList;
    private LayoutInflater inflater;

    private int selectedPosition = -1;
    /**
     * True until the first onBindViewHolder call, whichever position that is; if the first bind is
     * not position 0, no default selection is made.
     */
    private boolean firstBind = true;
    private OnPadItemSelectedListener listener;

    public PadPaySelectAdapter(Context context, List<PayListInfo.DataBean.GiveLlistBean> dataBeanList) {
        dataList = dataBeanList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public PadPayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_pad_recharge, parent, false);
        return new PadPayViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull PadPayViewHolder holder, int position) {
        if (firstBind) {
            firstBind = false;
            if (position == 0) {
                // The listener must be registered before this first bind, or it never hears about
                // the default selection.
                selectedPosition = holder.getAdapterPosition();
                if (listener != null)
                    listener.onPadItemSelected(position);
            }
        }
        // Marks the two text views and the row together, so all three selectors in the layout
        // agree.
        if (position == selectedPosition) {
            holder.moneyView.setSelected(true);
            holder.goldView.setSelected(true);
            holder.itemView.setSelected(true);
        } else {
            holder.moneyView.setSelected(false);
            holder.goldView.setSelected(false);
            holder.itemView.setSelected(false);
        }
        // For example, coupons 100, money 6 and number 10 give "100金币", "￥6" and "获赠10金币"; the %d
        // formats require integer getters.
        holder.goldView.setText(String.format(Locale.getDefault(), "%d金币", dataList.get(position).getCoupons()));
        holder.moneyView.setText(String.format(Locale.getDefault(), "￥%d", dataList.get(position).getMoney()));
        holder.giftView.setText(String.format(Locale.getDefault(), "获赠%d金币", dataList.get(position).getNumber()));
        holder.itemView.setOnClickListener(v -> {
            // Tapping the row that is already selected does not call the listener again but still
            // redraws.
            if (selectedPosition != holder.getAdapterPosition()) {
                selectedPosition = holder.getAdapterPosition();
                if (listener != null)
                    listener.onPadItemSelected(position);
            }
            notifyDataSetChanged();
        });
    }
    /**
     * Neither selectedPosition nor firstBind is reset, so the old selected index applies to the
     * new list.
     */
    public void setData(List<PayListInfo.DataBean.GiveLlistBean> dataBeanList) {
        dataList = dataBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnPadItemSelectedListener(OnPadItemSelectedListener listener) {
        this.listener = listener;
    }

    class PadPayViewHolder extends RecyclerView.ViewHolder {
        TextView goldView, moneyView, giftView;

        PadPayViewHolder(@NonNull View itemView) {
            super(itemView);
            goldView = itemView.findViewById(ViewIds.tv_pad_recharge_gold);
            moneyView = itemView.findViewById(ViewIds.tv_pad_recharge_money);
            giftView = itemView.findViewById(ViewIds.tv_pad_recharge_gift);
        }
    }

    public interface OnPadItemSelectedListener {
        void onPadItemSelected(int position);
    }

}
