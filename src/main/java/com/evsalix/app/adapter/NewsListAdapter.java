/*
 * Lists news entries with a title and HTML-rendered content. Tapping the row or its detail button
 * opens NewsDetailsActivity, passing the tapped NewsListInfo in a Bundle under "newsListInfo". The
 * title colour follows the entry's sign flag: 0 uses the white colour resource, and any other
 * value uses the primary colour.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.activity.NewsDetailsActivity;
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {

    private List<NewsListInfo> newsList;
    private LayoutInflater inflater;
    private Context context;

    public NewsListAdapter(Context context, List<NewsListInfo> list) {
        this.context = context;
        newsList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_news_list, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        if (newsList.get(position).getIsSign() == 0) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        holder.titleView.setText(newsList.get(position).getTitle());
        holder.contentView.setText(newsList.get(position).getContent());

        // The content is parsed as HTML and shown with a trailing newline, replacing the raw text
        // set on the line above.
        Spanned spanned = Html.fromHtml(newsList.get(position).getContent());
        holder.contentView.setText(String.format("%s\n", spanned));

        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The index comes from getAdapterPosition at click time rather than from the bound
            // position, so it matches the holder's current place in the list. Both listeners build
            // the same Bundle.
            bundle.putSerializable("newsListInfo", newsList.get(holder.getAdapterPosition()));
            ActivityNavigator.startActivity(context, NewsDetailsActivity.class, bundle);
        });

        holder.detailButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("newsListInfo", newsList.get(holder.getAdapterPosition()));
            ActivityNavigator.startActivity(context, NewsDetailsActivity.class, bundle);
        });
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * Keeps the caller's list reference rather than copying it, then redraws every row.
     */
    public void setData(List<NewsListInfo> data) {
        newsList = data;
        notifyDataSetChanged();
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView contentView;
        Button detailButton;

        private NewsViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_news_title);
            contentView = itemView.findViewById(R.id.tv_news_content);
            detailButton = itemView.findViewById(R.id.btn_news_detail);
        }
    }

}
