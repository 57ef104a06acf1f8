/*
 * Draws the theme's list divider around the cells of a grid and reserves space for it. Each cell
 * gets a gap below it, and a gap to its right unless a modulo on its adapter position puts it in
 * the last column. Layouts other than GridLayoutManager are treated as a single column.
 */
package com.app.jaf.recyclerview.xrecyclerview.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The theme's list divider below and to the right of each cell of a grid, except the last column. */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public GridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    private int size() {
        // Horizontal and vertical lines use the same thickness, taken from the drawable's
        // intrinsic height, with a minimum of 1 px.
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs one divider width past the right edge, which fills the corner
            // where it meets the right strip.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size(), child.getBottom() + size());
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(), child.getBottom());
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 3 spans, positions 2, 5 and 8 are last-column cells and get no right gap; with 1
        // span every cell is. A view with no position gets both gaps.
        boolean lastColumn = position != RecyclerView.NO_POSITION && (position + 1) % spanCount(parent) == 0;
        outRect.set(0, 0, lastColumn ? 0 : size(), size());
    }
}
