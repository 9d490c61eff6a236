/*
 * A RecyclerView that adds no behaviour of its own. Its three constructors pass their arguments
 * unchanged to RecyclerView's matching constructors.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 消息列表使用的 RecyclerView，刷新与加载由外层 RemotePullFreshLayout 负责。
 */
public class LoadRecyclerView extends RecyclerView {

    public LoadRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LoadRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyle is passed on as the default style attribute.
     */
    public LoadRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
