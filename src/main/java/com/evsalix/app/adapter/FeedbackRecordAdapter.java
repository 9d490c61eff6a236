/*
 * Shows the feedback list in a RecyclerView. Each row displays the type name, the content and a
 * reply state from a FeedbackListInfo. Tapping a row passes that whole entry, as a Serializable
 * under "feedback_info", to FeedbackDetailActivity. The list is shared by reference, and setData
 * replaces it and redraws every row.
 */
package com.evsalix.app.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.activity.FeedbackDetailActivity;
import com.evsalix.app.bean.FeedbackListInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.util.List;

/**
 * 反馈记录列表，点击进入反馈详情
 */
public class FeedbackRecordAdapter extends RecyclerView.Adapter<FeedbackRecordAdapter.FeedbackViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<FeedbackListInfo> data;

    public FeedbackRecordAdapter(Activity activity, List<FeedbackListInfo> data) {
        this.activity = activity;
        this.data = data;
        this.inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public FeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent but attachToRoot false, so the RecyclerView layout params apply
        // and the RecyclerView itself adds the view.
        View itemView = inflater.inflate(R.layout.item_feedback_record, viewGroup, false);
        return new FeedbackViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackViewHolder holder, int i) {
        FeedbackListInfo info = data.get(i);
        holder.typeView.setText(info.getMessageTypeName());
        holder.contentView.setText(info.getContent());
        // Only isAnswer 0 shows "待回复". Any other value shows "已回复".
        holder.stateView.setText(info.getIsAnswer() == 0 ? "待回复" : "已回复");
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Reads the position when the row is clicked instead of using i, because the bound
            // index can be out of date after items move.
            bundle.putSerializable("feedback_info", data.get(holder.getAdapterPosition()));
            ActivityNavigator.startActivity(activity, FeedbackDetailActivity.class, bundle);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Swaps in the new list reference, then redraws every row. No per-item diff is made.
     */
    public void setData(List<FeedbackListInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class FeedbackViewHolder extends RecyclerView.ViewHolder {

        TextView typeView;
        TextView contentView;
        TextView stateView;

        public FeedbackViewHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.item_feedback_record_type);
            contentView = itemView.findViewById(R.id.item_feedback_record_content);
            stateView = itemView.findViewById(R.id.item_feedback_record_state);
        }
    }
}
