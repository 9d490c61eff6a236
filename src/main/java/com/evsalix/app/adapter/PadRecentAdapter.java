/*
 * Lists recently played games with an icon, name, play duration, start date and play button. The
 * duration is end time minus begin time, in milliseconds, shown in a single unit. Row taps and
 * play-button taps go to two separate optional listeners, and the play listener also receives the
 * item's app uuid.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.bean.RunGameInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PadRecentAdapter extends RecyclerView.Adapter<PadRecentAdapter.RecentViewHolder> {

    private Context context;
    private List<RunGameInfo> recentList;
    private LayoutInflater inflater;

    public PadRecentAdapter(Context context, List<RunGameInfo> list) {
        this.context = context;
        this.recentList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pad_recent, parent, false);
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentViewHolder holder, final int position) {
        Glide.with(context).load(recentList.get(position).getMainImg())
                .into(holder.iconView);
        holder.nameView.setText(recentList.get(position).getAppName());

        // Both times are treated as milliseconds; a begin time later than the end time gives a
        // negative duration, which falls into the seconds branch.
        long duration = recentList.get(position).getEndTime() - recentList.get(position).getBeginTime();

        // Play time in seconds, minutes or hours
        if (duration <= 60000) {
            holder.durationView.setText(String.format(Locale.getDefault(),"%d秒钟", (duration / 1000) ));
        } else if (duration <= 3600000) {
            holder.durationView.setText(String.format(Locale.getDefault(),"%d分钟", duration / 60 / 1000));
        } else {
            holder.durationView.setText(String.format(Locale.getDefault(),"%d小时",  duration / 60 / 60 / 1000));
        }

        // Only the begin time is shown, as year, month and day separated by dots, with no time of
        // day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        holder.dateView.setText(format.format(recentList.get(position).getBeginTime()));

        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(position);
            }
        });

        // Uses the position captured at bind time and reads the uuid from the current list at that
        // index when the button is tapped.
        holder.playButton.setOnClickListener(v -> {
            if (playListener != null) {
                playListener.onPlayClick(position, recentList.get(position).getAppUuid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentList.size();
    }

    public void setData(List<RunGameInfo> data) {
        recentList = data;
        notifyDataSetChanged();
    }

    class RecentViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;
        Button playButton;
        TextView durationView;
        TextView dateView;

        public RecentViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_pad_recent_icon);
            nameView = itemView.findViewById(R.id.tv_pad_recent_name);
            playButton = itemView.findViewById(R.id.btn_pad_recent_play);
            durationView = itemView.findViewById(R.id.tv_pad_recent_duration);
            dateView = itemView.findViewById(R.id.tv_pad_recent_date);
        }
    }

    public static interface RecentItemClickListener {
        void onItemClick(int position);
    }

    public static interface RecentPlayClickListener {
        void onPlayClick(int position, String id);
    }

    /**
     * Both listeners stay null until set, and taps do nothing until then.
     */
    private RecentItemClickListener itemListener;
    private RecentPlayClickListener playListener;

    public void setOnItemClickListener(RecentItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setOnPlayClickListener(RecentPlayClickListener listener) {
        this.playListener = listener;
    }
}
