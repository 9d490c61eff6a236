/*
 * Shows template records with app name, title and icon, marks rows whose userId is 0 with an extra
 * icon, and tracks one tapped row. A tap stores the bound position, tells the listener and redraws
 * all rows. The selected row is set selected with its rootView hidden, and every other row shows
 * its rootView. setData swaps the list but keeps selectedPosition.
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

import com.bumptech.glide.Glide;
import com.evsalix.gamelib.bean.MyCreateListInfo;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import java.util.List;

/**
 * 推荐界面的app名及其应用模板
 **/

public class RecommendTemplateAdapter extends RecyclerView.Adapter<RecommendTemplateAdapter.TemplateViewHolder> {

    private List<MyCreateListInfo.DataBean> dataList;
    private OnTemplateClickListener listener;
    private Context context;

    /**
     * 已选择的位置
     **/
    private int selectedPosition = -1;
    private LayoutInflater inflater;


    public RecommendTemplateAdapter(Context context, List<MyCreateListInfo.DataBean> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_recommend_template, parent, false);
        return new TemplateViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        // The app name gets a middle-dot prefix, so a name X shows as "·X".
        holder.nameView.setText(String.format("·%s", dataList.get(position).getAppName()));
        holder.titleView.setText(dataList.get(position).getName());
        Glide.with(context)
                .load(dataList.get(position).getAppIcon())
                .into(holder.picView);

        // The extra icon is visible only when getUserId is 0, and hidden for any other value.
        if (dataList.get(position).getUserId() == 0) {
            holder.pyView.setVisibility(View.VISIBLE);
        } else {
            holder.pyView.setVisibility(View.GONE);
        }
        // Both branches set both properties, so a recycled holder never keeps the previous row's
        // selection look.
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
            holder.rootView.setVisibility(View.GONE);
        } else {
            holder.itemView.setSelected(false);
            holder.rootView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, and tapping the same row again still
                // notifies the listener and redraws.
                selectedPosition = position;
                if (listener != null) listener.onTemplateClick(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setData(List<MyCreateListInfo.DataBean> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public void setOnTemplateClickListener(OnTemplateClickListener listener) {
        this.listener = listener;
    }

    class TemplateViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, nameView;
        ImageView pyView, picView;
        View rootView;


        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.tv_recommend_template_item_title);
            nameView = itemView.findViewById(ViewIds.tv_recommend_template_item_name);
            pyView = itemView.findViewById(ViewIds.iv_recommend_template_item_py);
            picView = itemView.findViewById(ViewIds.iv_recommend_template_item_pic);
            rootView = itemView.findViewById(ViewIds.v_recommend_item);
        }
    }

    public interface OnTemplateClickListener {
        void onTemplateClick(int position);
    }
}
