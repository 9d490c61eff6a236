/*
 * Lists games as rows of recycler_run_game, each with an icon, name, subtitle, a start button and
 * a collect button. Binding sets the visibility of both buttons from the app status and sets the
 * collect label from the collection flag. The holder handles taps on the main area, the delete
 * button and the collect button itself. The main area opens GameDetailActivity with the game's
 * uuid and handle flag, while delete and collect taps go to their listeners by position. The start
 * button reports position and uuid to the item click listener.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.activity.GameDetailActivity;
import com.evsalix.app.bean.RunGameInfo;

import java.util.List;

public class RunGameAdapter extends RecyclerView.Adapter<RunGameAdapter.RunGameViewHolder> {

    /**
     * Used both for Glide icon loads and as the source of the intent that opens the detail screen.
     */
    private Context context;
    private List<RunGameInfo> games;
    private LayoutInflater inflater;

    private OnDeleteClickListener deleteListener;
    private OnCollectionClickListener collectionListener;
    private  OnGameUuidClickListener itemClickListener;


    public RunGameAdapter(Context context, List<RunGameInfo> list) {
        this.context = context;
        games = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RunGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_run_game, parent, false);
        return new RunGameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RunGameViewHolder holder, final int position) {
        // Only app status 1 shows the start and collect buttons; every other status hides both.
        // For such a row, tapping the main area also does nothing.
        if (games.get(position).getAppStatus() != 1) {
            holder.startButton.setVisibility(View.GONE);
            holder.collectButton.setVisibility(View.GONE);
        } else {
            holder.startButton.setVisibility(View.VISIBLE);
            holder.collectButton.setVisibility(View.VISIBLE);
        }
        // The label reads 取消收藏 when the game is already collected and 加入收藏 otherwise. A tap only
        // reports the position, so changing the flag and rebinding happen outside this adapter.
        if(games.get(position).isCollections()){
            holder.collectButton.setText("取消收藏");
        }else {
            holder.collectButton.setText("加入收藏");
        }
        holder.nameText.setText(games.get(position).getAppName());
        holder.subtitleText.setText(games.get(position).getSubtitle());
        com.bumptech.glide.Glide.with(context).
                load(games.get(position).getIconSrc())
                .into(holder.icon);
        // The start button is wired at each bind because it captures the bound position. The other
        // three views are wired once in the holder and look up the position when tapped.
        holder.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(position,games.get(position).getAppUuid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public void setData(List<RunGameInfo> data) {
        games = data;
        notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }

    public void setOnCollectionClickListener(OnCollectionClickListener collectionListene) {
        collectionListener = collectionListene;
    }

    public void setOnItemClickListener(OnGameUuidClickListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * Serves as the click listener for three child views and tells them apart by view id.
     */
    class RunGameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView nameText;
        private TextView subtitleText;
        private Button startButton;
        private Button collectButton;

        public RunGameViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            startButton = itemView.findViewById(R.id.btn_start);
            subtitleText = itemView.findViewById(R.id.tv_subtitle);
            View rl_main = itemView.findViewById(R.id.rl_run_main);
            rl_main.setOnClickListener(this);
            View bt_delete = itemView.findViewById(R.id.bt_run_delete);
            bt_delete.setOnClickListener(this);
            collectButton = itemView.findViewById(R.id.bt_run_collection);
            collectButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A holder that is no longer bound has NO_POSITION (-1). Returning early keeps that
            // value from being used as a list index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (view.getId()) {
                case R.id.rl_run_main:
                    // The detail screen opens only for status 1, the same rule that hides the
                    // buttons during binding.
                    if (games.get(getAdapterPosition()).getAppStatus() == 1) {
                        // The extras are keyed "uuid" and "isHandle", so the receiving activity
                        // must read those same keys.
                        Intent intent = new Intent(context, GameDetailActivity.class);
                        intent.putExtra("uuid",games.get(getAdapterPosition()).getAppUuid());
                        intent.putExtra("isHandle",games.get(getAdapterPosition()).getIsGameHandle());
                        context.startActivity(intent);
                    }
                    break;
                case R.id.bt_run_delete:
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(getAdapterPosition());
                    }
                    break;
                case R.id.bt_run_collection:
                    if (collectionListener != null) {
                        collectionListener.onCollectionClick(getAdapterPosition());
                    }
                    break;
            }

        }
    }

    /**
     * Called with the adapter position of the row whose delete button was tapped. This adapter
     * does not remove anything itself.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    public interface OnCollectionClickListener {
        void onCollectionClick(int position);
    }

    public interface OnGameUuidClickListener {
        void onItemClick(int position,String uuid);
    }
}
