/*
 * Lists standby-time options built from DataBean items, showing each one's name, a check icon when
 * its selected flag equals 1, and a divider under every row except the last. Selection is learned
 * from the data while binding rather than kept by the adapter. A tap on a row other than the
 * checked one only forwards the index to the listener. The check marks change only when new data
 * arrives through setData and the rows are redrawn.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.gamelib.bean.StandbyListInfo;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

public class StandbyAdapter extends RecyclerView.Adapter<StandbyAdapter.StandbyViewHolder> {
    /**
     * Updated while binding whenever a row with selected flag 1 is bound, so it holds the most
     * recently bound flagged row rather than a value set by clicks; it stays -1 until such a row
     * is bound.
     */
    private int selectedPosition=-1;
    class StandbyViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        ImageView checkIcon;
        View divider;
        public StandbyViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(ViewIds.tv_pop_standby_item_time);
            checkIcon=itemView.findViewById(ViewIds.iv_pop_standby_item_check);
            divider=itemView.findViewById(ViewIds.v_pop_standby_item);
        }
    }
    public StandbyAdapter(Context context, List<StandbyListInfo.DataBean> stringList){
        this.inflater = LayoutInflater.from(context);
        this.standbyList=stringList;
    }

    private StandbyItemListener listener;
    private LayoutInflater inflater;
    private List<StandbyListInfo.DataBean> standbyList;

    /**
     * Replaces the list reference and rebinds every row, so the check icons and selectedPosition
     * then follow the new list's flags.
     */
    public void setData(List<StandbyListInfo.DataBean> standbyList){
        this.standbyList = standbyList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StandbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //动态加载列表项的布局文件生成View对象
        View view = inflater.inflate(LayoutIds.item_pop_standby, parent, false);
        return new StandbyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StandbyViewHolder holder, final int position) {
        holder.timeText.setText(standbyList.get(position).getName());
        // Only the last row drops its divider: in a 5-item list, position 4 equals 5-1, so its
        // divider is GONE while positions 0 to 3 stay VISIBLE.
        if (standbyList.size() > 0) {
            if (position==standbyList.size()-1){
                holder.divider.setVisibility(View.GONE);
            }else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
        // Both visibility branches are set because recycled holders would otherwise keep an
        // earlier row's icon.
        if (standbyList.get(position).getSelected()==1){
            holder.checkIcon.setVisibility(View.VISIBLE);
            selectedPosition=position;
        }else{
            holder.checkIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares with the position captured when this holder was bound, so a tap on the
                // currently checked row is ignored.
                if (selectedPosition == position) {
                    return;
                }
                // Only notifies the listener; neither selectedPosition nor the check icons are
                // changed here.
                if (listener !=null){
                    listener.onStandbyItemSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return standbyList.size();
    }

    public void setItemListener(StandbyItemListener listener) {
        this.listener = listener;
    }

    public interface StandbyItemListener {
        void onStandbyItemSelected(int index);
    }
}
