/*
 * Lists connection types from a string array and keeps one selected, starting from the type passed
 * to the constructor, which is used directly as a row position. Tapping an unselected row moves
 * the selection, reports the position and redraws. Tapping the selected row does nothing.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.resources.LayoutIds;

/**
 * 连接方式选择的适配器
 **/
public class ScreenConnectAdapter extends RecyclerView.Adapter<ScreenConnectAdapter.ConnectViewHolder> {

    private String[] connectTypes;
    private int selectedPosition = -1;
    private OnConnectTypeListener listener;
    private LayoutInflater inflater;


    public ScreenConnectAdapter(Context context, String[] connectType, int type) {
        inflater = LayoutInflater.from(context);
        this.connectTypes = connectType;
        // A type outside 0 to connectTypes.length - 1 leaves every row unselected until the first
        // tap.
        selectedPosition = type;
    }

    @NonNull
    @Override
    public ConnectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_screen_show, parent, false);
        return new ConnectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectViewHolder holder, int position) {
        holder.typeView.setText(connectTypes[position]);
        // Both branches set the state, so a recycled holder never keeps an old highlight.
        if (selectedPosition == position) {
            holder.typeView.setSelected(true);
        } else {
            holder.typeView.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The early return skips both the listener call and the redraw when the selected
                // row is tapped again.
                if (selectedPosition == position) return;
                // Stores the holder's current adapter position, while the listener gets the
                // position captured at bind time.
                selectedPosition = holder.getAdapterPosition();
                if (listener != null) listener.onConnectTypeSelected(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return connectTypes.length;
    }

    public void setOnConnectTypeListener(OnConnectTypeListener listener) {
        this.listener = listener;
    }

    class ConnectViewHolder extends RecyclerView.ViewHolder {
        TextView typeView;

        public ConnectViewHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(ViewIds.tv_screen_show_item);
        }
    }

    public interface OnConnectTypeListener {
        void onConnectTypeSelected(int position);
    }
}
