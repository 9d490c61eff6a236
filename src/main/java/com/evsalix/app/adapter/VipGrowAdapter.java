/*
 * Lists growth tasks from VipGrowInfo with a name, a value and an action button styled by
 * completion. Clicking the button on an unfinished task checks its code. A code containing "game"
 * logs a click event through AnalysysAgent and opens MainActivity with toGame = 1. A code
 * containing "card" logs an event and opens MallActivity. Finished tasks and other codes do
 * nothing. Tracking and navigation both use the context passed to the constructor.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.evsalix.app.activity.MallActivity;
import com.evsalix.app.bean.VipGrowInfo;
import com.evsalix.app.widget.MainActivity;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成长体系Adapter
 */
public class VipGrowAdapter extends RecyclerView.Adapter<VipGrowAdapter.GrowViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<VipGrowInfo> growList;

    public VipGrowAdapter(Context context, List<VipGrowInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.growList = list;
    }

    @NonNull
    @Override
    public GrowViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(2131493136, viewGroup, false);
        return new GrowViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GrowViewHolder holder, int position) {


        holder.nameView.setText(growList.get(position).getName());
        holder.valueView.setText(growList.get(position).getValue());
        // complete == 1 shows the "已完成" style. Any other value shows "去提升" and makes the button
        // act on click.
        if (growList.get(position).getComplete() == 1) {
            holder.actionButton.setBackgroundResource(2131231370);
            holder.actionButton.setTextColor(context.getResources().getColor(2131099783));
            holder.actionButton.setText("已完成");
        } else {
            holder.actionButton.setBackgroundResource(2131231449);
            holder.actionButton.setTextColor(context.getResources().getColor(2131100044));
            holder.actionButton.setText("去提升");
        }
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position was captured at bind time, and completion is checked again against
                // the current list entry when the click happens.
                if (growList.get(position).getComplete() != 1) {
                    // "game" is tested first, so a code containing both "game" and "card" takes
                    // the game branch.
                    if (growList.get(position).getCode().contains("game")) {
                        // A new properties map is built for each click and names the page and the
                        // button for the "btn_click" event.
                        Map<String,Object> properties = new HashMap<String,Object>();//添加多个属性
                        properties.put("page_name", "成长体系");
                        properties.put("btn_name", "去游戏");
                        AnalysysAgent.track(context,"btn_click",properties);
                        Bundle bundle = new Bundle();
                        // The extras bundle carries toGame = 1 for MainActivity.
                        bundle.putInt("toGame", 1);
                        ActivityNavigator.startActivity(context, MainActivity.class, bundle);
                    } else if (growList.get(position).getCode().contains("card")) {
                        Map<String,Object> properties = new HashMap<String,Object>();//添加多个属性
                        properties.put("page_name", "成长体系");
                        // The recorded button name matches the button's label for unfinished
                        // tasks.
                        properties.put("btn_name", "去提升");
                        AnalysysAgent.track(context,"btn_click",properties);
                        // MallActivity is started with no extras.
                        ActivityNavigator.startActivity(context, MallActivity.class, null);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return growList.size();
    }

    class GrowViewHolder extends RecyclerView.ViewHolder {


        TextView nameView;
        TextView valueView;
        Button actionButton;

        public GrowViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(2131298214);
            valueView = itemView.findViewById(2131298213);
            actionButton = itemView.findViewById(2131296532);
        }
    }

    /**
     * The list reference is replaced and every row is rebound. Click handlers read from the new
     * list after the rebind.
     */
    public void setData(List<VipGrowInfo> list) {
        growList = list;
        notifyDataSetChanged();
    }
}
