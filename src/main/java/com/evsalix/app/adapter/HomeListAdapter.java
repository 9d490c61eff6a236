/*
 * Shows one promotional image per RecommendInfo row in a RecyclerView. Depending on the page type
 * given to the constructor, each image is wired so that a tap sends a resource_click analytics
 * event and opens a detail screen. The list is held by reference and replaced as a whole through
 * setData, which redraws every row. onBindViewHolder reads the same list by position for both the
 * image and the click payload.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.activity.RecommendActivity;
import com.evsalix.app.activity.SpecialActivity;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeListViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Read on every bind and every click. setData swaps it and calls notifyDataSetChanged so that
     * the row count and the bound rows follow the new list.
     */
    private List<RecommendInfo> data;
    //1=推荐页 2=专题页
    private int type;

    public HomeListAdapter(Context context, List<RecommendInfo> data, int type) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @NonNull
    @Override
    public HomeListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_home_list, parent, false);
        HomeListViewHolder holder = new HomeListViewHolder(itemView);
        return holder;
    }

    /**
     * Loads the row's propaganda image, then attaches a click listener only for type 1 or 2. For
     * any other type no listener is attached here. The listener is set again on each bind, so a
     * reused holder gets the current row's data.
     */
    @Override
    public void onBindViewHolder(@NonNull HomeListViewHolder holder, final int position) {
        //加载推广图片
        Glide.with(context)
                .load(data.get(position)
                        .getPropagandaUrl())
                .into(holder.image);
        // The two cases differ only in the location and page text, in whether the name comes from
        // getTitle or getThemeName, and in the target activity.
        switch (type) {
            //推荐页
            case 1:
                holder.image.setOnClickListener(view -> {
                    Map<String, Object> attrs = new HashMap<>();
                    attrs.put("resource_type", "资源位");
                    attrs.put("resource_location", "推荐");
                    // Rank is one-based, so the third row (position 2) is reported as 3.
                    attrs.put("resource_rank", position + 1);
                    attrs.put("content_name", data.get(position).getTitle());
                    attrs.put("page_name", "推荐页");
                    AnalysysAgent.track(context, "resource_click", attrs);
                    // The same id and name that go to analytics are passed to the opened screen
                    // under the keys id and title.
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", data.get(position).getId());
                    bundle.putString("title", data.get(position).getTitle());
                    ActivityNavigator.
                            startActivity(context, RecommendActivity.class, bundle);
                });
                break;
            //专题页
            case 2:
                // Same flow as the recommend case, but the name comes from getThemeName and the
                // target is SpecialActivity.
                holder.image.setOnClickListener(view -> {
                    Map<String, Object> attrs = new HashMap<>();
                    attrs.put("resource_type", "资源位");
                    attrs.put("resource_location", "专题");
                    attrs.put("resource_rank", position + 1);
                    attrs.put("content_name", data.get(position).getThemeName());
                    attrs.put("page_name", "专题页");
                    AnalysysAgent.track(context, "resource_click", attrs);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", data.get(position).getId());
                    bundle.putString("title", data.get(position).getThemeName());
                    ActivityNavigator.
                            startActivity(context, SpecialActivity.class, bundle);
                });
                break;
            //其他
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list by reference and redraws all rows. Existing listeners pick up the new list
     * because they read data at tap time.
     */
    public void setData(List<RecommendInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Looks up the image view once per inflated row so that binding does not search the view tree
     * again.
     */
    class HomeListViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public HomeListViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_home_list_image);
        }
    }
}
