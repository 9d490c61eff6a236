/*
 * Shows recharge packages as rows of gold amount and price, with at most one row selected at a
 * time. Tapping a row selects it, or clears the selection if that row was already selected. The
 * new index, or -1, is passed to the listener, and every row is redrawn so only the selected one
 * shows its selected state.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.gamelib.R;
import com.evsalix.gamelib.bean.PayListInfo;

import java.text.MessageFormat;
import java.util.List;

public class RechargeGoldAdapter extends RecyclerView.Adapter<RechargeGoldAdapter.RechargeGoldHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<PayListInfo.DataBean.GiveLlistBean> mList;
    /**
     * -1 means no row is selected; otherwise it holds the adapter position of the selected row.
     */
    private int lastPressIndex = -1;

    public RechargeGoldAdapter(Context context, List<PayListInfo.DataBean.GiveLlistBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RechargeGoldHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_recharge_d, viewGroup, false);
        return new RechargeGoldHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeGoldHolder rechargeGoldHolder, int position) {
        // The selected state is set on every bind because holders are reused, so a recycled holder
        // could otherwise keep a stale highlight.
        if (position == lastPressIndex) {
            rechargeGoldHolder.itemView.setSelected(true);
            rechargeGoldHolder.tv_recharge_money.setSelected(true);
        } else {
            rechargeGoldHolder.itemView.setSelected(false);
            rechargeGoldHolder.tv_recharge_money.setSelected(false);
        }
        // For example, a point of 100 shows as "100金币"; if getMoney returns a number,
        // MessageFormat applies locale digit grouping to the price.
        rechargeGoldHolder.tv_recharge_gold.setText(mList.get(position).getPoint() + "金币");
        rechargeGoldHolder.tv_recharge_money.setText(MessageFormat.format("￥{0}", mList.get(position).getMoney()));
        rechargeGoldHolder.itemView.setOnClickListener(v -> {
            // Trace: tapping row 2 while lastPressIndex is 2 clears it to -1, and tapping row 3
            // then sets it to 3.
            if (lastPressIndex == position) {
                lastPressIndex = -1;
            } else {
                lastPressIndex = position;
            }
            if (mListener != null) {
                mListener.itemSelected(lastPressIndex);
            }
            // Rebinding every row removes the highlight from the previously selected row and
            // refreshes the positions captured by the click lambdas.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RechargeGoldHolder extends RecyclerView.ViewHolder {
        TextView tv_recharge_money;
        TextView tv_recharge_gold;

        public RechargeGoldHolder(@NonNull View itemView) {
            super(itemView);
            tv_recharge_money = itemView.findViewById(R.id.tv_recharge_money);
            tv_recharge_gold = itemView.findViewById(R.id.tv_recharge_gold);
        }
    }

    /**
     * May be null; taps still toggle the selection, but no one is notified.
     */
    private OnItemSelectedListener mListener;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }
    public interface OnItemSelectedListener {
        void itemSelected(int index);
    }
}
