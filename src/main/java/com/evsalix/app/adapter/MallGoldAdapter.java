/*
 * Shows gold-coin purchase packages and keeps one row highlighted. onBindViewHolder fills each
 * row's limit badge, price, coin count and bonus from the items list, and marks the row whose
 * index equals selectedPosition. A row click toggles that index, reports it through the optional
 * MallGoldSelectListener, then rebinds every row so only one row looks selected. selectedPosition
 * starts at 0 because int fields default to zero, so the first package is highlighted until a
 * click or selectPosition changes it; -1 means no row is selected.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.PayListInfo;

import java.util.List;
import java.util.Locale;

public class MallGoldAdapter extends RecyclerView.Adapter<MallGoldAdapter.MallGoldViewHolder> {

    private LayoutInflater inflater;
    private List<PayListInfo.GiveLlistBean> items;
    /**
     * Index of the highlighted row, or -1 for none; every bind reads it, and both clicks and
     * selectPosition write it.
     */
    private int selectedPosition;

    private MallGoldSelectListener listener;

    public MallGoldAdapter(Context context, List<PayListInfo.GiveLlistBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;
    }

    @NonNull
    @Override
    public MallGoldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mall_gold, parent, false);
        return new MallGoldViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MallGoldViewHolder holder, final int position) {

        // A first-purchase package always shows the welfare label. Otherwise a buyLimit of 0 shows
        // the purchase-count limit and any other value hides the badge, so a reused view never
        // keeps the previous row's badge.
        if (items.get(position).isIsFirst()) {
            holder.limitView.setVisibility(View.VISIBLE);
            holder.limitView.setText(R.string.welfare_gold_coins);
        } else {
            if (items.get(position).getBuyLimit() == 0) {
                holder.limitView.setVisibility(View.VISIBLE);
                holder.limitView.setText(String.format(Locale.getDefault(),"限购%d次", items.get(position).getBuyLimitCount()));
            } else {
                holder.limitView.setVisibility(View.GONE);
            }
        }

        String price;
        // A nonzero money value is printed as a whole number, e.g. money 30 gives "￥30". When
        // money is 0, the string from getAmount is used instead.
        if (items.get(position).getMoney() != 0) {
            price = String.format(Locale.getDefault(),"￥%d", items.get(position).getMoney());
        } else {
            price = String.format(Locale.getDefault(),"￥%s", items.get(position).getAmount());
        }
        // Shrink the currency sign in front of the price
        SpannableString spannableString = new SpannableString(price);
        // The span covers index 0 to 1 only, so in "￥30" the digits keep full size.
        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceView.setText(spannableString);

        holder.couponView.setText(String.format(Locale.getDefault(),"%d金币", items.get(position).getCoupons()));
        holder.giftView.setText(String.format(Locale.getDefault(),"加送%d金币", items.get(position).getNumber()));

        // Both branches set the state because holders are reused; without the false branch, a
        // recycled row could stay highlighted.
        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the selected item again clears the selection
                if (selectedPosition != position) {
                    selectedPosition = position;
                } else {
                    selectedPosition = -1;
                }
                if (listener != null) {
                    listener.onSelected(selectedPosition);
                }
                MallGoldAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<PayListInfo.GiveLlistBean> data) {
        items = data;
        notifyDataSetChanged();
    }

    /**
     * Sets the highlight from outside without calling the listener; pass -1 to clear it.
     */
    public void selectPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    class MallGoldViewHolder extends RecyclerView.ViewHolder {

        TextView limitView;
        TextView priceView;
        TextView couponView;
        TextView giftView;

        public MallGoldViewHolder(@NonNull View itemView) {
            super(itemView);

            limitView = itemView.findViewById(R.id.tv_gold_limit);
            priceView = itemView.findViewById(R.id.tv_gold_price);
            couponView = itemView.findViewById(R.id.tv_gold_num);
            giftView = itemView.findViewById(R.id.tv_gold_gift);
        }
    }

    public interface MallGoldSelectListener {
        void onSelected(int position);
    }

    public void setOnSelectedListener(MallGoldSelectListener listener) {
        this.listener = listener;
    }
}
