/*
 * Binds a list of items to cards that show a title, a subtitle and a cover image loaded by Glide
 * from the item's main image. Taps are forwarded as an adapter position only, so the listener
 * looks the item up in its own list. setData replaces the whole list and rebinds every card.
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
import com.evsalix.app.bean.FindListInfo;

import java.util.List;

public class GameHotAdapter extends RecyclerView.Adapter<GameHotAdapter.HotViewHolder> {
    private List<FindListInfo> items;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public GameHotAdapter(Context context, List<FindListInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public HotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_game_hot, parent, false);
        return new HotViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HotViewHolder holder, int position) {
        holder.title.setText(items.get(position).getName());
        holder.subtitle.setText(items.get(position).getSubtitle());
        Glide.with(context).load(items.get(position).getMainImg()).into(holder.cover);
        // Reports the position captured when this card was bound. Nothing happens until a listener
        // is set.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list is kept by reference, so changes the caller later makes to it appear on the next
     * bind.
     */
    public void setData(List<FindListInfo> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class HotViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView subtitle;

        HotViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_hot_cover);
            title = itemView.findViewById(R.id.tv_hot_title);
            subtitle = itemView.findViewById(R.id.tv_hot_subtitle);
        }
    }
}
