/*
 * Shows past search entries, one row per SearchInfo with its search value as the text, and reports
 * taps back to the host by row index. The host passes the list to the constructor or to setData
 * and registers an ItemClickListener. The adapter keeps the given list by reference and does not
 * copy it.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.SearchInfo;

import java.util.List;

public class PadSearchHistoryAdapter extends RecyclerView.Adapter<PadSearchHistoryAdapter.SearchHistoryViewHolder>{
    /**
     * This is the caller's own list, so edits made to it outside the adapter appear on screen only
     * after a notify call such as the one in setData.
     */
    private List<SearchInfo> searchHistory;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    public PadSearchHistoryAdapter(Context context, List<SearchInfo> history) {
        this.searchHistory = history;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public SearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        View view = inflater.inflate(2131493108 ,viewGroup,false);
        return new SearchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryViewHolder searchHistoryViewHolder, final int position) {
        searchHistoryViewHolder.keywordView.setText(searchHistory.get(position).getSearchValue());
        // The index captured here is the one bound at this time. A tap with no listener set does
        // nothing.
        searchHistoryViewHolder.itemView.setOnClickListener(v -> {
            if(itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchHistory.size();
    }

    public void setData(List<SearchInfo> list) {
        this.searchHistory = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView keywordView;
        public SearchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout must contain a tv_history view, or keywordView is null and setText in
            // onBindViewHolder throws.
            keywordView = itemView.findViewById(R.id.tv_history);
        }
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
