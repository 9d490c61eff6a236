/*
 * Lists quality options as buttons and reports the chosen option's id to the listener. Before any
 * tap, the highlight comes from each item's isSelected flag. With exactly one item, that item is
 * always selected. After the first tap, selectedPosition alone decides the highlight. The listener
 * is called during binding as well as on taps, so it can receive the same id many times as rows
 * rebind.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.gamelib.bean.QualityBean;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import java.util.List;

/**
 * 清晰度选择界面的适配器
 **/
public class QualitySelectAdapter extends RecyclerView.Adapter<QualitySelectAdapter.QualityViewHolder> {


    private List<QualityBean.ListBean> dataList;
    private LayoutInflater inflater;

    /**
     * 已选择的位置
     **/
    private int selectedPosition;
    /**
     * 是否有用户操作
     **/
    private boolean userSelected;
    private OnQualitySelectedListener listener;

    public QualitySelectAdapter(Context context, List<QualityBean.ListBean> list) {
        inflater = LayoutInflater.from(context);
        dataList = list;
    }

    @NonNull
    @Override
    public QualityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_button, parent, false);
        return new QualityViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull QualityViewHolder holder, int position) {
        holder.buttonView.setText(dataList.get(position).getName());
        //仅一个清晰度，无法选择，设置选中
        if (dataList.size() == 1) {
            // With a single option, every bind fixes the selection at 0 and reports its id again.
            selectedPosition = 0;
            if (listener != null) listener.onQualitySelected(dataList.get(position).getId());
        }
        //选中对应的清晰度
        if (position == selectedPosition) {
            holder.buttonView.setSelected(true);
        } else {
            holder.buttonView.setSelected(false);
        }
        //没有用户操作，则默认处理，即数据中选中的值
        if (dataList.size() > 1 && !userSelected) {
            if (dataList.get(position).isSelected()) {
                holder.buttonView.setSelected(true);
                if (listener != null) listener.onQualitySelected(dataList.get(position).getId());
            } else {
                holder.buttonView.setSelected(false);
            }
        }
        //用户进行操作
        holder.buttonView.setOnClickListener(v -> {
            // Once set, this flag is never cleared, so from then on the data's isSelected flags
            // are ignored.
            userSelected = true;
            selectedPosition = holder.getAdapterPosition();
            if (listener != null) listener.onQualitySelected(dataList.get(position).getId());
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached to dereference it.
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnQualitySelectedListener(OnQualitySelectedListener l) {
        listener = l;
    }

    public interface OnQualitySelectedListener {
        void onQualitySelected(int id);
    }

    class QualityViewHolder extends RecyclerView.ViewHolder {
        Button buttonView;

        public QualityViewHolder(View itemView) {
            super(itemView);
            buttonView = itemView.findViewById(ViewIds.bt_pop);
        }
    }

}
