/*
 * Shows cursor mode names and highlights each item whose data says it is selected. A tap on an
 * unselected item reports its index to the listener. The adapter never changes the selected flags
 * itself, so the caller updates the items and calls setData to move the highlight.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.gamelib.bean.CursorTypeInfo;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

/**
 * 鼠标模式适配器
 *
 */
public class CursorModelAdapter extends RecyclerView.Adapter<CursorModelAdapter.CursorModelViewHolder> {

    private List<CursorTypeInfo.ListBean> items;
    private LayoutInflater inflater;
    private OnCursorModelClickListener itemClickListener;
    private int selectedPosition = -1;


    public CursorModelAdapter(Context context, List<CursorTypeInfo.ListBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public CursorModelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(LayoutIds.item_handle_type, viewGroup, false);
        return new CursorModelAdapter.CursorModelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CursorModelViewHolder holder, int position) {

        holder.typeText.setText(items.get(position).getName());
        // Selection comes from each item's own flag, so several rows are highlighted if several
        // items are flagged. The else branch clears state left on recycled views.
        if (items.get(position).isSelected()) {
            holder.typeText.setSelected(true);
            selectedPosition = position;

        } else {
            holder.typeText.setSelected(false);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an item that is already selected is ignored, so the listener only hears
                // about changes.
                if (items.get(position).isSelected()) {
                    return;
                }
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

    class CursorModelViewHolder extends RecyclerView.ViewHolder {


        TextView typeText;

        public CursorModelViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(ViewIds.tv_handle_type);


        }
    }

    /**
     * Replaces the list reference and rebinds all rows, which is how a selection changed by the
     * caller becomes visible.
     */
    public void setData(List<CursorTypeInfo.ListBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnCursorModelClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 回调接口
     */
    public interface OnCursorModelClickListener {
        void onItemClick(int position);
    }
}
