/*
 * Shows purchasable cards as selectable rows, each with name, description, price, an optional
 * struck-through original price, a badge and a limit section, and tracks at most one selected row.
 * Tapping a card that is not sold out toggles the selection and tells the listener the new index
 * or NO_POSITION. Every row is then redrawn so that only the selected container is marked.
 * setSelectedPosition sets the selection from outside without calling the listener.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.bean.CardPayInfo;
import com.evsalix.app.util.DiscountUtils;

import app.common.ToastUtil;

import java.util.List;
import java.util.Locale;

public class MallCard1Adapter extends RecyclerView.Adapter<MallCard1Adapter.MallCard1ViewHolder> {

    private LayoutInflater inflater;
    private List<CardPayInfo.CardsBean> data;
    /**
     * -1 equals RecyclerView.NO_POSITION and means nothing is selected.
     */
    private int selectedPosition = -1;
    private Context context;

    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public MallCard1Adapter(Context context, List<CardPayInfo.CardsBean> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MallCard1ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_mall_card1, viewGroup, false);
        MallCard1ViewHolder viewHolder = new MallCard1ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MallCard1ViewHolder holder, int i) {
        holder.nameView.setText(data.get(i).getName());
        holder.descriptionView.setText(data.get(i).getDescription());

        // Only the leading currency sign is shrunk to half size. A total price of 29.9 gives ￥29.9
        // with just the ￥ at 0.5 scale.
        String money = String.format("￥%s", data.get(i).getTotalPrice());
        SpannableString ss = new SpannableString(money);
        RelativeSizeSpan ras = new RelativeSizeSpan(0.5f);
        ss.setSpan(ras, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceView.setText(ss);

        // Set explicitly both ways because reused holders keep their earlier selected state.
        if (i == selectedPosition) {
            holder.container.setSelected(true);
        } else {
            holder.container.setSelected(false);
        }

        // Limit 0 shows the limit section. With stock above 0, the normal badge and the title
        // image are used. Otherwise the sold-out badge and the sell-out image are used, and that
        // second load into the same view replaces the title image request.
        if (data.get(i).getLimit() == 0) {
            holder.limitLayout.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(data.get(i).getTitleUrl())
                    .into(holder.image);
            if (data.get(i).getStock() > 0) {
                holder.badgeView.setBackgroundResource(R.drawable.mall_zone_card_badge_normal);
            } else {
                //展示售罄大图
                holder.badgeView.setBackgroundResource(R.drawable.mall_zone_card_price_badge_soldout);
                Glide.with(context)
                        .load(data.get(i).getSellOutUrl())
                        .into(holder.image);
            }
        } else if (data.get(i).getLimit() == 1) {
            // Limit 1 hides the limit section and always uses the normal badge and the title
            // image.
            holder.badgeView.setBackgroundResource(R.drawable.mall_zone_card_badge_normal);
            Glide.with(context)
                    .load(data.get(i).getTitleUrl())
                    .into(holder.image);
            holder.limitLayout.setVisibility(View.GONE);
        }

        //是否有折扣
        if (data.get(i).getDiscount() == 1) {
            //没有折扣即没有价格比较
            holder.badgeView.setVisibility(View.GONE);
            holder.originalPriceView.setVisibility(View.GONE);
        } else {
            // For any discount other than 1, the badge shows the DiscountUtils.toFold result
            // followed by 折, and the list price is shown struck through.
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.originalPriceView.setVisibility(View.VISIBLE);
            holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalPriceView.setText(String.format("￥%s", data.get(i).getPrice()));
            holder.badgeView.setText(String.format("%s折", DiscountUtils.toFold(data.get(i).getDiscount(), 10.0)));
        }
        //sku是否限购
        if (data.get(i).getBuyLimit() == 0 && data.get(i).getDiscount() == 1) {
            // A purchase cap with no discount shows the cap in the badge, so a count of 2 gives
            // 限购2张, and hides the original price. These four branches run after the discount block
            // and override its badge and original-price settings. A buyLimit other than 0 or 1
            // keeps that block's result.
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.originalPriceView.setVisibility(View.GONE);
            holder.badgeView.setText(String.format(Locale.getDefault(), "限购%d张", data.get(i).getBuyLimitCount()));
        } else if (data.get(i).getBuyLimit() == 1 && data.get(i).getDiscount() != 1) {
            // buyLimit 1 with a discount repeats what the discount block already set.
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.originalPriceView.setVisibility(View.VISIBLE);
            holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalPriceView.setText(String.format("￥%s", data.get(i).getPrice()));
            holder.badgeView.setText(String.format("%s折", DiscountUtils.toFold(data.get(i).getDiscount(), 10.0)));
        } else if (data.get(i).getBuyLimit() == 0 && data.get(i).getDiscount() != 1) {
            //限购和折扣均存在
            holder.badgeView.setVisibility(View.VISIBLE);
            // When there is both a cap and a discount, the badge carries the cap text instead of
            // the fold text, while the struck-through list price stays visible.
            holder.originalPriceView.setVisibility(View.VISIBLE);
            holder.badgeView.setText(String.format(Locale.getDefault(), "限购%d张", data.get(i).getBuyLimitCount()));
            holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalPriceView.setText(String.format("￥%s", data.get(i).getPrice()));
        } else if (data.get(i).getBuyLimit() == 1 && data.get(i).getDiscount() == 1) {
            // buyLimit 1 with discount 1 hides both the badge and the original price.
            holder.badgeView.setVisibility(View.GONE);
            holder.originalPriceView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(view -> {
            // Reads the holder's position at tap time rather than the bound index. Taps are
            // ignored while the row has no adapter position.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // A sold-out limited card (limit 0, stock 0 or less) shows a toast and leaves both the
            // selection and the listener untouched.
            if (data.get(holder.getAdapterPosition()).getLimit() == 0 && data.get(holder.getAdapterPosition()).getStock() <= 0) {
                ToastUtil.showToast(context, "该卡已售罄", true);
                return;
            }
            // Tapping the selected row again clears the selection, so the listener receives
            // NO_POSITION (-1). Tapping row 3 while row 1 is selected passes 3.
            if (selectedPosition != holder.getAdapterPosition()) {
                selectedPosition = holder.getAdapterPosition();
            } else {
                selectedPosition = RecyclerView.NO_POSITION;
            }
            if (listener != null) {
                listener.onItemSelected(selectedPosition);
            }
            // A full redraw makes the previously selected row lose its selected state.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<CardPayInfo.CardsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the listener. Pass -1 to clear the selection.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's container, image, text views and limit section, looked up once per inflated
     * row.
     */
    class MallCard1ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView image;
        TextView nameView;
        TextView descriptionView;
        TextView priceView;
        TextView badgeView;
        TextView originalPriceView;
        LinearLayout limitLayout;

        MallCard1ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_mall_card_container);
            image = itemView.findViewById(R.id.item_mall_card_image);
            nameView = itemView.findViewById(R.id.item_mall_card_name);
            descriptionView = itemView.findViewById(R.id.item_mall_card_description);
            priceView = itemView.findViewById(R.id.item_mall_card_price);
            badgeView = itemView.findViewById(R.id.item_mall_card_price_badge);
            originalPriceView = itemView.findViewById(R.id.item_mall_card_original_price);

            limitLayout = itemView.findViewById(R.id.item_mall_card_limit_layout);

            TextView stockView = itemView.findViewById(R.id.item_mall_card_stock);
        }
    }
}
