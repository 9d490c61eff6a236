/*
 * Shows store entries from FindListInfo with an icon, a title, a subtitle and a tag view that is
 * hidden on the last row. Each holder registers itself as the click handler for three views: the
 * main row area, a delete button and a buy button. It dispatches on view id in onClick. The main
 * area and the buy button both report the position and uuid to OnStoreItemClickListener. Delete
 * reports only the position to OnDeleteClickListener, and removing the item is left to that
 * listener.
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

import com.bumptech.glide.Glide;
import com.evsalix.app.bean.FindListInfo;

import java.util.List;

/**
 * 游戏商店Adapter
 */
public class SwipeItemAdapter extends RecyclerView.Adapter<SwipeItemAdapter.SwipeViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<FindListInfo> storeList;
    private OnStoreItemClickListener itemClickListener;
    private OnDeleteClickListener deleteListener;

    /**
     * The parameter is a raw List, so its elements are cast to FindListInfo only when
     * onBindViewHolder or onClick reads them.
     */
    public SwipeItemAdapter(Context context, List list) {
        this.context = context;
        storeList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493133, parent, false);
        SwipeViewHolder holder = new SwipeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SwipeViewHolder holder, int position) {

        // Only the last row hides the tag view; every other row shows it.
        if (position == getItemCount() - 1) {
            // Because only the last row depends on its position this way, appending items needs
            // the former last row to be rebound so it shows its tag. setData does this with a full
            // refresh.
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.tagView.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(storeList.get(position).getName());
        holder.subtitleView.setText(storeList.get(position).getSubtitle());
        Glide.with(context).load(storeList.get(position).getIconSrc()).into(holder.iconView);
    }

    @Override
    public int getItemCount() {
        return storeList.size();
    }

    /**
     * Listeners are attached once per holder in the constructor rather than on every bind.
     * Positions are therefore resolved at click time through getAdapterPosition.
     */
    class SwipeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView titleView;
        private Button buyButton;
        private View tagView;
        private TextView subtitleView;

        public SwipeViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(2131297090);
            titleView = itemView.findViewById(2131298169);
            buyButton = itemView.findViewById(2131296499);
            subtitleView = itemView.findViewById(2131298170);
            tagView = itemView.findViewById(2131298286);
            View rl_store_main = itemView.findViewById(2131297464);
            rl_store_main.setOnClickListener(this);
            View bt_store_delete = itemView.findViewById(2131296498);
            bt_store_delete.setOnClickListener(this);
            buyButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks on a row that is being removed or is not yet laid out are dropped before any
            // list access.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Each case matches one of the three views given this listener in the constructor. Any
            // other id falls to default and does nothing.
            switch (view.getId()) {
                case 2131297464:
                    if (itemClickListener != null) {
                        // The list is read at the live position, so the uuid matches the item now
                        // in this row.
                        itemClickListener.onStoreItemClick(getAdapterPosition(), storeList.get(getAdapterPosition()).getUuid());
                    }
                    break;
                case 2131296498:
                    if (deleteListener != null) {
                        // Only the position is passed. Updating storeList, for example through
                        // setData, is up to the listener.
                        deleteListener.onDeleteClick(getAdapterPosition());
                    }
                    break;
                case 2131296499:
                    if (itemClickListener != null) {
                        // The buy button takes the same path as the main area and reports the same
                        // position and uuid.
                        itemClickListener.onStoreItemClick(getAdapterPosition(), storeList.get(getAdapterPosition()).getUuid());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The list reference is replaced and every row is rebound, which also recomputes which row is
     * last.
     */
    public void setData(List<FindListInfo> list) {
        storeList = list;
        notifyDataSetChanged();
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public interface OnStoreItemClickListener {
        void onStoreItemClick(int position, String uuid);
    }

    public void setOnStoreItemClickListener(OnStoreItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
