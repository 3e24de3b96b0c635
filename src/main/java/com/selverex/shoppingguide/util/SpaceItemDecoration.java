/*
 * Adds spacing given in dp, converted to pixels on each call. Every item gets the space below it.
 * In grid styles a single-span cell also gets half the space on each side, so two neighbouring
 * cells end up separated by the full space.
 */
package com.selverex.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 列表间距。style 10010 是单列列表，其余（10003、10006）是两列网格，占满一行的列表头不留左右间距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int style;
    private final int spaceDp;

    public SpaceItemDecoration(int style, int spaceDp) {
        this.style = style;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The conversion uses the parent's current display density; for example, 8dp at density
        // 2.0 gives 16px, and 8px per side.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp,
                parent.getResources().getDisplayMetrics());
        outRect.bottom = space;
        // Items that are not laid out by a grid manager, or that span more than one column such as
        // a full-width header, get no side gaps.
        if (style != 10010 && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams
                && ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() == 1) {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
