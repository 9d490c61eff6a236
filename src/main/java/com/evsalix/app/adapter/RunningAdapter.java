/*
 * Lists running games as rows of recycler_running_game with an icon, name and subtitle. The action
 * button and the whole row each report the bound position and the item's instance key to separate
 * listeners, so callers can react to each one differently. With no listener set, the matching tap
 * does nothing. setData replaces the list and redraws all rows.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.RunningInfo;

import java.util.List;

/**
 * 描述:正在运行页面的适配器
 */
public class RunningAdapter extends RecyclerView.Adapter<RunningAdapter.RunningViewHolder> {
    private Context context;
    private List<RunningInfo> items;
    private LayoutInflater inflater;
    private RunningButtonClickListener buttonListener;
    private RunningItemClickListener itemListener;

    public RunningAdapter(Context context, List<RunningInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RunningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_running_game, parent, false);
        return new RunningViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RunningViewHolder holder, final int position) {
        // Glide uses the stored context, and the icon source comes straight from the item.
        com.bumptech.glide.Glide.with(context).
                load(items.get(position).getIconSrc())
                .into(holder.icon);
        holder.nameText.setText(items.get(position).getName());
        holder.subtitleText.setText(items.get(position).getSubtitle());
        // The listener fields are read when the tap happens, not at bind time, so a listener set
        // after binding still works for rows already shown.
        holder.actionButton.setOnClickListener(v -> {
            if (null != buttonListener) {
                buttonListener.onButtonClick(position, items.get(position).getInstancekey());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (null != itemListener) {
                itemListener.onItemClick(position, items.get(position).getInstancekey());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the new list by reference. It must be non-null, because getItemCount calls size on it.
     */
    public void setData(List<RunningInfo> data) {
        items = data;
        notifyDataSetChanged();
    }

    public void setOnButtonClickListener(RunningButtonClickListener listener) {
        buttonListener = listener;
    }

    public void setOnItemClickListener(RunningItemClickListener listener) {
        itemListener = listener;
    }

    class RunningViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameText;
        TextView subtitleText;
        Button actionButton;

        public RunningViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            subtitleText = itemView.findViewById(R.id.tv_subtitle);
            actionButton = itemView.findViewById(R.id.btn_action);
        }
    }

    /**
     * Receives the row position and instance key when the action button is tapped. A tap on the
     * whole row goes to RunningItemClickListener instead.
     */
    public interface RunningButtonClickListener {
        void onButtonClick(int position, String instancekey);
    }

    public interface RunningItemClickListener {
        void onItemClick(int position, String instancekey);
    }
}
