/*
 * Renders SpecialInfo application entries as rows with a Glide-loaded icon, a name, a subtitle and
 * an action button. Row taps and button taps go to two separate listeners, and each receives the
 * row index captured at bind time, so the host can tell opening an entry apart from pressing its
 * button. Data comes from the constructor or from setData, which swaps the list and rebinds the
 * rows.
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
import com.evsalix.app.bean.SpecialInfo;
import com.evsalix.app.widget.XCRoundRectImageView;

import java.util.List;

public class PadSpecialAdapter  extends RecyclerView.Adapter<PadSpecialAdapter.SpecialViewHolder>{
    private List<SpecialInfo.ApplicationListBean> applicationList;
    private LayoutInflater inflater;
    /**
     * Kept for Glide, which ties each image load to this context.
     */
    private Context context;
    private ItemClickListener itemClickListener;
    private ButtonClickListener buttonClickListener;
    public PadSpecialAdapter(Context context, List<SpecialInfo.ApplicationListBean> list) {
        this.context = context;
        this.applicationList = list;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public SpecialViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(2131493130, viewGroup, false);
        return new SpecialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialViewHolder specialViewHolder, final int position) {
        // Glide loads the icon asynchronously into the recycled view, replacing whatever image it
        // showed for its previous row.
        com.bumptech.glide.Glide.with(context).load(applicationList.get(position).getIconSrc()).into(specialViewHolder.iconView);
        specialViewHolder.nameView.setText(applicationList.get(position).getName());
        specialViewHolder.subtitleView.setText(applicationList.get(position).getSubtitle());
        // Both listeners are checked at tap time, so they may be registered after rows are bound.
        specialViewHolder.itemView.setOnClickListener(v -> {
            if(itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        // This has its own listener because the button handles its own touches, so pressing it
        // reports a button click and not an item click.
        specialViewHolder.actionButton.setOnClickListener(v -> {
            if(buttonClickListener != null) {
                buttonClickListener.onButtonClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return applicationList.size();
    }

    public void setData(List<SpecialInfo.ApplicationListBean> list) {
        // Replaces the reference, then notifyDataSetChanged rebinds every visible row because the
        // adapter cannot know which items changed.
        this.applicationList = list;
        notifyDataSetChanged();
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder {
        XCRoundRectImageView iconView;
        TextView nameView, subtitleView;
        Button actionButton;

        SpecialViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.pad_iv_icon);
            nameView = itemView.findViewById(R.id.pad_tv_name);
            subtitleView = itemView.findViewById(R.id.pad_tv_subtitle);
            // The layout must define all four pad_ ids, or the matching field stays null and
            // binding throws.
            actionButton = itemView.findViewById(R.id.pad_btn_play);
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
