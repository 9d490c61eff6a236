/*
 * Binds a list of ShareInfo share tasks into rows that show the task name, a completion count, a
 * reward number and an action button whose background and label follow the task's finish state. A
 * button click turns the tapped item's type (1 to 5) into an index (0 to 4), keeps it in
 * selectedIndex, and reports the live adapter position and that index to the registered
 * OnShareActionListener. setData swaps the list reference and forces a full rebind. Both binding
 * and clicks read the current list, so the list and listener can be replaced at any time.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.bean.ShareInfo;

import java.util.List;
import java.util.Locale;

/**
 * 分享任务Adapter
 */
public class ShareTaskAdapter extends RecyclerView.Adapter<ShareTaskAdapter.ShareViewHolder> {

    private List<ShareInfo> shareList;
    private LayoutInflater inflater;
    private OnShareActionListener listener;
    /**
     * Index of the last share action. It stays -1 until a button is clicked on an item whose type
     * is 1 to 5. A click on an item with any other type reports whatever value an earlier click
     * left here.
     */
    private int selectedIndex = -1;

    public ShareTaskAdapter(Context context, List<ShareInfo> list) {
        shareList = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(2131493129, viewGroup, false);
        return new ShareViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareViewHolder holder, int position) {
        holder.titleView.setText(shareList.get(position).getName());
        // isFinish 0 shows (0/1) with "去分享", 1 shows (1/1) with "领取", and 2 shows (1/1) with
        // "再次分享". Any other value sets nothing, so a recycled row keeps its previous count and
        // button.
        if (shareList.get(position).getIsFinish() == 0) {
            holder.countView.setText("(0/1)");
            holder.actionButton.setBackgroundResource(2131230914);
            holder.actionButton.setText("去分享");
        } else if (shareList.get(position).getIsFinish() == 1) {
            holder.countView.setText("(1/1)");
            holder.actionButton.setBackgroundResource(2131231490);
            holder.actionButton.setText("领取");
        } else if (shareList.get(position).getIsFinish() == 2) {
            holder.countView.setText("(1/1)");
            holder.actionButton.setBackgroundResource(2131230914);
            holder.actionButton.setText("再次分享");
        }
        // The reward is formatted as a plain integer in the device locale, so 50 is shown as "50".
        holder.rewardView.setText(String.format(Locale.getDefault(), "%d", shareList.get(position).getRewardPoint()));
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 条目已不在列表中时不处理
                if (holder.getAdapterPosition() == -1) {
                    return;
                }
                // 根据分享类型记录对应下标
                if (shareList.get(holder.getAdapterPosition()).getType() == 1) {
                    selectedIndex = 0;
                } else if (shareList.get(holder.getAdapterPosition()).getType() == 2) {
                    selectedIndex = 1;
                } else if (shareList.get(holder.getAdapterPosition()).getType() == 3) {
                    selectedIndex = 2;
                } else if (shareList.get(holder.getAdapterPosition()).getType() == 4) {
                    selectedIndex = 3;
                } else if (shareList.get(holder.getAdapterPosition()).getType() == 5) {
                    selectedIndex = 4;
                }
                if (listener != null) {
                    // The listener gets the live row and the type-derived index; for example, a
                    // type-5 item in row 2 reports (2, 4).
                    listener.onShareAction(holder.getAdapterPosition(), selectedIndex);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shareList.size();
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView countView;
        TextView rewardView;
        Button actionButton;

        public ShareViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(2131298129);
            countView = itemView.findViewById(2131298131);
            rewardView = itemView.findViewById(2131298130);
            actionButton = itemView.findViewById(2131296485);
        }
    }

    /**
     * The list reference is replaced and every row is rebound; no per-item diff is computed.
     */
    public void setData(List<ShareInfo> list) {
        shareList = list;
        notifyDataSetChanged();
    }

    public interface OnShareActionListener {

        /**
         * itemPosition is the tapped row. actionPosition is the item's type minus one for types 1
         * to 5.
         */
        void onShareAction(int itemPosition, int actionPosition);
    }

    public void setOnShareActionListener(OnShareActionListener listener) {
        this.listener = listener;
    }
}
