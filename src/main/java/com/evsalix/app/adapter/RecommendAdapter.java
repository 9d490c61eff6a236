/*
 * Shows recommended games as rows of recycler_recommend_game, each with an image banner, an icon
 * loaded through Glide, a name, a subtitle and a description. Tapping the row or its action button
 * sends the same callback, with position and game uuid, to the listener set by
 * setOnGameClickListener. With no listener set, the taps do nothing. setData replaces the list and
 * redraws all rows.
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

import com.evsalix.app.R;
import com.evsalix.app.bean.RecommendGameInfo;
import com.evsalix.app.widget.BannerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述:推荐游戏列表的适配器
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    private List<RecommendGameInfo.ApplicationListBean> items;
    private LayoutInflater inflater;
    private RecommendGameClickListener listener;

    /**
     * Kept so Glide.with has a context when icons are loaded during binding.
     */
    private Context context;
    public RecommendAdapter(Context context, List<RecommendGameInfo.ApplicationListBean> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_recommend_game, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, final int position) {

            // The banner is only refreshed when the image list is non-null. Otherwise it is hidden
            // so a recycled holder does not show the previous row's images.
            if (null != items.get(position).getGameImgList()) {
                holder.banner.setVisibility(View.VISIBLE);
                // The image array is copied into a new ArrayList, so the banner gets its own list
                // rather than a fixed-size view backed by the bean's array. Indicators are turned
                // off before the images are set.
                List<String> imageList = new ArrayList<String>(Arrays.asList(items.get(position).getGameImgList()));
                BannerView bannerView = holder.banner;
                //设置不显示角标
                bannerView.setShowIndicator(false);
                bannerView.setImages(imageList);
        } else {
            holder.banner.setVisibility(View.GONE);
        }
        // Glide loads the icon asynchronously into the ImageView, so the image may appear after
        // binding returns.
        com.bumptech.glide.Glide.with(context).
                load(items.get(position).getIconSrc())
                .into(holder.icon);
        holder.nameText.setText(items.get(position).getName());
        holder.subtitleText.setText(items.get(position).getSubtitle());

        holder.describeText.setText(items.get(position).getDescribeContent());
        // Both click handlers capture the position passed to this bind and, when tapped, report
        // the uuid of the item at that position in the current list.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGameClick(position, items.get(position).getUuid());
            }
        });
        holder.actionButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGameClick(position, items.get(position).getUuid());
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
    public void setData(List<RecommendGameInfo.ApplicationListBean> games) {
        items = games;
        notifyDataSetChanged();
    }

    public void setOnGameClickListener(RecommendGameClickListener listener) {
        this.listener = listener;
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameText;
        TextView subtitleText;
        Button actionButton;
        TextView describeText;
        BannerView banner;

        RecommendViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            subtitleText = itemView.findViewById(R.id.tv_subtitle);
            actionButton = itemView.findViewById(R.id.btn_action);
            describeText = itemView.findViewById(R.id.tv_describe);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Receives the adapter position and the uuid of the tapped game, whether the tap was on the
     * whole row or on the action button.
     */
    public interface RecommendGameClickListener {
        void onGameClick(int position, String uuid);
    }
}
