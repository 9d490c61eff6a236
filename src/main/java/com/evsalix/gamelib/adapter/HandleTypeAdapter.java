/*
 * Lists handle type names and highlights one row from a state string: "hide" picks row 0,
 * "showAndFirst" row 1 and "showAndSecond" row 2. Tapping a different row sets the matching state,
 * redraws all rows and tells the listener. setState lets the owner push a state from outside
 * without a callback. selectedPosition is filled in during bind and read by the click handler to
 * ignore taps on the highlighted row.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class HandleTypeAdapter extends RecyclerView.Adapter<HandleTypeAdapter.HandleTypeViewHolder> {

    private LayoutInflater inflater;
    private String[] typeNames;
    private OnHandleTypeListener listener;
    /**
     * Any string other than the three handled ones maps to index -1, so no row's highlight is set
     * and selectedPosition keeps its last value.
     */
    private String state;
    /**
     * -1 until a bind reaches the highlighted row; after that it holds the last highlighted index.
     */
    private int selectedPosition = -1;

    public HandleTypeAdapter(Context context, String[] types, String state) {
        inflater = LayoutInflater.from(context);
        typeNames = types;
        this.state = state;
    }

    @NonNull
    @Override
    public HandleTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_handle_type, parent, false);
        return new HandleTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HandleTypeViewHolder holder, int position) {
        holder.typeView.setText(typeNames[position]);
        int index;
        switch (state) {
            case "showAndFirst" :
                index = 0;
                break;
            case "showAndSecond" :
                index = 1;
                break;
            case "hide" :
                index = 2;
                break;
            default:
                index = -1;
                break;
        }
        // Only the bind of the matching row writes selectedPosition, so it is updated only once
        // that row has been bound.
        switch (index) {
            case 0 :
                if (position == 1) {
                    holder.typeView.setSelected(true);
                    selectedPosition = 1;
                } else {
                    holder.typeView.setSelected(false);
                }
                break;
            case 1 :
                if (position == 2) {
                    selectedPosition = 2;
                    holder.typeView.setSelected(true);
                } else {
                    holder.typeView.setSelected(false);
                }
                break;
            case 2 :
                // 隐藏手柄
                if (position == 0) {
                    selectedPosition = 0;
                    holder.typeView.setSelected(true);
                } else {
                    holder.typeView.setSelected(false);
                }
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the holder's current adapter position, while the switch below
                // uses the position captured at bind; the two agree because the list is only ever
                // redrawn in full. A tap on the highlighted row returns before any state change or
                // callback.
                if (selectedPosition == holder.getAdapterPosition()) {
                    return;
                }
                // Rows past index 2 match no case, so tapping one keeps the old state but still
                // redraws and calls the listener.
                switch (position) {
                    case 0 :
                        // 隐藏
                        state = "hide";
                        break;
                    case 1 :
                        state = "showAndFirst";
                        break;
                    case 2 :
                        state = "showAndSecond";
                        break;
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onStateChanged(state);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return typeNames.length;
    }

    /**
     * Replaces the state and redraws without calling the listener; for example setState("hide")
     * highlights row 0.
     */
    public void setState(String value) {
        state = value;
        notifyDataSetChanged();
    }

    public void setOnHandleTypeListener(OnHandleTypeListener l) {
        listener = l;
    }

    public interface OnHandleTypeListener {
        void onStateChanged(String state);
    }

    class HandleTypeViewHolder extends RecyclerView.ViewHolder {

        TextView typeView;

        public HandleTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(ViewIds.tv_handle_type);
        }
    }
}
