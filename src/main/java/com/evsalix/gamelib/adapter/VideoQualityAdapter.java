/*
 * Lists video quality choices, highlights the chosen one, tags entries whose names match a
 * picture-quality config with an icon, and reports taps both to analytics and to a listener. Until
 * the user first taps, the highlight comes from each item's isSelected flag; after that only
 * selectedPosition decides it. cnInfoPositionList is filled during binding with each row's
 * matching picture-quality id and read on click. Taps on tagged rows go to
 * onQualityClickAtPosition without moving the highlight, while untagged rows move it at once and
 * go to onQualityClick.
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

import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.evsalix.gamelib.bean.Config;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.QualityBean;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoQualityAdapter extends RecyclerView.Adapter<VideoQualityAdapter.QualityViewHolder> {
    /**
     * Set true on the first tap of any row and never reset here; once true, binding stops reading
     * the isSelected flags from the data.
     */
    private boolean isReportChangeClarity = false;
    private int selectedPosition = -1;
    private Context context;
    private List<QualityBean.ListBean> qualityItems;
    private LayoutInflater inflater;
    private List<Config.PictureQualityListBean> pictureQualities;
    /**
     * One slot per item, sized at construction; a slot stays 0 until binding finds a picture
     * quality whose Chinese name matches that item.
     */
    private int[] cnInfoPositionList;
    private Config config;//实例信息，埋点需要
    private GameInfo gameInfo;//区域信息，埋点需要

    public VideoQualityAdapter(Context context, List<QualityBean.ListBean> qualityItems, List<Config.PictureQualityListBean>
            pictureQualities, GameInfo gameInfo, Config config) {
        this.context = context;
        this.qualityItems = qualityItems;
        this.inflater = LayoutInflater.from(context);
        this.pictureQualities = pictureQualities;
        this.cnInfoPositionList = new int[qualityItems.size()];
        this.config=config;
        this.gameInfo=gameInfo;
    }


    class QualityViewHolder extends RecyclerView.ViewHolder {
        TextView labelText;
        ImageView tagIcon;

        public QualityViewHolder(@NonNull View itemView) {
            super(itemView);
            labelText = itemView.findViewById(ViewIds.tv_quality_select_item);
            tagIcon = itemView.findViewById(ViewIds.iv_quality_select_tag_item);
        }
    }

    //声明一个监听器对象
    private QualityClickListener clickListener;

    @NonNull
    @Override
    public QualityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_quality_video, parent, false);

        return new QualityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QualityViewHolder holder, final int position) {
        holder.labelText.setText(qualityItems.get(position).getName());
        //只有一项时默认选择第一个位置
        if (qualityItems.size() == 1) {
            selectedPosition = 0;
        }
        //根据选择的位置更改
        if (position == selectedPosition) {
            holder.labelText.setSelected(true);
        } else {
            holder.labelText.setSelected(false);
        }
        //未手动切换过时使用数据中的选中状态
        if (qualityItems.size() > 1 && !isReportChangeClarity) {
            if (qualityItems.get(position).isSelected()) {
                holder.labelText.setSelected(true);
                selectedPosition = position;
            } else {
                holder.labelText.setSelected(false);
            }
        }
        if (pictureQualities != null) {
            // Takes the first config whose Chinese name equals the item name: it shows and loads
            // its tag image and records its id for this row, then stops. Each non-matching entry
            // checked before that sets the icon INVISIBLE, which keeps the layout space.
            for (int i = 0; i < pictureQualities.size(); i++) {
                if (qualityItems.get(position).getName().equals(pictureQualities.get(i).getCnName())) {
                    holder.tagIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(pictureQualities.get(i).getImageUrl()).into(holder.tagIcon);
                    cnInfoPositionList[position] = pictureQualities.get(i).getId();
                    break;
                } else {
                    holder.tagIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
        holder.labelText.setOnClickListener(v -> {
            // The flag is raised before the same-row check, so even a tap on the row that is
            // already selected switches later binds to using selectedPosition only.
            isReportChangeClarity = true;
            if (selectedPosition != position) {
                /*埋点*/
                Map<String, Object> controlClickMap = new HashMap<>();
                controlClickMap.put("btn_name", holder.labelText.getText().toString());
                controlClickMap.put("page_name", "游戏内控制面板");
                if (config != null) {
                    controlClickMap.put("instance_key", config.getInstanceKey());
                }
                if (gameInfo != null) {
                    controlClickMap.put("game_area", gameInfo.getArea());
                    controlClickMap.put("game_name", gameInfo.getGameName());
                }
                AnalysysAgent.track(context, "control_click", controlClickMap);

                // The visible tag decides the route: a tagged row reports its picture-quality id,
                // item id and position but leaves the highlight where it is, while an untagged row
                // moves the highlight, reports the ids (the picture-quality id stays 0 when
                // nothing matched) and redraws.
                if (holder.tagIcon.getVisibility() == View.VISIBLE) {
                    if (clickListener != null) {
                        clickListener.onQualityClickAtPosition(
                                cnInfoPositionList[position], qualityItems.get(position).getId(), position);
                    }
                } else {
                    selectedPosition = position;
                    if (clickListener != null) {
                        clickListener.onQualityClick(cnInfoPositionList[position], qualityItems.get(position).getId());
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return qualityItems.size();
    }

    /**
     * 设置选中位置并刷新界面
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setClickListener(QualityClickListener listener) {
        this.clickListener = listener;
    }

    public interface QualityClickListener {
        void onQualityClick(int pictureQualityId, int qualityId);

        void onQualityClickAtPosition(int pictureQualityId, int qualityId, int position);
    }
}
