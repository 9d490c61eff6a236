/*
 * Shows frame-rate options in a RecyclerView, each as an "Nfps" label, an optional thumbnail and a
 * check icon marking the selected row. Tapping an unselected row only reports the old and new
 * positions to the listener. The highlight moves only when the owner calls setSelectedPosition or
 * setFrameRates, and each of these rebinds every row. setClickable turns taps on or off for all
 * rows at once.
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
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;
import java.util.Locale;

public class FrameRateAdapter extends RecyclerView.Adapter<FrameRateAdapter.FrameViewHolder> {
    private boolean clickable = true;
    private List<RunParamsInfo.FrameDeductResultListBean> frameRates; //帧率数据集
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row shows as selected until a position is set.
     */
    private int selectedPosition; //被选中的位置
    private OnFrameSelectedListener listener; //监听被选中的帧率

    public FrameRateAdapter(Context context, List<RunParamsInfo.FrameDeductResultListBean> frameRates) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.frameRates = frameRates;

    }

    @NonNull
    @Override
    public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View fRateItem = inflater.inflate(R.layout.item_frame_detail, parent, false);
        return new FrameViewHolder(fRateItem);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
        // A value of 60 is rendered as "60fps", with the digits formatted in the default locale.
        holder.fpsText.setText(String.format(Locale.getDefault(), "%dfps", frameRates.get(position).getDefindFrameNumber()));
        if (selectedPosition == position) {
            holder.checkIcon.setImageResource(R.drawable.icon_choose_light_blue);
        } else {
            holder.checkIcon.setImageResource(R.drawable.icon_choose_gray);
        }
        // INVISIBLE rather than GONE keeps the thumbnail's space, so rows with and without images
        // stay aligned.
        if (frameRates.get(position).getImageUrl() != null && !frameRates.get(position).getImageUrl().equals("")) {
            holder.thumbnail.setVisibility(View.VISIBLE);
            Glide.with(context).load(frameRates.get(position).getImageUrl()).into(holder.thumbnail);
        } else {
            holder.thumbnail.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the row that is already selected are ignored. The position compared is
                // the one captured when this row was bound.
                if (selectedPosition != position) {
                    if (listener != null) {
                        listener.onFrameSelected(selectedPosition, position);
                    }
                }

            }
        });
        // Applied on each bind, so setClickable only takes effect through its
        // notifyDataSetChanged.
        holder.itemView.setClickable(clickable);
    }

    @Override
    public int getItemCount() {
        return frameRates.size();
    }

    public void setFrameRates(List<RunParamsInfo.FrameDeductResultListBean> frameRates, int selectedPosition) {
        this.frameRates = frameRates;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        notifyDataSetChanged();
    }

    class FrameViewHolder extends RecyclerView.ViewHolder {
        TextView fpsText;
        ImageView thumbnail;
        ImageView checkIcon;

        public FrameViewHolder(@NonNull View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.iv_check_frame);
            fpsText = itemView.findViewById(R.id.tv_fps);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }

    /**
     * lastPosition is the row selected before the tap and curPosition is the tapped row; the
     * adapter itself does not change the selection.
     */
    public interface OnFrameSelectedListener {
        public void onFrameSelected(int lastPosition, int curPosition);
    }

    public void setOnFrameSelectedListener(OnFrameSelectedListener listener) {
        this.listener = listener;
    }
}
