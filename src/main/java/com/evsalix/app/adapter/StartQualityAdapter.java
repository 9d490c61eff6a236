/*
 * Shows picture-quality options from a list of FrameDeductResultListBean entries, each with a name
 * and a check icon on the selected row. selectedPosition starts at 0, so the first row is checked
 * before any click. A click stores the holder's current adapter position, reports it to the
 * listener and rebinds every row, which moves the check.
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

import com.evsalix.app.bean.RunParamsInfo.FrameDeductResultListBean;

import java.util.List;

/**
 * 游戏启动显示画质Adapter
 */
public class StartQualityAdapter extends RecyclerView.Adapter<StartQualityAdapter.QualityViewHolder> {

    private List<FrameDeductResultListBean> qualityList;
    private LayoutInflater inflater;
    private OnQualitySelectListener listener;
    /**
     * Java initializes this field to 0, so row 0 shows the check at first. With an empty list
     * nothing is shown.
     */
    private int selectedPosition;

    public StartQualityAdapter(Context context, List<FrameDeductResultListBean> list) {
        qualityList = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public QualityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(2131493132, viewGroup, false);
        return new QualityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QualityViewHolder holder, int position) {

        holder.nameView.setText(qualityList.get(position).getName());
        // Both branches are needed because a recycled view keeps its last visibility.
        if (position == selectedPosition) {
            holder.checkIconView.setVisibility(View.VISIBLE);
        } else {
            holder.checkIconView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time. During a pending removal it returns
                // RecyclerView.NO_POSITION (-1), and that value is stored and reported unchanged.
                selectedPosition = holder.getAdapterPosition();
                if (listener != null) {
                    listener.onQualitySelect(selectedPosition);
                }
                // A full rebind clears the old check and shows the new one.
                notifyDataSetChanged();
            }
        });
    }

    class QualityViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView checkIconView;

        public QualityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(2131298162);
            checkIconView = itemView.findViewById(2131297087);
        }
    }

    /**
     * selectedPosition is kept, so the same index stays checked in the new list.
     */
    public void setData(List<FrameDeductResultListBean> list) {
        qualityList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return qualityList.size();
    }

    public interface OnQualitySelectListener {
        void onQualitySelect(int selectedPosition);
    }

    public void setOnQualitySelectListener(OnQualitySelectListener listener) {
        this.listener = listener;
    }
}
