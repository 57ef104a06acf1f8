/*
 * Works in two passes. getItemOffsets opens a gap above each row that starts a group, as tall as
 * that group's header. onDrawOver paints headers into those gaps, plus one pinned header for the
 * topmost visible row. Header views are never attached to the list: header() builds, measures and
 * lays them out by hand.
 */
package com.app.jaf.recyclerview.irecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws group headers above the first row of each group, and keeps the current group's header
 * pinned at the top while its rows scroll under it, pushed up by the next group's header.
 * Headers are built once per group and cached; the cache is cleared when the data changes.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter adapter;
    /**
     * Keyed by header id: a header is bound with the first position that asked for it and reused
     * for every other row of that group.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public SectionDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /** Forgets the built headers, for new data. */
    public void invalidateCache() {
        headers.clear();
    }

    public void onDataChanged() {
        invalidateCache();
    }

    public void refresh() {
        invalidateCache();
    }

    /**
     * A row starts a group when it is the first row or its header id differs from the row above;
     * for example, ids 1, 1, 2 give group starts at positions 0 and 2.
     */
    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.createHeaderViewHolder(parent);
            adapter.bindHeaderViewHolder(holder, position);
            View view = holder.itemView;
            // The header view is detached, so it gets the list's inner width exactly. It gets a
            // fixed height only if its layout params give one, otherwise as much as it needs.
            // layout() then gives it the size that getHeight and draw rely on.
            int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft()
                    - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(width, height);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount() && startsGroup(position)) {
            outRect.set(0, header(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        long lastId = -1;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
                continue;
            }
            long id = adapter.getHeaderId(position);
            // Children after the first are skipped while they share the header id just handled, so
            // each visible group is drawn at most once per frame.
            if (i != 0 && id == lastId) {
                continue;
            }
            lastId = id;
            View header = header(parent, position);
            int top;
            // Example: header 40 high, first row of the next group at top 60, so nextHeaderTop is
            // 20, which is under 40, and top becomes min(0, 20 - 40) = -20.
            if (i == 0) {
                // pinned at the top, or pushed up by the next group's header
                top = Math.max(0, child.getTop() - header.getHeight());
                int next = nextGroupTop(parent, i, id);
                int nextHeaderTop = next - header.getHeight();
                if (next >= 0 && nextHeaderTop < header.getHeight()) {
                    top = Math.min(top, nextHeaderTop - header.getHeight());
                }
            } else if (startsGroup(position)) {
                // Any other group start gets its header in the gap that getItemOffsets left above
                // it.
                top = child.getTop() - header.getHeight();
            } else {
                continue;
            }
            canvas.save();
            // Shifted by the left padding, since the header was laid out at x 0 with the padded
            // width.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Top of the first visible child after index from whose header id differs from id, or -1 when
     * every later child shares it.
     */
    private int nextGroupTop(RecyclerView parent, int from, long id) {
        for (int j = from + 1; j < parent.getChildCount(); j++) {
            View child = parent.getChildAt(j);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount()
                    && adapter.getHeaderId(position) != id) {
                return child.getTop();
            }
        }
        return -1;
    }
}
