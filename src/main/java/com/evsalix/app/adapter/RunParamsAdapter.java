/*
 * Shows region options as rows of recycler_game_run_params and keeps at most one selected, marking
 * it with the view's selected state. Tapping a row selects it and reports its region id. Tapping
 * the selected row again clears the selection and reports -1. When the list holds exactly one
 * region, that region is selected during binding and reported to the listener on each bind.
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
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public class RunParamsAdapter extends RecyclerView.Adapter<RunParamsAdapter.RegionViewHolder> {

    private OnRegionSelectListener listener;
    private List<RunParamsInfo.RegionListBean> regions;
    private LayoutInflater inflater;

    public RunParamsAdapter(Context context, List<RunParamsInfo.RegionListBean> regions) {
        this.inflater = LayoutInflater.from(context);
        this.regions = regions;
    }

    public void setOnItemSelectedListener(OnRegionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_game_run_params, parent, false);
        return new RegionViewHolder(view);
    }

    /**
     * Starts at -1, so no row shows as selected before any tap. -1 means nothing is
     * selected.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, final int position) {
        holder.label.setText(regions.get(position).getLoaderText());
        //如果list中只有一个地区属性，默认选中该地区并通知listener
        if (regions.size() == 1) {
            selectedPosition = 0;
            if (listener != null) {
                listener.onRegionSelected(regions.get(position).getId());
            }
        }
        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        holder.itemView.setOnClickListener(v -> {
            //如果holder是当前已经点击的position,那么这次点击为取消选中，传给listener -1 代表清除选中的地区
            if (selectedPosition == holder.getAdapterPosition()) {
                selectedPosition = -1;
                if (listener != null) {
                    listener.onRegionSelected(-1);
                }
            } else {
                selectedPosition = holder.getAdapterPosition();
                if (listener != null) {
                    listener.onRegionSelected(regions.get(position).getId());
                }
            }
            // Redraws every row so the previously selected row loses its highlight as the new one
            // gains it.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    class RegionViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        RegionViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_label);
        }
    }

    /**
     * Receives a region id, or -1 when the selection is cleared, so -1 cannot also serve as a real
     * region id.
     */
    public interface OnRegionSelectListener {
        //获取点击地区的id
        void onRegionSelected(int regionId);
    }
}
