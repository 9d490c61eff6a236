/*
 * Lists games as rows with an icon, name and subtitle. A tap on either the row or its action
 * button goes to one listener with the row position and the game's uuid. The list is taken as a
 * raw List and must hold FindListInfo items, because each bind reads it through the
 * FindListInfo-typed field. setData swaps the list by reference and rebinds everything.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.bean.FindListInfo;

import java.util.List;

public class GameLibAdapter extends RecyclerView.Adapter<GameLibAdapter.LibViewHolder> {

    private List<FindListInfo> items; //数据集
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public GameLibAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LibViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_left_list, parent, false);
        LibViewHolder libViewHolder = new LibViewHolder(itemView);
        return libViewHolder;
    }

    @Override
    public void onBindViewHolder(LibViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        Glide.with(context).load(items.get(position).getIconSrc()).into(holder.icon);
        holder.subtitle.setText(items.get(position).getSubtitle());
        // The row and the button share one callback, so the listener cannot tell which one was
        // pressed.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position, items.get(position).getUuid());
        });
        holder.actionButton.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position, items.get(position).getUuid());
        });
    }

    public void setData(List data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class LibViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView subtitle;
        Button actionButton;

        public LibViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_lib_icon);
            name = itemView.findViewById(R.id.tv_lib_name);
            subtitle = itemView.findViewById(R.id.tv_lib_subtitle);
            actionButton = itemView.findViewById(R.id.btn_get);
        }
    }

    /**
     * The uuid is read from the item at the bound position when the tap happens.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position, String uuid);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
