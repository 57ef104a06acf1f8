/*
 * Touch events drive everything: a down event resets and starts a pattern, each down, move and up
 * event tries to add the cell under the finger, and onDraw repaints from the same state. The
 * pattern list and the used grid change together, in addCellAt and clearPattern, and the listener
 * only receives copies of the list.
 */
package com.jalnovia.app.mvp.module.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots; the user draws a pattern by dragging across them. The listener gets the
 * cells in the order they were touched when the finger lifts.
 */
public class LockPatternViewEx extends View {

    /**
     * On each new gesture the callbacks arrive as onPatternCleared, onPatternStart, then
     * onPatternCellAdded per new cell and onPatternDetected on lift; clearPattern called from
     * outside also fires onPatternCleared.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    public static class Cell {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    private final List<Cell> pattern = new ArrayList<>();
    /**
     * used[row][column] marks cells already in pattern, so a cell can appear at most once per
     * gesture.
     */
    private final boolean[][] used = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;

    public LockPatternViewEx(Context context) {
        this(context, null);
    }

    public LockPatternViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : used) {
            java.util.Arrays.fill(row, false);
        }
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addCellAt(event.getX(), event.getY());
                if (listener != null && !pattern.isEmpty()) {
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                return true;
            default:
                // Other actions, including ACTION_CANCEL, fall through to View, so a cancelled
                // gesture keeps its cells and the listener never gets onPatternDetected for it.
                return super.onTouchEvent(event);
        }
    }

    /** A point counts for a cell when it lies within a third of the cell's size of its centre. */
    private void addCellAt(float x, float y) {
        float w = getWidth() / 3f;
        float h = getHeight() / 3f;
        // Before layout the size is zero, and touches are ignored rather than mapped to a cell
        // through a zero cell size.
        if (w <= 0 || h <= 0) {
            return;
        }
        int column = (int) (x / w);
        int row = (int) (y / h);
        if (row < 0 || row > 2 || column < 0 || column > 2 || used[row][column]) {
            return;
        }
        // With w = 100, x = 150 sits on column 1's centre and counts; x = 190 is 40 away, over
        // 33.3, and is skipped, so a drag can pass between dots.
        if (Math.abs(x - (column + 0.5f) * w) > w / 3 || Math.abs(y - (row + 0.5f) * h) > h / 3) {
            return;
        }
        used[row][column] = true;
        pattern.add(new Cell(row, column));
        invalidate();
        if (listener != null) {
            listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f;
        float h = getHeight() / 3f;
        // Dot radius is a sixth of the smaller cell side, half the hit radius: 300x300 gives 16.7
        // px dots.
        float radius = Math.min(w, h) / 6;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                paint.setColor(used[r][c] ? 0xFF1E88E5 : 0xFFBDBDBD);
                canvas.drawCircle((c + 0.5f) * w, (r + 0.5f) * h, radius, paint);
            }
        }
    }
}
