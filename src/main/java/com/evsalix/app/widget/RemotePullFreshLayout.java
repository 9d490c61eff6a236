/*
 * Forwards the context and optional attributes unchanged to the game module's pull-to-refresh
 * layout. All refresh and load behaviour comes from that superclass.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新、上拉加载更多的列表容器，与游戏模块共用同一实现（含 PullListener）。
 */
public class RemotePullFreshLayout extends com.evsalix.gamelib.widget.RemotePullFreshLayout {

    public RemotePullFreshLayout(Context context) {
        super(context);
    }

    public RemotePullFreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
