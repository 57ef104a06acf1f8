// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): shows the
// adapter's views one at a time; a horizontal fling turns the page, a tap reports onHit(Nothing)
// and onTapMainDocArea, a scroll onDocMotion.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ReaderView extends FrameLayout {
    public interface ViewMapper {
        void applyToView(View view);
    }

    private Adapter adapter;
    private int current;
    private View currentView;
    private final GestureDetector gestures;

    public ReaderView(Context context) {
        super(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onHit(Hit.Nothing);
                onTapMainDocArea();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                onDocMotion();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > Math.abs(vy)) {
                    setDisplayedViewIndex(current + (vx < 0 ? 1 : -1));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        current = 0;
    }

    /** Builds the displayed page again. */
    public void resetupChildren() {
        show(current);
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    public void setDisplayedViewIndex(int index) {
        if (adapter != null && index >= 0 && index < adapter.getCount()) {
            show(index);
        }
    }

    public View getDisplayedView() {
        return currentView;
    }

    /**
     * Only the one displayed page gets the mapper here; MuPDF's ReaderView applies it to every
     * page view it keeps, neighbours included.
     */
    public void applyToChildren(ViewMapper mapper) {
        if (currentView != null) {
            mapper.applyToView(currentView);
        }
    }

    /**
     * The reflow argument is ignored in this stub, which only rebuilds the current page; MuPDF's
     * ReaderView also records reflow and resets zoom and scroll.
     */
    public void refresh(boolean reflow) {
        resetupChildren();
    }

    private void show(int index) {
        removeAllViews();
        currentView = null;
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            return;
        }
        current = index;
        currentView = adapter.getView(index, null, this);
        addView(currentView);
        onMoveToChild(index);
    }

    protected void onMoveToChild(int index) {
    }

    protected void onTapMainDocArea() {
    }

    protected void onDocMotion() {
    }

    protected void onHit(Hit item) {
    }
}
