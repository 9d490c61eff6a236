/*
 * Renders earned-points records as rows of task name, reward and formatted creation time, reading
 * each IntegralGetInfo by position. setData replaces the backing list and redraws all rows.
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
import com.evsalix.app.bean.IntegralGetInfo;

import app.common.TimeUtils;

import java.util.List;
import java.util.Locale;

public class IntegralGetAdapter extends RecyclerView.Adapter<IntegralGetAdapter.IntegralGetViewHolder> {

    private LayoutInflater inflater;
    private List<IntegralGetInfo> data;

    public IntegralGetAdapter(Context context, List<IntegralGetInfo> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public IntegralGetViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_get_integral, viewGroup, false);
        IntegralGetViewHolder viewHolder = new IntegralGetViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull IntegralGetViewHolder holder, int i) {
        holder.taskNameView.setText(data.get(i).getTaskName());
        // The reward shows as its value followed by 积分, so a reward of 20 gives 20 积分. %s formats
        // whatever type getRewardPoint returns.
        holder.rewardView.setText(String.format(Locale.getDefault(), "%s 积分", data.get(i).getRewardPoint()));
        // Creation time goes through TimeUtils.formatTime, the same helper the other record lists
        // here use.
        holder.timeView.setText(TimeUtils.formatTime(data.get(i).getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list by reference. A null list would make getItemCount throw on the next
     * layout.
     */
    public void setData(List<IntegralGetInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Finds the three text views once per inflated row.
     */
    class IntegralGetViewHolder extends RecyclerView.ViewHolder {

        TextView taskNameView;
        TextView rewardView;
        TextView timeView;

        public IntegralGetViewHolder(@NonNull View itemView) {
            super(itemView);
            taskNameView = itemView.findViewById(R.id.item_get_integral_task_name);
            rewardView = itemView.findViewById(R.id.item_get_integral_reward);
            timeView = itemView.findViewById(R.id.item_get_integral_time);
        }
    }
}
