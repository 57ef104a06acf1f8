/*
 * setupWithRecycler walks every adapter row once. For each row it keeps the first sort letter in
 * upper case and the first position where that letter appears. Measuring, drawing and touch
 * handling all work from those two lists, and a touched slot scrolls the linked list to its stored
 * position.
 */
package com.app.jaf.recyclerview.irecyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.jaf.recyclerview.irecyclerview.RecyclerViewCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar of just the index letters a list holds, in list order. Touching a letter scrolls
 * the list to the first row filed under it. Hidden when the list holds no indexed rows.
 */
public class IndexZSideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    /**
     * Parallel to letters: firstPositions.get(i) is the adapter position of the first row filed
     * under letters.get(i).
     */
    private final List<Integer> firstPositions = new ArrayList<>();
    private RecyclerView recyclerView;
    private int chosen = -1;

    public IndexZSideBar(Context context) {
        this(context, null);
    }

    public IndexZSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexZSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Reads the letters from the list's adapter; call again after the data changes. */
    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        letters.clear();
        firstPositions.clear();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // Rows that yield no IndexableItem, or have empty or null sort letters, are left out
            // of the index.
            IndexableItem item = itemAt(adapter, i);
            if (item == null || item.getSortLetters() == null || item.getSortLetters().isEmpty()) {
                continue;
            }
            // Only the first character counts, upper-cased: sort letters "ab" file under "A".
            String letter = item.getSortLetters().substring(0, 1).toUpperCase();
            // A letter seen again keeps its first position, so letters appear in order of first
            // appearance; rows B, A, B give letters B, A with positions 0 and 1.
            if (!letters.contains(letter)) {
                letters.add(letter);
                firstPositions.add(i);
            }
        }
        setVisibility(letters.isEmpty() ? GONE : VISIBLE);
        // Height depends on how many letters there are, so the view is measured again.
        requestLayout();
        invalidate();
    }

    /**
     * Only these two adapter kinds are read; any other adapter yields no letters, and the bar
     * hides.
     */
    private static IndexableItem itemAt(RecyclerView.Adapter adapter, int position) {
        if (adapter instanceof IndexableAdapter) {
            return ((IndexableAdapter) adapter).getItemAt(position);
        }
        if (adapter instanceof RecyclerViewCallbacks) {
            Object item = ((RecyclerViewCallbacks) adapter).getItem(position);
            return item instanceof IndexableItem ? (IndexableItem) item : null;
        }
        return null;
    }

    private float cellHeight() {
        // Each slot is 1.6 text sizes tall: with a 36 px text size, a slot is 57.6 px.
        return paint.getTextSize() * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (cellHeight() * letters.size()) + getPaddingTop() + getPaddingBottom();
        int width = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? Color.parseColor("#0085d0") : Color.parseColor("#666666"));
            canvas.drawText(letters.get(i), getWidth() / 2f, getPaddingTop() + cell * i + cell * 0.7f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            // With no letters, touches are refused and go on to other views.
            return false;
        }
        // Example: top padding 10 and 57.6 px slots; y 130 gives (130 - 10) / 57.6 = 2.08, so slot
        // 2.
        int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
        } else if (index >= 0 && index < letters.size() && index != chosen) {
            chosen = index;
            // Scrolls only when the finger moves into a new slot, not on every move event.
            scrollTo(firstPositions.get(index));
        }
        invalidate();
        return true;
    }

    private void scrollTo(int position) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else if (lm != null) {
            lm.scrollToPosition(position);
        }
    }
}
