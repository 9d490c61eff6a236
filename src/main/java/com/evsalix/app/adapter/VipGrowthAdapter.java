/*
 * Binds a list of VipGrowthInfo records into RecyclerView rows showing a name, a value and a time.
 * Each bind builds the value text from the record's type, draws its last character smaller, and
 * formats the record's creation time. setData swaps in a whole new list and redraws every row.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.VipGrowthInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Lists growth records. Type 1 shows a gained growth value and type 3 shows a member threshold;
 * for any other type this bind clears name and value.
 */
public class VipGrowthAdapter extends RecyclerView.Adapter<VipGrowthAdapter.GrowthViewHolder> {

    private LayoutInflater inflater;
    /**
     * Kept as the given reference; changes made to it elsewhere only appear after setData or
     * another notify call.
     */
    private List<VipGrowthInfo> growthList;

    public VipGrowthAdapter(Context context, List<VipGrowthInfo> list) {
        inflater = LayoutInflater.from(context);
        growthList = list;
    }

    @NonNull
    @Override
    public GrowthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_vip_growth_item, parent, false);
        return new GrowthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GrowthViewHolder holder, int position) {
        // Stays empty for types other than 1 and 3, which leads to the clearing branch below.
        String value = "";
        if (growthList.get(position).getType() == 1) {
            holder.nameView.setText(growthList.get(position).getGrowthConfigName());
            // Example: a growth value of 50 gives "+50点".
            value = String.format(Locale.getDefault(), "+%d点", growthList.get(position).getGrowthConfigValue());
        } else if (growthList.get(position).getType() == 3) {
            holder.nameView.setText(growthList.get(position).getMemberConfigName());
            value = String.format(Locale.getDefault(), "≥%d点", growthList.get(position).getMemberConfigGrowthValue());
        }
        if (value.length() > 0) {
            SpannableString spanStr = new SpannableString(value);
            // The span covers only the last character, the 点 unit, drawn at 0.6 times the size;
            // for "≥300点" that is the range 4 to 5.
            spanStr.setSpan(new RelativeSizeSpan(0.6f), value.length() - 1, value.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.valueView.setText(spanStr);
        } else {
            holder.nameView.setText("");
            holder.valueView.setText("");
        }
        // Shows month, day and time with no year; getCreateTime must return a Date or a Number, or
        // DateFormat.format throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
        holder.timeView.setText(format.format(growthList.get(position).getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return growthList.size();
    }

    public void setData(List<VipGrowthInfo> list) {
        growthList = list;
        // Rebinds every row, because no range of changes is worked out.
        notifyDataSetChanged();
    }

    class GrowthViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, timeView, valueView;

        public GrowthViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_growth_name);
            timeView = itemView.findViewById(R.id.tv_growth_time);
            valueView = itemView.findViewById(R.id.tv_growth_value);
        }
    }
}
