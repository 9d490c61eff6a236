/*
 * Lists bit-rate options by name and lets the user pick at most one, reporting the pick as the
 * option's uuid through OnBitRateSelectedListener. The chosen row is kept as an index in
 * selectedPosition, and each bind marks a row selected when its position matches that index. A
 * click on the chosen row clears the choice and reports an empty string, while a click on another
 * row selects that row. Either way, every row is rebound to refresh the marks.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public class BitRateAdapter extends RecyclerView.Adapter<BitRateAdapter.BitRateViewHolder> {

    private LayoutInflater inflater;
    /**
     * Read by position on each bind and click; the adapter itself never changes it.
     */
    private List<RunParamsInfo.FrameDeductResultListBean> bitRates;

    public interface OnBitRateSelectedListener {
        void onBitRateSelected(String bitRateId);
    }

    private OnBitRateSelectedListener listener;
    /**
     * This starts at -1, so no row is highlighted before any click.
     */
    private int selectedPosition = -1;

    public BitRateAdapter(Context context, List<RunParamsInfo.FrameDeductResultListBean> bitRates) {
        this.inflater = LayoutInflater.from(context);
        this.bitRates = bitRates;
    }

    public void setOnItemSelectedListener(OnBitRateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public BitRateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bitrate, parent, false);
        BitRateViewHolder holder = new BitRateViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BitRateViewHolder holder, int position) {
        holder.nameView.setText(bitRates.get(position).getName());
        // With exactly one option, that option is chosen automatically. This runs on every bind,
        // so the listener receives the same uuid each time the row is bound.
        if (bitRates.size() == 1) {
            selectedPosition = 0;
            if (listener != null) {
                listener.onBitRateSelected(bitRates.get(0).getUuid());
            }
        }

        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        holder.itemView.setOnClickListener(v -> {
            // The click toggles the choice: for options [x, y] with y chosen, clicking y sets -1
            // and reports "", while clicking x sets 0 and reports x's uuid.
            if (selectedPosition == position) {
                selectedPosition = -1;
                if (listener != null) {
                    listener.onBitRateSelected("");
                }
            } else {
                selectedPosition = position;
                if (listener != null) {
                    listener.onBitRateSelected(bitRates.get(position).getUuid());
                }
            }
            // All rows are rebound so that the previously chosen row is cleared as well as the new
            // one marked.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return bitRates.size();
    }

    class BitRateViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public BitRateViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.bit_rate_name);
        }
    }
}
