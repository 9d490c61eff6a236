/*
 * Shows recharge options as a grid of cells, each with a coin amount and a price, with one cell
 * selected at a time. If position 0 is the first cell bound, it is selected and index 0 is
 * reported to the listener. Each later tap on a different cell moves the selection, reports the
 * tapped index and rebinds every cell so only the selected one shows the selected state. Listeners
 * receive list positions, not ids.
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

import java.util.List;
import java.util.Locale;

public class PadPaySelectAdapter extends RecyclerView.Adapter<PadPaySelectAdapter.PadPaySelectHolder> {

    private Context mContext;
    private List<PayListInfo.DataBean.GiveLlistBean> mList;
    private LayoutInflater mInflater;
    /**
     * Adapter position of the selected cell; -1 means nothing is selected yet.
     */
    private int lastPressIndex;//记录上一次按下的位
    /**
     * True until the first onBindViewHolder call; it guards the one-time default selection.
     */
    private boolean isFirstIn;
    private OnItemSelectedListener mListener;

    public PadPaySelectAdapter(Context context, List<PayListInfo.DataBean.GiveLlistBean> list) {
        super();
        this.lastPressIndex = -1;
        this.isFirstIn = true;
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public PadPaySelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_pad_recharge, parent, false);
        return new PadPaySelectHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull PadPaySelectHolder holder, int position) {
        // The flag is cleared on the first bind of any position, so the default selection happens
        // only when position 0 is the first cell bound.
        if (isFirstIn) {
            isFirstIn = false;
            if (position == 0) {
                lastPressIndex = holder.getAdapterPosition();
                if (mListener != null) {
                    mListener.itemSelected(position);
                }
            }
        }
        // Both texts and the cell itself get the selected state, so state-based drawables and
        // colors on any of them can react.
        if (position == lastPressIndex) {
            holder.tv_pad_recharge_money.setSelected(true);
            holder.tv_pad_recharge_gold.setSelected(true);
            holder.itemView.setSelected(true);
        }else {
            holder.tv_pad_recharge_money.setSelected(false);
            holder.tv_pad_recharge_gold.setSelected(false);
            holder.itemView.setSelected(false);
        }
        // %d needs integer values from getCoupons and getMoney; for example, coupons 100 and money
        // 10 give "100金币" and "售价￥10".
        holder.tv_pad_recharge_gold.setText(String.format(Locale.getDefault(),"%d金币",mList.get(position).getCoupons()));
        holder.tv_pad_recharge_money.setText(String.format(Locale.getDefault(),"售价￥%d",mList.get(position).getMoney()));
        // position is captured at bind time while the stored index comes from getAdapterPosition;
        // the two agree as long as the list is unchanged between the bind and the click. Tapping
        // the selected cell again reports nothing but still rebinds every cell.
        holder.itemView.setOnClickListener(v -> {
            if (lastPressIndex != holder.getAdapterPosition()){
                lastPressIndex = holder.getAdapterPosition();
                if (mListener != null) {
                    mListener.itemSelected(position);
                }
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is used as given and must not be null.
        return mList.size();
    }

    public interface OnItemSelectedListener{
        void itemSelected(int index);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener){
        this.mListener = listener;
    }

    class PadPaySelectHolder extends RecyclerView.ViewHolder{
        TextView tv_pad_recharge_gold;
        TextView tv_pad_recharge_money;
        PadPaySelectHolder(@NonNull View itemView) {
            super(itemView);
            tv_pad_recharge_gold =itemView.findViewById(R.id.tv_pad_recharge_gold);
            tv_pad_recharge_money =itemView.findViewById(R.id.tv_pad_recharge_money);
        }
    }
}
