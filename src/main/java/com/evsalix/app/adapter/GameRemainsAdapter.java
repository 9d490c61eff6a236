/*
 * Renders a game list whose rows may carry a rank badge. The badge depends on the list type given
 * at construction and on a page number set later through setPageData. Type 1 hides the badge, and
 * type 2 numbers rows so that two five-row pages cover ranks one to ten. setPageData replaces the
 * rows and the page together before rebinding. Icon, name and subtitle are bound the same way for
 * every type, and taps report only the row position.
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

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.bean.FindListInfo;

import java.util.List;

public class GameRemainsAdapter extends RecyclerView.Adapter<GameRemainsAdapter.RemainsViewHolder> {
    /**
     * Fixed at construction. Only 1 and 2 are handled; any other value leaves the badge's
     * visibility as the inflated layout or an earlier bind left it.
     */
    private int type = -1;
    /**
     * Stays -1 until setPageData runs, which sends type 2 rows to the default branch and hides
     * their badge.
     */
    private int page = -1;
    private List<FindListInfo> items;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public GameRemainsAdapter(Context context, List<FindListInfo> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RemainsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_left_rank_list, parent, false);
        return new RemainsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RemainsViewHolder holder, int position) {
        if (type == 1) {
            holder.rankBadge.setVisibility(View.GONE);
        } else if (type == 2) {
            holder.rankBadge.setVisibility(View.VISIBLE);
            // The rank shown is (page - 1) * 5 + position + 1; for example, page 2 and position 3
            // give "NO.9".
            switch (page) {
                case 1:
                    switch (position) {
                        case 0:
                            holder.rankBadge.setText("NO.1");
                            // Ranks one to five each get their own background drawable.
                            holder.rankBadge.setBackgroundResource(2131231031);
                            break;
                        case 1:
                            holder.rankBadge.setText("NO.2");
                            holder.rankBadge.setBackgroundResource(R.drawable.rectangle_4d9bff_5c2eff);
                            break;
                        case 2:
                            holder.rankBadge.setText("NO.3");
                            holder.rankBadge.setBackgroundResource(R.drawable.rectangle_4d9bff_32cac4);
                            break;
                        case 3:
                            holder.rankBadge.setText("NO.4");
                            holder.rankBadge.setBackgroundResource(R.drawable.rectangle_4d9bff_ff933d);
                            break;
                        case 4:
                            holder.rankBadge.setText("NO.5");
                            holder.rankBadge.setBackgroundResource(R.drawable.rectangle_4d9bff_fb4276);
                            break;
                    }
                    break;
                // Ranks six to ten all share a single background.
                case 2:
                    switch (position) {
                        case 0:
                            holder.rankBadge.setText("NO.6");
                            holder.rankBadge.setBackgroundResource(R.drawable.rectangle_4d9bff_fb4276);
                            break;
                        case 1:
                            holder.rankBadge.setText("NO.7");
                            holder.rankBadge.setBackgroundResource(R.drawable.rectangle_4d9bff_fb4276);
                            break;
                        case 2:
                            holder.rankBadge.setText("NO.8");
                            holder.rankBadge.setBackgroundResource(R.drawable.rectangle_4d9bff_fb4276);
                            break;
                        case 3:
                            holder.rankBadge.setText("NO.9");
                            holder.rankBadge.setBackgroundResource(R.drawable.rectangle_4d9bff_fb4276);
                            break;
                        case 4:
                            holder.rankBadge.setText("NO.10");
                            holder.rankBadge.setBackgroundResource(R.drawable.rectangle_4d9bff_fb4276);
                            break;
                    }
                    break;
                // Any page other than 1 or 2 shows no badge.
                default:
                    holder.rankBadge.setVisibility(View.GONE);
                    break;
            }
        }
        Glide.with(context).load(items.get(position).getIconSrc()).into(holder.icon);
        holder.name.setText(items.get(position).getName());
        holder.subtitle.setText(items.get(position).getSubtitle());

        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Items and page are set in one call, so the badge numbers are worked out from the page that
     * came with these rows.
     */
    public void setPageData(List<FindListInfo> items, int page) {
        this.items = items;
        this.page = page;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class RemainsViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView subtitle;
        TextView rankBadge;

        RemainsViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_rank_icon);
            rankBadge = itemView.findViewById(R.id.tv_rank_flag);
            name = itemView.findViewById(R.id.tv_rank_name);
            subtitle = itemView.findViewById(R.id.tv_rank_subtitle);
        }
    }
}
