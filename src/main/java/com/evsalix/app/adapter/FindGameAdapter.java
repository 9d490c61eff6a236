/*
 * Reuses GameLibAdapter rows for the find page game lists.
 */
package com.evsalix.app.adapter;

import android.content.Context;

import com.evsalix.app.bean.FindListInfo;

import java.util.List;

/**
 * 发现页热门/最新游戏列表，与游戏库列表同一条目
 */
public class FindGameAdapter extends GameLibAdapter {

    public FindGameAdapter(Context context, List<FindListInfo> items) {
        super(context, items);
    }

    public void setFindItemListener(FindItemListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Extends OnItemClickListener, so any FindItemListener can be passed straight to
     * setOnItemClickListener.
     */
    public interface FindItemListener extends OnItemClickListener {
    }
}
