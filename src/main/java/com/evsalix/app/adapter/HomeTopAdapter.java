/*
 * Shows at most the first two RecommendInfo items as images in a RecyclerView and reports taps by
 * row index to a listener set through setOnItemClickListener. setData replaces the list and
 * redraws it.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.bean.RecommendInfo;

import java.util.List;

public class HomeTopAdapter extends RecyclerView.Adapter<HomeTopAdapter.HomeTopViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<RecommendInfo> data;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public HomeTopAdapter(Context context, List<RecommendInfo> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public HomeTopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_home_top, parent, false);
        HomeTopViewHolder holder = new HomeTopViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTopViewHolder holder, final int position) {
        // Uses the pad image URL. The click listener is reattached on each bind and does nothing
        // until one is registered.
        Glide.with(context)
                .load(data.get(position).getPadImg())
                .into(holder.image);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count at two. A list of five shows items 0 and 1, an empty list shows none,
        // and items past index 1 are never bound.
        return data.size() <= 2 ? data.size() : 2;
    }

    /**
     * Replaces the list by reference and redraws. The two-row cap still applies to the new list.
     */
    public void setData(List<RecommendInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class HomeTopViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        HomeTopViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_home_top_image);
        }
    }
}
