/*
 * Shows one category's ranked games, each with an icon, name, per-minute coin price, resolution
 * and a divider between rows. setToppingData supplies both the rows and the category label. The
 * label is read only when the detail button is tapped, to fill an analytics event that is sent
 * before the listener is told. A plain row tap goes straight to the listener with the position and
 * uuid.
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

import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.bean.PicAndGameInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 游戏分类排行榜适配器
 */

public class GamesToppingAdapter extends RecyclerView.Adapter<GamesToppingAdapter.ToppingViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<PicAndGameInfo.AppListBean> items; //数据集
    /**
     * Assigned only in setToppingData. The detail button reads its name for both game_type and
     * page_name.
     */
    private GameLabelInfo labelInfo;
    private OnItemClickListener listener;

    public GamesToppingAdapter(Context context, List<PicAndGameInfo.AppListBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ToppingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_game_topping, parent, false);
        return new ToppingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ToppingViewHolder holder, int position) {

        // The last row's divider is hidden with INVISIBLE, which keeps its height, so the final
        // row is as tall as the others.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(items.get(position).getIconSrc()).into(holder.icon);
        holder.name.setText(items.get(position).getName());

        // A coupon of 2 is shown as "2金币/min".
        holder.price.setText(String.format(Locale.getDefault(), "%d金币/min", items.get(position).getCoupon()));
        // The leading bar is part of the text; for example, resolution 1080P gives "|支持1080P".
        holder.resolution.setText(String.format("|支持%s", items.get(position).getResolution()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viw) {
                if (listener != null) {
                    listener.onItemClick(position, items.get(position).getUuid());
                }
            }
        });

        // The detail button logs a "game_run" event before notifying the listener, while a plain
        // row tap logs nothing.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> properties = new HashMap<>();
                properties.put("game_ID", items.get(position).getUuid());
                properties.put("game_name", items.get(position).getName());
                properties.put("game_type", labelInfo.getName());
                properties.put("page_name", labelInfo.getName());
                // The rank is 1-based, so the first row is reported as 1.
                properties.put("resource_rank", position + 1);
                AnalysysAgent.track(context, "game_run", properties);
                if (listener != null) {
                    listener.onItemClick(position, items.get(position).getUuid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return items == null ? 0 : items.size();
    }

    class ToppingViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView price;
        TextView resolution;
        Button detailButton;
        View divider;

        public ToppingViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_topping_icon);
            name = itemView.findViewById(R.id.tv_topping_name);
            price = itemView.findViewById(R.id.tv_topping_coupon);
            TextView time = itemView.findViewById(R.id.tv_topping_time);
            resolution = itemView.findViewById(R.id.tv_topping_resolution);
            detailButton = itemView.findViewById(R.id.btn_topping_detail);
            divider = itemView.findViewById(R.id.v_topping_dividier);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, String uuid);
    }

    public void setToppingData(List<PicAndGameInfo.AppListBean> data, GameLabelInfo gameLabelInfo) {
        this.items = data;
        this.labelInfo = gameLabelInfo;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
