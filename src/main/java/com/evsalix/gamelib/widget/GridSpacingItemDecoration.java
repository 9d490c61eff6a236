/*
 * Gives grid cells equal gaps between columns and rows, converting the dp spacing to pixels once
 * in the constructor.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表间距：列与列、行与行之间相同的间距（dp），四周不留白。
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(Context context, int spanCount, int spacingDp) {
        this.spanCount = spanCount;
        this.spacing = DensityUtils.dpToPx(context, spacingDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed reports NO_POSITION (-1) and gets no offset.
        if (position < 0) {
            return;
        }
        // Worked case with 3 columns and 30 px: column 0 gets left 0 and right 20, column 1 gets
        // 10 and 10, and column 2 gets 20 and 0. Each inner gap is therefore 30, and each cell
        // gives up 20.
        int column = position % spanCount;
        // Each column gives up the same share of the gaps, so all cells stay equally wide.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
