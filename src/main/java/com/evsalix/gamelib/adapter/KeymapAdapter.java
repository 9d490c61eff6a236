/*
 * Lists named options and highlights the row whose index equals state. A tap reports the tapped
 * index to the listener, with a flag that is true only for row 1, and then makes that row the
 * highlighted one. setState changes the highlight from outside without a callback.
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

public class KeymapAdapter extends RecyclerView.Adapter<KeymapAdapter.KeymapViewHolder> {

    private LayoutInflater inflater;
    private String[] stateNames;
    /**
     * Index of the highlighted row; a value outside the list highlights no row.
     */
    private int state;
    private int selectedPosition = -1;
    private OnKeymapSelectListener listener;

    public KeymapAdapter(Context context, String[] types, int index) {
        inflater = LayoutInflater.from(context);
        stateNames = types;
        this.state = index;
    }

    @NonNull
    @Override
    public KeymapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_handle_type, parent, false);
        return new KeymapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KeymapViewHolder holder, int position) {
        holder.textView.setText(stateNames[position]);
        // Each bind copies state into selectedPosition, so after a redraw both hold the same
        // index.
        selectedPosition = state;
        if (position == selectedPosition) {
            holder.textView.setSelected(true);
        } else {
            holder.textView.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the highlighted row is ignored, except when row 2 is highlighted:
                // tapping row 2 again still sends (2, false) to the listener.
                if (selectedPosition != 2 && selectedPosition == holder.getAdapterPosition()) {
                    return;
                }
                // The branches follow the tapped row: row 0 sends (0, false), row 1 sends (1,
                // true) and row 2 sends (2, false). Rows from 3 up send nothing but still become
                // the highlighted row.
                selectedPosition = holder.getAdapterPosition();
                if (selectedPosition == 0) {
                    if (listener != null) {
                        listener.onItemSelected(position, false);
                    }
                } else if (selectedPosition == 1) {
                    if (listener != null) {
                        listener.onItemSelected(position, true);
                    }
                    selectedPosition = position;
                } else if (selectedPosition == 2) {
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onItemSelected(position, false);
                    }
                }
                // state is what the next bind reads, so this line together with the redraw moves
                // the highlight.
                state = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return stateNames.length;
    }

    /**
     * Moves the highlight to value and redraws; the listener is not called.
     */
    public void setState(int value) {
        state = value;
        notifyDataSetChanged();
    }

    public void setOnKeymapSelectListener(OnKeymapSelectListener l) {
        listener = l;
    }

    public interface OnKeymapSelectListener {
        /**
         * index is the tapped row; autoIncrease is true only for row 1.
         */
        void onItemSelected(int index, boolean autoIncrease);
    }

    class KeymapViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public KeymapViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(ViewIds.tv_handle_type);
        }
    }
}
