/*
 * Shows combination templates by title and reports the index of a tapped row to one listener. The
 * caller supplies the list and can swap it through setData, which rebinds every row.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.gamelib.bean.LayoutInfo;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

/**
 * 组合模板适配器
 *
 */
public class CombineTemplateAdapter extends RecyclerView.Adapter<CombineTemplateAdapter.CombineTemplateViewHolder> {

    /**
     * The caller's list itself, replaced as a whole by setData.
     */
    private List<LayoutInfo.ItemsBean> items;
    private LayoutInflater inflater;
    private OnCombineTemplateClickListener itemClickListener;

    public CombineTemplateAdapter(Context context, List<LayoutInfo.ItemsBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public CombineTemplateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(LayoutIds.item_combine_template, viewGroup, false);
        return new CombineTemplateAdapter.CombineTemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CombineTemplateViewHolder holder, int position) {

        holder.titleText.setText(items.get(position).getTitle());
        // The position is the one captured at bind time, so the listener should index into the
        // list last given to this adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CombineTemplateViewHolder extends RecyclerView.ViewHolder {


        TextView titleText;

        public CombineTemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ViewIds.tv_combine_template_item);
            ImageView iconView = itemView.findViewById(ViewIds.iv_combine_template_item);


        }
    }

    /**
     * Takes the new list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound with fresh positions and titles.
     */
    public void setData(List<LayoutInfo.ItemsBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }


    /**
     * Replacing the listener affects taps on existing rows as well, since the click handler reads
     * the field only when tapped.
     */
    public void setOnItemClickListener(OnCombineTemplateClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 回调接口
     */
    public interface OnCombineTemplateClickListener {
        void onItemClick(int position);
    }
}
