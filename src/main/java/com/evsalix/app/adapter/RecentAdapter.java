/*
 * Shows recently run games, at most five, each with its name, a Glide-loaded main image and a
 * badge. A tap passes both the row index and the game's app UUID to RecentItemClickListener, so
 * the host gets the identifier without looking it up. setData swaps the list and rebinds.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.RunGameInfo;

import java.util.List;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder>{
    private List<RunGameInfo> recentGames;
    private Context context;
    private LayoutInflater inflater;
    private RecentItemClickListener itemClickListener;
    public RecentAdapter(Context context, List<RunGameInfo> list) {
        this.context = context;
        this.recentGames = list;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(2131493110, viewGroup, false);
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentViewHolder recentViewHolder, final int position) {
        recentViewHolder.nameView.setText(recentGames.get(position).getAppName());
        com.bumptech.glide.Glide.with(context).load(recentGames.get(position).getMainImg()).into(recentViewHolder.iconView);
        // The badge shows for a server group of 0 and is hidden otherwise. Both branches are
        // needed because holders are recycled and keep the last visibility.
        if(recentGames.get(position).getServerGroup() == 0) {
            recentViewHolder.badgeView.setVisibility(View.VISIBLE);
        } else {
            recentViewHolder.badgeView.setVisibility(View.GONE);
        }
        recentViewHolder.itemView.setOnClickListener(v -> {
            if(itemClickListener != null){
                // The UUID is read at tap time from the list, at the index bound earlier.
                itemClickListener.onItemClick(position, recentGames.get(position).getAppUuid());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the row count at five without trimming the list. 8 games give 5 rows (indices 0 to
        // 4), 3 games give 3, and an empty list gives none.
        if(recentGames.size() <= 5) {
            return recentGames.size();
        } else {
            return 5;
        }
    }

    public void setData(List<RunGameInfo> list){
        this.recentGames = list;
        notifyDataSetChanged();
    }


    class RecentViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView, badgeView;
        public RecentViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            badgeView = itemView.findViewById(R.id.tv_badge);
        }
    }

    public void setItemClickListener(RecentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public interface RecentItemClickListener {
        void onItemClick(int position ,String uuid);
    }
}
