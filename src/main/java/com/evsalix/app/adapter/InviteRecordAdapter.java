/*
 * Lists invitation rewards, one row per invited user, showing that user's id code and the points
 * earned. Rows come from InviteRecordInfo.UserInvitationListBean items, and setData replaces the
 * list and redraws.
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
import com.evsalix.app.bean.InviteRecordInfo;

import java.util.List;
import java.util.Locale;

public class InviteRecordAdapter extends RecyclerView.Adapter<InviteRecordAdapter.InviteRecordViewHolder> {

    private LayoutInflater inflater;
    private List<InviteRecordInfo.UserInvitationListBean> data;

    public InviteRecordAdapter(Context context, List<InviteRecordInfo.UserInvitationListBean> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public InviteRecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_invite_record, viewGroup, false);
        InviteRecordViewHolder viewHolder = new InviteRecordViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull InviteRecordViewHolder holder, int i) {
        holder.userCodeView.setText(data.get(i).getInvitedUserIdCode());
        // %d only accepts integral values, so getRewardPoint must return an integer type or
        // formatting throws IllegalFormatConversionException. A reward of 50 shows as +50积分.
        holder.rewardView.setText(String.format(Locale.getDefault(), "+%d积分", data.get(i).getRewardPoint()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Swapping the list redraws every row at once. A null list would make getItemCount throw.
     */
    public void setData(List<InviteRecordInfo.UserInvitationListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class InviteRecordViewHolder extends RecyclerView.ViewHolder {

        TextView userCodeView;
        TextView rewardView;

        public InviteRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            userCodeView = itemView.findViewById(R.id.item_invite_record_user_id_code);
            rewardView = itemView.findViewById(R.id.item_invite_record_reward);
        }
    }
}
