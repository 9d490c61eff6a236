/*
 * Binds the full game list: icon, name, a "支持" line joining resolution and frame rate, a price
 * line and an optional badge. Taps on the row and on the play button both go to one listener with
 * the row position and the game's uuid. setData swaps in a new list and rebinds every row.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.bean.GamesAllInfo;

import java.util.List;
import java.util.Locale;

/**
 * 全部游戏列表适配器
 */

public class GamesAllAdapter extends RecyclerView.Adapter<GamesAllAdapter.AllViewHolder> {
    private List<GamesAllInfo> items; //游戏列表数据
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public GamesAllAdapter(Context context, List<GamesAllInfo> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public AllViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_game_all, parent, false);
        return new AllViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AllViewHolder holder, int position) {
        Glide.with(context).load(items.get(position).getIconSrc()).into(holder.icon);
        holder.name.setText(items.get(position).getName());
        // With resolution "1080P" and frame rate "60fps" the line reads "支持1080P 60fps"; both
        // values are inserted exactly as returned.
        holder.resolution.setText(String.format("支持%s %s", items.get(position).getResolution(), items.get(position).getFrameRate()));
        // A nonzero freeGame value shows the per-minute coin price, e.g. a coupon of 3 gives
        // "3金币/min". Zero shows the free-trial text instead.
        if (items.get(position).getFreeGame() != 0) {
            holder.price.setText(String.format(Locale.getDefault(), "%d金币/min", items.get(position).getCoupon()));
        } else {
            holder.price.setText("免费试玩");
        }
        // Recommendation takes priority over new: a game flagged both ways gets the blue "荐"
        // badge. The badge is removed with GONE only when neither flag equals 1.
        if (items.get(position).getRecommendation() == 1) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText("荐");
            holder.badge.setBackgroundResource(R.drawable.badge_blue);
        } else if (items.get(position).getNewGame() == 1) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText("新");
            holder.badge.setBackgroundResource(R.drawable.shape_ffb500circle);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        // The position is captured at bind time, and the uuid is read from the list when the tap
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, items.get(position).getUuid());
                }
            }
        });
        // The play button sends the same callback as the row, so the listener cannot tell them
        // apart.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, items.get(position).getUuid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<GamesAllInfo> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    class AllViewHolder extends RecyclerView.ViewHolder {
        TextView badge;
        ImageView icon;
        TextView name;
        TextView resolution;
        TextView price;
        Button playButton;

        public AllViewHolder(@NonNull View itemView) {
            super(itemView);
            badge = itemView.findViewById(R.id.tv_badge);
            icon = itemView.findViewById(R.id.iv_cover);
            name = itemView.findViewById(R.id.tv_name);
            resolution = itemView.findViewById(R.id.tv_specification);
            price = itemView.findViewById(R.id.tv_coupon);
            TextView time = itemView.findViewById(R.id.tv_free_time);
            Chronometer timer = itemView.findViewById(R.id.chronometer);
            TextView timerText = itemView.findViewById(R.id.tv_remain_text);
            playButton = itemView.findViewById(R.id.btn_play_all);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, String uuid);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
