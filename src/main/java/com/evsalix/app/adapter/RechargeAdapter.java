/*
 * Lists recharge packages as selectable rows showing points, bonus points and price, with at most
 * one row selected at a time. A tap toggles the selection, tells SelectListener the new selected
 * index or -1, and rebinds every row so the old highlight clears. Rows flagged as first get a
 * distinct background, and the others get back the background the layout gave them.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.PayListInfo;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RechargeViewHolder> {
    private LayoutInflater inflater;
    private List<PayListInfo.GiveLlistBean> rechargeList;
    /**
     * -1 means nothing is selected. setData does not reset it, so the index carries over when the
     * list is swapped.
     */
    private int selectedPosition = -1;
    private SelectListener selectListener;
    public RechargeAdapter(Context context, List<PayListInfo.GiveLlistBean> list) {
        this.rechargeList = list;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493115, parent, false);
        return new RechargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, final int position) {
        // Set in both branches because a recycled view may still carry the first-item background
        // from an earlier row.
        if(rechargeList.get(position).isIsFirst()) {
            holder.itemView.setBackgroundResource(2131231240);
        } else {
            // defaultBackground is captured once in the holder's constructor, before any binding,
            // so it is the layout's own background.
            holder.itemView.setBackground(holder.defaultBackground);
        }
        if(position == selectedPosition) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        // With point 100, coupons 20 and money 10, the row reads "100点", "赠送20点" and "10元".
        holder.pointView.setText(rechargeList.get(position).getPoint() + "点");
        holder.couponView.setText("赠送" + rechargeList.get(position).getCoupons() + "点");
        holder.moneyView.setText(rechargeList.get(position).getMoney() + "元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row again clears the selection, and tapping another row
                // moves it there. With 2 selected, tapping 2 gives -1, and then tapping 0 gives 0.
                if(selectedPosition == position) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }
                if(selectListener != null) {
                    selectListener.onSelect(selectedPosition);
                }
                // A full rebind is needed because both the newly selected row and the previously
                // selected row must redraw.
                notifyDataSetChanged();
            }
        });
    }

    public void setData(List<PayListInfo.GiveLlistBean> list) {
        this.rechargeList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rechargeList.size();
    }



    class RechargeViewHolder extends RecyclerView.ViewHolder {
        TextView pointView, couponView, moneyView;
        Drawable defaultBackground;
        public RechargeViewHolder(View itemView) {
            super(itemView);
            defaultBackground = itemView.getBackground();
            pointView = itemView.findViewById(R.id.recharge_point);
            couponView = itemView.findViewById(R.id.recharge_coupon);
            moneyView = itemView.findViewById(R.id.recharge_money);
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void onSelect(int position);
    }
}
