/*
 * Lists recommended games with a rounded icon loaded by Glide, a name and a subtitle. A row tap
 * and a tap on the row's button go to separate optional listeners, each receiving the bound
 * position; neither tap changes adapter state. setData replaces the list reference and rebinds
 * every row.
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

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.bean.RecommendGameInfo;
import com.evsalix.app.widget.XCRoundRectImageView;

import java.util.List;

public class PadRecommendAdapter extends RecyclerView.Adapter<PadRecommendAdapter.RecommendViewHolder> {

    private Context context;
    private List<RecommendGameInfo.ApplicationListBean> gameList;
    private LayoutInflater inflater;

    public PadRecommendAdapter(Context context, List<RecommendGameInfo.ApplicationListBean> list) {
        this.context = context;
        this.gameList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pad_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, final int position) {
        Glide.with(context).load(gameList.get(position).getIconSrc())
                .into(holder.iconView);
        holder.nameView.setText(gameList.get(position).getName());
        holder.subtitleView.setText(gameList.get(position).getSubtitle());

        // The position is the one captured at bind time, so it matches the list as it was when the
        // row was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(position);
            }
        });

        // The button passes only the position; the caller must look up the game itself.
        holder.button.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onButtonClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    public void setData(List<RecommendGameInfo.ApplicationListBean> data) {
        this.gameList = data;
        notifyDataSetChanged();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {

        XCRoundRectImageView iconView;
        TextView nameView;
        TextView subtitleView;
        Button button;

        RecommendViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_recommend_icon);
            nameView = itemView.findViewById(R.id.tv_recommend_name);
            subtitleView = itemView.findViewById(R.id.tv_recommend_subtitle);
            button = itemView.findViewById(R.id.btn_recommend_play);
        }
    }

    public interface RecommendItemClickListener {
        void onItemClick(int position);
    }

    public interface RecommendButtonClickListener {
        void onButtonClick(int position);
    }

    /**
     * Both listeners are null until set, so a tap before registration is ignored.
     */
    private RecommendItemClickListener itemListener;
    private RecommendButtonClickListener buttonListener;

    /**
     * Registering again replaces the earlier listener, because only one is kept.
     */
    public void setOnItemClickListener(RecommendItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setOnButtonClickListener(RecommendButtonClickListener listener) {
        this.buttonListener = listener;
    }
}
