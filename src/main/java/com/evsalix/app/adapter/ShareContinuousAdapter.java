/*
 * Shows a run of share-reward days as rows of recycler_share_continuous_item, styling each row by
 * its finish state and labelling it by day. updateData replaces the list together with todayIndex,
 * the 1-based day to label 今天, and redraws all rows. Only rows with finish state 1 respond to
 * taps. Such a tap reports the position, the shown reward text and the row's window position to
 * the reward listener, with y measured below the status bar.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.ShareContinuousInfo;

import app.common.BitmapUtil;

import java.util.List;
import java.util.Locale;

/**
 * 描述:分享有奖页面的adapter
 */
public class ShareContinuousAdapter extends RecyclerView.Adapter<ShareContinuousAdapter.ShareContinuousViewHolder> {

    private OnShareRewardClickListener listener;

    private List<ShareContinuousInfo.ListBean> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * A 1-based day index. It stays -1 until updateData is called, and at -1 or 0 binding leaves
     * the day labels as they are.
     */
    private int todayIndex = -1;

    public ShareContinuousAdapter(Context context, List<ShareContinuousInfo.ListBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ShareContinuousViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.recycler_share_continuous_item, viewGroup, false);
        return new ShareContinuousViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ShareContinuousViewHolder holder, int position) {
        // The finish state picks one of three looks. 0 shows the completed icon with no reward
        // text. 1 shows the reward on the claimable text, with a white label and solid background.
        // 2 shows it on the pending text, with a stroke background. Any other value changes none
        // of these views.
        if (items.get(position).getIsFinish() == 0) {
            holder.completedIcon.setVisibility(View.VISIBLE);
            holder.pendingRewardText.setVisibility(View.GONE);
            holder.claimableRewardText.setVisibility(View.GONE);
            holder.dayLabel.setTextColor(context.getResources().getColor(R.color.shareContinuousUnselectedText));
            holder.container.setBackgroundResource(R.drawable.shape_share_continuous_stroke);
        } else if (items.get(position).getIsFinish() == 1) {
            holder.completedIcon.setVisibility(View.GONE);
            holder.pendingRewardText.setVisibility(View.GONE);
            holder.claimableRewardText.setVisibility(View.VISIBLE);
            // The reward is printed with a plus sign, so a reward point of 10 becomes "+10". This
            // text is later passed to the listener as the score.
            holder.claimableRewardText.setText(String.format(Locale.getDefault(), "+%d", items.get(position).getRewardPoint()));
            holder.dayLabel.setTextColor(context.getResources().getColor(R.color.white));
            holder.container.setBackgroundResource(R.drawable.shape_share_continuous_solid);

        } else if (items.get(position).getIsFinish() == 2) {
            holder.completedIcon.setVisibility(View.GONE);
            holder.pendingRewardText.setVisibility(View.VISIBLE);
            holder.pendingRewardText.setText(String.format(Locale.getDefault(), "+%d", items.get(position).getRewardPoint()));
            holder.claimableRewardText.setVisibility(View.GONE);
            holder.dayLabel.setTextColor(context.getResources().getColor(R.color.shareContinuousUnselectedText));
            holder.container.setBackgroundResource(R.drawable.shape_share_continuous_stroke);
        }
        //设置日期名
        if (todayIndex > 0 && todayIndex <= 7) {
            if (position == todayIndex - 1) {
                //当前位置为今日
                holder.dayLabel.setText("今天");
            } else {
                holder.dayLabel.setText(items.get(position).getInvitationCount() != 7 ? "第" + items.get(position).getInvitationCount() + "天" : "第6+天");
            }
        } else if (todayIndex > 7) {
            if (position == items.size() - 1) {
                holder.dayLabel.setText("今天");
            } else {
                holder.dayLabel.setText(items.get(position).getInvitationCount() != 7 ? "第" + items.get(position).getInvitationCount() + "天" : "第6+天");
            }
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 is the value of RecyclerView.NO_POSITION, so a tap on a holder that is no
                // longer bound does nothing.
                if (holder.getAdapterPosition() == -1) return;
                //防止集合越界，造成程序崩溃
                if (items.get(holder.getAdapterPosition()).getIsFinish() == 1) {
                    if (listener == null) return;
                    int[] location = new int[2];   //一个整型数组，用来存储控件在窗口的X、Y坐标
                    // getLocationInWindow fills x and then y of the row's top-left corner.
                    // Subtracting the status bar height makes y relative to the area below the
                    // bar, so a window y of 300 with a 60-pixel bar gives 240.
                    holder.container.getLocationInWindow(location);
                    //y坐标减去状态栏高度
                    listener.onRewardClick(holder.getAdapterPosition(), holder.claimableRewardText.getText().toString(), location[0], (location[1] - BitmapUtil.getStatusBarHeight(context)));
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both values are replaced together before the redraw, so labels never pair a new list with an
     * old today index.
     */
    public void updateData(List<ShareContinuousInfo.ListBean> data, int todayIndex) {
        this.items = data;
        this.todayIndex = todayIndex;
        notifyDataSetChanged();
    }

    public void setOnRewardClickListener(OnShareRewardClickListener listener) {
        this.listener = listener;
    }

    class ShareContinuousViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        TextView pendingRewardText;
        TextView claimableRewardText;
        ImageView completedIcon;
        TextView dayLabel;

        public ShareContinuousViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            pendingRewardText = itemView.findViewById(R.id.tv_pending_reward);
            claimableRewardText = itemView.findViewById(R.id.tv_claimable_reward);
            completedIcon = itemView.findViewById(R.id.iv_completed);
            dayLabel = itemView.findViewById(R.id.tv_label);

        }
    }

    /**
     * score is the text shown on the claimable reward, such as "+10". x and y are the row's window
     * coordinates, with the status bar height taken off y.
     */
    public interface OnShareRewardClickListener {
        void onRewardClick(int position, String score, float x, float y);
    }
}
