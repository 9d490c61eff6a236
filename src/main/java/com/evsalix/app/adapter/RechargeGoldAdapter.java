/*
 * Lists gold-coin packages from the gamelib PayListInfo as selectable rows, with at most one
 * selected. Each row shows the coupon count, price and bonus count, and a selected row marks both
 * itself and its price view as selected. A click reads the holder's current adapter position,
 * toggles the selection and reports it. updateGoldList lets the host replace the list and set the
 * selection in one step.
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
import com.evsalix.gamelib.bean.PayListInfo;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

public class RechargeGoldAdapter extends RecyclerView.Adapter<RechargeGoldAdapter.GoldViewHolder> {
    private List<PayListInfo.DataBean.GiveLlistBean> goldList;
    private LayoutInflater inflater;
    /**
     * -1 means nothing is selected, and updateGoldList may set any index, including -1 to clear
     * it.
     */
    private int selectedPosition = -1;
    private GoldSelectListener selectListener;
    public RechargeGoldAdapter(Context context, List<PayListInfo.DataBean.GiveLlistBean> list) {
        this.goldList = list;
        inflater = LayoutInflater.from(context);

    }
    @NonNull
    @Override
    public GoldViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(2131493116, viewGroup, false);
        return new GoldViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoldViewHolder goldViewHolder, final int position) {
        if(position == selectedPosition) {
            goldViewHolder.itemView.setSelected(true);
            // The price view gets its own selected state as well, separate from the row's.
            goldViewHolder.priceView.setSelected(true);
        } else {
            goldViewHolder.itemView.setSelected(false);
            goldViewHolder.priceView.setSelected(false);
        }
        // For example, 500 coupons reads "500金币".
        goldViewHolder.couponView.setText(String.format("%s金币", String.valueOf(goldList.get(position).getCoupons())));
        // A money of 0 falls back to getAmount, with a space after the symbol. Other values go
        // through MessageFormat, which formats numbers for the default locale and may add
        // grouping, so 1234 can show as "1,234".
        if(goldList.get(position).getMoney() == 0) {
            goldViewHolder.priceView.setText(String.format("￥ %s", goldList.get(position).getAmount()));
        } else {
            goldViewHolder.priceView.setText(MessageFormat.format("￥{0}", goldList.get(position).getMoney()));
        }
        // %d requires getNumber to return an integral value; 50 gives "获赠50金币".
        goldViewHolder.numberView.setText(String.format(Locale.getDefault(), "获赠%d金币", goldList.get(position).getNumber()));
        goldViewHolder.itemView.setOnClickListener(v -> {
            // Compared against the position at tap time. With 3 selected, tapping row 3 clears the
            // selection to -1, and tapping row 1 selects 1.
            if(selectedPosition == goldViewHolder.getAdapterPosition()) {
                selectedPosition = -1;
            } else {
                selectedPosition = goldViewHolder.getAdapterPosition();
            }
            if(selectListener != null) {
                selectListener.onSelect(selectedPosition);
            }
            notifyDataSetChanged();
        });

    }
    public void updateGoldList(List<PayListInfo.DataBean.GiveLlistBean> list, int index) {
        // Selection and list are set before the single rebind below, so both show up together.
        this.selectedPosition = index;
        this.goldList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return goldList.size();
    }

    class GoldViewHolder extends RecyclerView.ViewHolder {
        TextView priceView, couponView, numberView;
        GoldViewHolder(@NonNull View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            couponView = itemView.findViewById(R.id.tv_gold);
            numberView = itemView.findViewById(R.id.tv_coupon);
        }
    }

    public void setSelectListener(GoldSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * An alias for setSelectListener. Both write the same field, so whichever is called last wins.
     */
    public void setOnItemSelectedListener(GoldSelectListener selectListener) {
        setSelectListener(selectListener);
    }

    public interface GoldSelectListener{
        void onSelect(int position);
    }
}
