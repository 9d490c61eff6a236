package com.evsalix.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Wraps another adapter and appends footer rows after its items. Footers always occupy the last
 * positions.
 */
public class RecyclerLoadAdapter extends RecyclerView.Adapter {

    //定义一个常量，表示当前的item类型为加载更多的footer
    private final int VIEW_TYPE_LOAD = -2;

    //被包装的adapter
    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    /**
     * Falls back to the empty default list, so getFooterCount is 0 and no footer rows appear.
     */
    private ArrayList<View> footerViews = null;//底部显示
    private final ArrayList<View> defaultFooterViews = new ArrayList<>();

    public RecyclerLoadAdapter(ArrayList<View> mFooterViews, RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter) {
        this.innerAdapter = mAdapter;

        if (mFooterViews == null) { // 如果没有传入底部View,使用空的默认列表
            this.footerViews = defaultFooterViews;
        } else {// 显示自定义View
            this.footerViews = mFooterViews;
        }
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each footer position has its own view type, counting down from VIEW_TYPE_LOAD, and is
        // built from its own footer view. The inner adapter's view types must not use that range.
        if (viewType <= VIEW_TYPE_LOAD && viewType > VIEW_TYPE_LOAD - getFooterCount())
            return new FooterViewHolder(footerViews.get(VIEW_TYPE_LOAD - viewType));
        return innerAdapter.onCreateViewHolder(viewGroup, viewType);
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (innerAdapter != null) {
            int adapterCount = innerAdapter.getItemCount();
            // Footer positions are not bound, so the footer view keeps whatever state its owner
            // set.
            if (position < adapterCount)
                innerAdapter.onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        if (innerAdapter != null) {
            // For example, 10 inner items and 1 footer give 11 rows, with the footer at position
            // 10.
            return getFooterCount() + innerAdapter.getItemCount();
        } else {
            return getFooterCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        //我在这里需要将当前的item设置为VIEW_TYPE_LOAD
        int adapterCount = 0;
        if (innerAdapter != null) {
            adapterCount = innerAdapter.getItemCount();
            if (position < adapterCount) {
                //代表当前是普通的item
                return innerAdapter.getItemViewType(position);
            }
        }
        // Reached for every position at or past the inner count, or for all positions when there
        // is no inner adapter. Each footer gets VIEW_TYPE_LOAD minus its footer index.
        return VIEW_TYPE_LOAD - (position - adapterCount);
    }
}
