/*
 * Passes horizontal and vertical spacing unchanged to the game module's linear decoration.
 */
package com.evsalix.app.widget;

/**
 * 线性列表间距，与游戏模块共用同一实现。
 */
public class LinearItemDecoration extends com.evsalix.gamelib.widget.LinearItemDecoration {

    public LinearItemDecoration(int horizontal, int vertical) {
        super(horizontal, vertical);
    }
}
