/*
 * Spaces list items by a pixel amount, checking the RecyclerView's layout manager each time
 * offsets are asked for.
 */
package com.evsalix.gamelib.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表间距（像素）。竖向列表：vertical 为条目间距，horizontal 为左右留白；
 * 横向列表：horizontal 为条目间距，vertical 为上下留白。
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public LinearItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A position of -1 (a view being removed) also counts as first, so it gets no leading gap.
        boolean first = position <= 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other manager, or no manager at all, falls through to the vertical layout.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            // In a horizontal list, every item except the first gets the gap on its left, and the
            // vertical value pads the top and bottom equally.
            outRect.set(first ? 0 : horizontal, vertical, 0, vertical);
        } else {
            outRect.set(horizontal, first ? 0 : vertical, horizontal, 0);
        }
    }
}
