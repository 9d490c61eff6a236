/*
 * Draws a row of labelled buttons whose highlights show one of four mode strings. Each mode pairs
 * hide or show with first or second. Each bind maps currentMode to two highlighted buttons: 0 for
 * hide or 1 for show, and 2 for first or 3 for second. A tap builds a new mode from the tapped
 * button and the kept half of the old mode, redraws all rows and sends the new mode to the
 * listener. firstSelected and pairIndex are written during bind and read by the click handlers, so
 * a tap uses whatever values the last bind of a known mode left.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class HandleAdapter extends RecyclerView.Adapter<HandleAdapter.HandleViewHolder> {

    private LayoutInflater inflater;
    private String[] buttonLabels;
    /**
     * Expected to be "showAndFirst", "showAndSecond", "hideAndFirst" or "hideAndSecond"; any other
     * value maps to state -1, which matches no case, so no highlight is set and firstSelected and
     * pairIndex keep their old values.
     */
    private String currentMode;
    private OnHandleModeListener listener;
    /**
     * 0 when the hide button (0) is highlighted, 1 when the show button (1) is.
     */
    private int firstSelected;
    /**
     * Index of the highlighted first/second button, either 2 or 3.
     */
    private int pairIndex;

    public HandleAdapter(Context context, String[] labels, String mode) {
        inflater = LayoutInflater.from(context);
        buttonLabels = labels;
        currentMode = mode;
    }

    @NonNull
    @Override
    public HandleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_button, parent, false);
        return new HandleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HandleViewHolder holder, int position) {
        holder.button.setText(buttonLabels[position]);
        int state;
        switch (currentMode) {
            case "showAndFirst" :
                state = 0;
                break;
            case "showAndSecond" :
                state = 1;
                break;
            case "hideAndFirst" :
                state = 2;
                break;
            case "hideAndSecond" :
                state = 3;
                break;
            default:
                state = -1;
                break;
        }
        // Example: "showAndSecond" gives state 1, so buttons 1 and 3 are highlighted,
        // firstSelected becomes 1 and pairIndex becomes 3. Every bound row writes the same values,
        // so after any bind the fields match the mode.
        switch (state) {
            case 0 :
                firstSelected = 1;
                pairIndex = 2;
                if (position == 1 || position == 2) {
                    holder.button.setSelected(true);
                } else {
                    holder.button.setSelected(false);
                }
                break;
            case 1 :
                firstSelected = 1;
                pairIndex = 3;
                if (position == 1 || position == 3) {
                    holder.button.setSelected(true);
                } else {
                    holder.button.setSelected(false);
                }
                break;
            case 2 :
                firstSelected = 0;
                pairIndex = 2;
                if (position == 0 || position == 2) {
                    holder.button.setSelected(true);
                } else {
                    holder.button.setSelected(false);
                }
                break;
            case 3 :
                firstSelected = 0;
                pairIndex = 3;
                if (position == 0 || position == 3) {
                    holder.button.setSelected(true);
                } else {
                    holder.button.setSelected(false);
                }
                break;
        }

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons 0 and 1 keep the current first/second choice from pairIndex. Buttons 2
                // and 3 keep the current hide/show choice from firstSelected. For example, in
                // "hideAndSecond", tapping 2 gives "hideAndFirst".
                switch (position) {
                    case 0 :
                        if (pairIndex == 2) {
                            currentMode = "hideAndFirst";
                        } else if (pairIndex == 3) {
                            currentMode = "hideAndSecond";
                        }
                        break;
                    case 1 :
                        if (pairIndex == 2) {
                            currentMode = "showAndFirst";
                        } else if (pairIndex == 3) {
                            currentMode = "showAndSecond";
                        }
                        break;
                    case 2 :
                        currentMode = firstSelected == 0 ? "hideAndFirst" : "showAndFirst";
                        break;
                    case 3 :
                        currentMode = firstSelected == 0 ? "hideAndSecond" : "showAndSecond";
                        break;
                }
                // All rows rebind, so the highlights and both fields follow the new mode. Buttons
                // past index 3 match no case above, so tapping one keeps the old mode. Tapping an
                // already highlighted button also keeps it, for example button 1 in
                // "showAndFirst". The listener is still called with the mode in both cases.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onModeChanged(currentMode);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One button per label; only positions 0 to 3 can be highlighted, and all others are
        // always drawn unselected.
        return buttonLabels.length;
    }


    public void setOnHandleModeListener(OnHandleModeListener l) {
        listener = l;
    }

    /**
     * Receives the mode string after every tap, even when it did not change.
     */
    public interface OnHandleModeListener {
        void onModeChanged(String mode);
    }

    class HandleViewHolder extends RecyclerView.ViewHolder {

        Button button;

        public HandleViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(ViewIds.bt_pop);
        }
    }
}
