/*
 * Lists FindListInfo entries, each with a name, subtitle, creation time, Glide-loaded icon and
 * action button. Unlike the other pad adapters, its two click listeners read the holder's current
 * adapter position when tapped, not the position captured at bind time. setData swaps the list and
 * rebinds all rows.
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

import com.evsalix.app.R;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.widget.XCRoundRectImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class PadStoreAdapter extends RecyclerView.Adapter<PadStoreAdapter.StoreViewHolder>{
    private List<FindListInfo> storeList;
    private LayoutInflater inflater;
    private Context context;
    private ItemClickListener itemClickListener;
    private ButtonClickListener buttonClickListener;
    public PadStoreAdapter(Context context, List<FindListInfo> list) {
        this.context = context;
        this.storeList = list;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(2131493109, viewGroup, false);
        return new StoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder storeViewHolder, final int position) {

        storeViewHolder.nameView.setText(storeList.get(position).getName());
        storeViewHolder.subtitleView.setText(storeList.get(position).getSubtitle());
        // A new formatter is created on each bind. The pattern gives a year-first date and a
        // 24-hour time to the minute, in the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // DateFormat.format accepts a Date or a Number of epoch milliseconds, and any other type
        // from getCreatedTime throws IllegalArgumentException.
        storeViewHolder.timeView.setText(format.format(storeList.get(position).getCreatedTime()));
        com.bumptech.glide.Glide.with(context).load(storeList.get(position).getIconSrc()).into(storeViewHolder.iconView);
        // The position is read at click time, so the row matches the list after a row is removed.
        storeViewHolder.itemView.setOnClickListener(v -> {
            if(itemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or a layout is pending, so listeners may receive -1.
                itemClickListener.onItemClick(storeViewHolder.getAdapterPosition());
            }
        });
        storeViewHolder.actionButton.setOnClickListener(v -> {
            if(buttonClickListener != null) {
                buttonClickListener.onButtonClick(storeViewHolder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return storeList.size();
    }


    public void setData(List<FindListInfo> list) {
        this.storeList = list;
        notifyDataSetChanged();
    }


    class StoreViewHolder extends RecyclerView.ViewHolder {
        XCRoundRectImageView iconView;
        TextView nameView, subtitleView, timeView;
        Button actionButton;
        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            // These are the unprefixed ids (iv_icon, tv_name and so on), so the inflated layout
            // must define them under exactly these names.
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            timeView = itemView.findViewById(R.id.tv_update_time);
            actionButton = itemView.findViewById(R.id.btn_action);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ButtonClickListener {
        void onButtonClick(int position);
    }
}
