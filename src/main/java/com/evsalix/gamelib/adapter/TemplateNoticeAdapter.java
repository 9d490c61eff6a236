/*
 * Renders one card per failed-template entry: a title chosen from the status code, the app icon
 * loaded with Glide, and the template name, app name, use count and reason text. The list is given
 * once in the constructor and is never replaced, and the rows have no click handling. Everything
 * each row shows comes from the FailBean at its position, with fixed Chinese captions placed
 * before the values.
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
import com.evsalix.gamelib.bean.TemplateNoticeInfo;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;
import java.util.Locale;

public class TemplateNoticeAdapter extends RecyclerView.Adapter<TemplateNoticeAdapter.TemplateNoticeViewHolder>{
    class TemplateNoticeViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView nameText;
        TextView gameText;
        TextView useCountText;
        TextView reasonText;
        ImageView iconView;
        public TemplateNoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ViewIds.tv_notice_title_item);
            nameText=itemView.findViewById(ViewIds.tv_notice_name_item);
            gameText=itemView.findViewById(ViewIds.tv_notice_game_item);
            useCountText=itemView.findViewById(ViewIds.tv_notice_use_num_item);
            reasonText=itemView.findViewById(ViewIds.tv_notice_reason_item);
            iconView=itemView.findViewById(ViewIds.iv_notice_pic_item);
        }
    }
    public TemplateNoticeAdapter(Context context, List<TemplateNoticeInfo.DataBean.FailBean> list){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.failList = list;
    }
    private Context context;
    private LayoutInflater inflater;
    private List<TemplateNoticeInfo.DataBean.FailBean> failList;
    @NonNull
    @Override
    public TemplateNoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(LayoutIds.item_template_notice,parent,false);
        return new TemplateNoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateNoticeViewHolder holder, int position) {
        // Status 0 selects the review-rejected title and status 3 the taken-down title. Any other
        // status sets no title text here, so the TextView keeps whatever text it already held.
        if (failList.get(position).getStatus() == 0){
            holder.titleText.setText("审核未通过通知");
        }else if (failList.get(position).getStatus() == 3){
            holder.titleText.setText("模板下架通知");
        }
        // Glide is tied to the Context passed to the constructor and loads the icon address from
        // the bean straight into this row's ImageView.
        Glide.with(context).load(failList.get(position).getAppIcon()).into(holder.iconView);
        // Each value gets a fixed caption in front of it; for example, a template named A is shown
        // as 模板名称：A and its reason as 原因： followed by the desc text.
        holder.nameText.setText(String.format("模板名称：%s",failList.get(position).getName()));
        holder.gameText.setText(String.format("·%s",failList.get(position).getAppName()));
        // Only this format passes the default Locale, because %d formats digits by locale; a use
        // count of 12 is shown as 12人.
        holder.useCountText.setText(String.format(Locale.getDefault(),"%d人",failList.get(position).getUseCount()));
        holder.reasonText.setText(String.format("原因：%s",failList.get(position).getDesc()));
    }

    @Override
    public int getItemCount() {
        return failList.size();
    }
}
