/*
 * Binds creative template rows, each with app icon and name, template title, author and use count,
 * and keeps a single highlighted row. A tap records its index, tells the listener and rebinds
 * every row so the old highlight clears. The selection is stored only as an index, so it stays on
 * the same position when setData swaps in a different list.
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

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import java.util.List;
import java.util.Locale;

/**
 * 创意模板适配器
 *
 */
public class CreativeTemplateAdapter extends RecyclerView.Adapter<CreativeTemplateAdapter.CreativeTemplateViewHolder> {
    private LayoutInflater inflater;
    private List<MyCreateListInfo.DataBean> dataList;
    private OnCreativeTemplateClickListener itemClickListener;
    /**
     * -1 means no row is highlighted; the value only changes when a row is tapped.
     */
    private int selectedPosition = -1;
    private Context context;

    public CreativeTemplateAdapter(Context context, List<MyCreateListInfo.DataBean> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public CreativeTemplateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(LayoutIds.item_creative_template, viewGroup, false);
        return new CreativeTemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CreativeTemplateViewHolder holder, int position) {

        // The app name gets a leading middle dot, and the use count is formatted with the device
        // locale and followed by the text 在用.
        holder.nameText.setText(String.format("·%s", dataList.get(position).getAppName()));
        holder.titleText.setText(dataList.get(position).getName());
        holder.personText.setText(dataList.get(position).getUserName());
        holder.useCountText.setText(String.format(Locale.getDefault(), "%d在用", dataList.get(position).getUseCount()));
        // Glide loads the icon asynchronously, with the request tied to the context given to the
        // constructor.
        Glide.with(context).load(dataList.get(position).getAppIcon()).into(holder.picImage);
        // A userId of 0 shows the other badge image instead of the use icon and count; any other
        // userId shows the icon and count.
        if (dataList.get(position).getUserId() == 0) {
            holder.pyImage.setVisibility(View.VISIBLE);
            holder.useImage.setVisibility(View.GONE);
            holder.useCountText.setVisibility(View.GONE);
        } else {
            holder.pyImage.setVisibility(View.GONE);
            holder.useImage.setVisibility(View.VISIBLE);
            holder.useCountText.setVisibility(View.VISIBLE);
        }
        // The first use icon is chosen only when both useId and uploadId are 0; the second is
        // chosen when either is non-zero.
        if (dataList.get(position).getUseId() == 0 && dataList.get(position).getUploadId() == 0) {
            holder.useImage.setImageResource(ResourceIds.use_people);

        } else {
            holder.useImage.setImageResource(ResourceIds.use_people1);


        }
        // The selected row is marked selected and its card view hidden, and every other row resets
        // both. Recycled holders keep the state of their last row, so this reset is needed.
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
            holder.cardView.setVisibility(View.GONE);

        } else {
            holder.itemView.setSelected(false);
            holder.cardView.setVisibility(View.VISIBLE);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The index is stored before the listener runs, and notifyDataSetChanged rebinds
                // all rows so only the tapped one is drawn as selected. Tapping the selected row
                // again keeps it selected.
                selectedPosition = position;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Swaps in the list reference and rebinds everything; the highlighted index is kept as it is.
     */
    public void setData(List<MyCreateListInfo.DataBean> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnCreativeTemplateClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    class CreativeTemplateViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView nameText;
        TextView personText;
        TextView useCountText;
        ImageView pyImage;
        ImageView useImage;
        ImageView picImage;
        View cardView;

        public CreativeTemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ViewIds.tv_creative_template_item_title);
            nameText = itemView.findViewById(ViewIds.tv_creative_template_item_name);
            personText = itemView.findViewById(ViewIds.tv_creative_template_item_person);
            useCountText = itemView.findViewById(ViewIds.tv_creative_template_item_num);
            pyImage = itemView.findViewById(ViewIds.iv_creative_template_item_py);
            picImage = itemView.findViewById(ViewIds.iv_creative_template_item_pic);
            useImage = itemView.findViewById(ViewIds.iv_creative_template_item_use);
            cardView = itemView.findViewById(ViewIds.v_creative_item);


        }
    }

    /**
     * 回调接口
     */
    public interface OnCreativeTemplateClickListener {
        void onItemClick(int position);
    }
}
