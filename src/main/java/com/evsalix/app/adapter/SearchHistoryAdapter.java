/*
 * Shows search history strings as rows of recycler_search_history, each with a delete button. The
 * delete button and the row each report the bound position to their own listener. A null history
 * list counts as zero rows.
 */
package com.evsalix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;

import java.util.List;

/**
 * 描述:搜索历史adapter
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {
    private List<String> histories;
    private LayoutInflater inflater;

    private OnHistoryDeleteListener deleteListener;
    private OnHistoryItemClickListener itemListener;

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No context is passed in, so the inflater is created from the parent's context on first
        // use and reused after that.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.recycler_search_history, parent, false);
        return new SearchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, final int position) {
        holder.text.setText(histories.get(position));
        holder.deleteButton.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDeleteClick(position);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder, which does not check for null, is
        // never called while the list is null.
        return histories == null ? 0 : histories.size();
    }

    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageButton deleteButton;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
            deleteButton = itemView.findViewById(R.id.button_delete);
        }
    }

    /**
     * Receives the position of the row whose delete button was tapped.
     */
    public interface OnHistoryDeleteListener {
        void onDeleteClick(int position);
    }

    public interface OnHistoryItemClickListener {
        void onItemClick(int position);
    }
}
