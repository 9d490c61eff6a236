/*
 * Lists RecommendInfo rows as an image with a title and description. A mode number fixed at
 * construction picks which text fields are shown and whether the list is capped at three rows.
 * Taps go to a listener registered with setOnItemClickListener, which receives only the row index.
 * setData swaps the list and redraws.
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

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.bean.RecommendInfo;

import java.util.List;

public class HomeRemainsAdapter extends RecyclerView.Adapter<HomeRemainsAdapter.HomeRemainsViewHolder> {

    private Context context;
    List<RecommendInfo> data;
    private LayoutInflater inflater;
    /**
     * Mode for the whole adapter, not a per-row RecyclerView view type. Modes 1 and 3 show theme
     * name and describe, 2 and 4 show title and content, and 1 and 2 also cap the count at three.
     */
    private int viewType = -1;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public HomeRemainsAdapter(Context context, List<RecommendInfo> data, int viewType) {
        this.context = context;
        this.data = data;
        this.viewType = viewType;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public HomeRemainsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_home_remains, parent, false);
        HomeRemainsViewHolder holder = new HomeRemainsViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeRemainsViewHolder holder, final int position) {
        Glide.with(context)
                .load(data.get(position).getPadImg())
                .into(holder.image);
        // Mode 0, and any value outside 1 to 4, sets no text on the title or description views.
        switch (viewType) {
            case 1:
            case 3:
                holder.title.setText(data.get(position).getThemeName());
                holder.description.setText(data.get(position).getDescribe());
                break;

            case 2:
            case 4:
                holder.title.setText(data.get(position).getTitle());
                holder.description.setText(data.get(position).getContent());
                break;

            default:
                break;
        }
        // Until a listener is registered, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return data.size();
            case 1:
            case 2:
                // Caps the count at three, so five items give 3 and two items give 2.
                return data.size() <= 3 ? data.size() : 3;
            case 3:
            case 4:
                return data.size();
            default:
                return data.size();
        }
    }

    /**
     * Replaces the list by reference, and the cap in getItemCount applies to the new list at once.
     */
    public void setData(List<RecommendInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class HomeRemainsViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView description;

        public HomeRemainsViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_home_remains_image);
            title = itemView.findViewById(R.id.item_home_remains_title);
            description = itemView.findViewById(R.id.item_home_remains_description);
        }
    }
}
