/*
 * Binds consumption records to rows. Each row shows the spending, app name, begin time and end
 * time straight from the ConsumeInfo getters, with no formatting. The list is held by reference:
 * getItemCount reads its size, and setData replaces it.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.ConsumeInfo;

import java.util.List;

public class PadConsumeRecordAdapter extends RecyclerView.Adapter<PadConsumeRecordAdapter.ConsumeViewHolder> {

    private List<ConsumeInfo> consumeList;
    private LayoutInflater inflater;

    public PadConsumeRecordAdapter(Context context, List<ConsumeInfo> list) {
        this.consumeList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ConsumeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pad_consume_record, parent, false);
        return new ConsumeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConsumeViewHolder holder, int position) {
        // Every field is rebound on each call, so a reused holder never keeps text from an earlier
        // record.
        holder.spendingView.setText(consumeList.get(position).getSpending());
        holder.appNameView.setText(consumeList.get(position).getAppName());
        holder.beginTimeView.setText(consumeList.get(position).getBeginTimes());
        holder.endTimeView.setText(consumeList.get(position).getEndTimes());
    }

    @Override
    public int getItemCount() {
        return consumeList.size();
    }

    /**
     * Replaces the displayed list and rebinds every row in one pass, with no per-item change
     * notifications.
     */
    public void setData(List<ConsumeInfo> data) {
        consumeList = data;
        notifyDataSetChanged();
    }

    class ConsumeViewHolder extends RecyclerView.ViewHolder {

        TextView spendingView;
        TextView appNameView;
        TextView beginTimeView;
        TextView endTimeView;

        ConsumeViewHolder(@NonNull View itemView) {
            super(itemView);

            spendingView = itemView.findViewById(R.id.tv_consume_spending);
            appNameView = itemView.findViewById(R.id.tv_consume_name);
            beginTimeView = itemView.findViewById(R.id.tv_consume_begin_time);
            endTimeView = itemView.findViewById(R.id.tv_consume_end_time);
        }
    }
}
