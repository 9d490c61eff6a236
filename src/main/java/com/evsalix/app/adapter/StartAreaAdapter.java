/*
 * Lists selectable start regions, each row showing a name, a delay colored by range, a recommend
 * tag, a full or free status and a check icon. Selection works in two phases. Until the first
 * click, each row's check follows the item's own isSelected flag. After a click,
 * initialSelectionPending becomes false and only selectedPosition is checked. Every click reports
 * the position to OnRegionSelectListener and rebinds all rows, which clears the earlier check.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.bean.RunParamsInfo.RegionListBean;

import java.util.List;
import java.util.Locale;

/**
 * 游戏启动区域选择Adapter
 */
public class StartAreaAdapter extends RecyclerView.Adapter<StartAreaAdapter.RegionViewHolder> {

    private List<RegionListBean> regionList;
    private LayoutInflater inflater;
    private OnRegionSelectListener listener;
    /**
     * -1 matches no row, so no user pick applies until a click.
     */
    private int selectedPosition = -1;
    /**
     * This stays true until any row is clicked. While it is true, each item's isSelected flag
     * decides whether its check shows.
     */
    private boolean initialSelectionPending = true;
    private Context context;

    public StartAreaAdapter(Context context, List<RegionListBean> list) {
        this.context = context;
        regionList = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(2131493131, viewGroup, false);
        return new RegionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {

        holder.nameView.setText(regionList.get(position).getName());
        // Delays from 0 to 9999 are shown in milliseconds, and anything else counts as a timeout.
        // For example, 45 shows "45ms" in the low-delay color, 120 shows "120ms" in the other
        // color, and -1 or 10000 shows "超时".
        if (regionList.get(position).getDelay() >= 0 && regionList.get(position).getDelay() < 10000) {
            holder.delayView.setText(String.format(Locale.getDefault(),"%dms", regionList.get(position).getDelay()));
            if (regionList.get(position).getDelay() <= 60) {
                holder.delayView.setTextColor(context.getResources().getColor(2131099814));
            } else {
                holder.delayView.setTextColor(context.getResources().getColor(2131099885));
            }
        } else {
            holder.delayView.setText("超时");
            holder.delayView.setTextColor(context.getResources().getColor(2131099969));
        }

        // Both branches set the visibility because a recycled row may still show another item's
        // check.
        if (initialSelectionPending && regionList.get(position).isSelected()) {
            holder.selectedIconView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIconView.setVisibility(View.GONE);
        }
        if (regionList.get(position).getRecommend() == 1) {
            holder.recommendTagView.setVisibility(View.VISIBLE);
        } else {
            holder.recommendTagView.setVisibility(View.GONE);
        }
        // Before any click selectedPosition is -1 and never matches. After a click the isSelected
        // rule above always hides the icon, so only one rule is in effect at a time.
        if (selectedPosition == position) {
            holder.selectedIconView.setVisibility(View.VISIBLE);
        }
        // Status 1 shows "已满"; any other value shows "空闲".
        if (regionList.get(position).getStatus() == 1) {
            holder.statusView.setText("已满");
        } else {
            holder.statusView.setText("空闲");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag before the rebind below means isSelected is ignored for every
                // row from then on.
                initialSelectionPending = false;
                // This is the position captured when the row was bound, not the position read at
                // click time.
                selectedPosition = position;
                if (listener != null) {
                    listener.onRegionSelect(selectedPosition);
                }
                // A full rebind is needed so that the previously checked row hides its icon.
                notifyDataSetChanged();
            }
        });
    }

    class RegionViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView delayView;
        TextView recommendTagView;
        TextView statusView;
        ImageView selectedIconView;

        public RegionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(2131298142);
            recommendTagView = itemView.findViewById(2131298143);
            delayView = itemView.findViewById(2131298141);
            statusView = itemView.findViewById(2131298144);
            selectedIconView = itemView.findViewById(2131297078);
        }
    }

    /**
     * selectedPosition and the flag are left as they are, so an earlier pick carries over to the
     * new list by index.
     */
    public void setData(List<RegionListBean> list) {
        regionList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return regionList.size();
    }

    public interface OnRegionSelectListener {
        void onRegionSelect(int selectedPosition);
    }

    public void setOnRegionSelectListener(OnRegionSelectListener listener) {
        this.listener = listener;
    }
}
