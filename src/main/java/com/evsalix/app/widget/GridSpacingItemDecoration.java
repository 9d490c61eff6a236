/*
 * Passes the context, column count and spacing in dp unchanged to the game module's grid
 * decoration and adds no behaviour.
 */
package com.evsalix.app.widget;

import android.content.Context;

/**
 * 网格列表间距（dp），与游戏模块共用同一实现。
 */
public class GridSpacingItemDecoration extends com.evsalix.gamelib.widget.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(Context context, int spanCount, int spacingDp) {
        super(context, spanCount, spacingDp);
    }
}
