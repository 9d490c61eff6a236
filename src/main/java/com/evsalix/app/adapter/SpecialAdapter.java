/*
 * Shows SpecialInfo application entries as rows with a name, a subtitle and an icon that Glide
 * loads from the entry's icon source. A tap on the whole row and a tap on its action button both
 * call the same listener with the bound position and the entry's uuid, so the two targets behave
 * the same. setData replaces the list and triggers a full rebind.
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
import com.evsalix.app.bean.SpecialInfo;

import java.util.List;

/**
 * 游戏专区Adapter
 */
public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.SpecialViewHolder>{

    /**
     * Glide.with needs this context for each icon load in onBindViewHolder.
     */
    private Context context;
    private List<SpecialInfo.ApplicationListBean> specialList;
    private LayoutInflater inflater;
    private OnSpecialItemClickListener listener;

    public SpecialAdapter(Context context, List<SpecialInfo.ApplicationListBean> list) {
        this.context = context;
        specialList = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SpecialViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(2131493079, viewGroup, false);
        return new SpecialViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialViewHolder holder, int position) {
        holder.nameView.setText(specialList.get(position).getName());
        // The load is asynchronous. Calling into on a recycled view cancels that view's earlier
        // request before the new one starts.
        Glide.with(context).load(specialList.get(position).getIconSrc()).into(holder.iconView);
        holder.subtitleView.setText(specialList.get(position).getSubtitle());
        // The lambda captures position at bind time, so a click reports that index and reads the
        // uuid from whatever list is held when the click happens.
        holder.itemView.setOnClickListener(v->{
            if (listener != null) {
                listener.onSpecialItemClick(position, specialList.get(position).getUuid());
            }
        });
        // This is the same callback with the same arguments as the row click, so the button adds
        // no behavior of its own.
        holder.actionButton.setOnClickListener(v->{
            if (listener != null) {
                listener.onSpecialItemClick(position, specialList.get(position).getUuid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return specialList.size();
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView subtitleView;
        Button actionButton;
        public SpecialViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(2131296945);
            nameView = itemView.findViewById(2131297823);
            subtitleView = itemView.findViewById(2131297829);
            actionButton = itemView.findViewById(2131296394);
        }
    }

    public void setData(List<SpecialInfo.ApplicationListBean> list) {
        specialList = list;
        notifyDataSetChanged();
    }

    public interface OnSpecialItemClickListener {
        /**
         * position is the row index captured when the row was bound, and uuid comes from that
         * entry of the list.
         */
        void onSpecialItemClick(int position, String uuid);
    }

    public void setOnSpecialItemClickListener(OnSpecialItemClickListener listener) {
        this.listener = listener;
    }
}
