<<<<<<< HEAD
// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): the page-flipping view. It shows the
// adapter's view for the displayed page and reports page moves through onMoveToChild.
package com.artifex.mupdfdemo;

import android.content.Context;
=======
// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): shows the
// adapter's views one at a time; a horizontal fling turns the page, a tap reports onHit(Nothing)
// and onTapMainDocArea, a scroll onDocMotion.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
>>>>>>> stubs
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ReaderView extends FrameLayout {
<<<<<<< HEAD
    private Adapter adapter;
    private int current;
    private View displayed;

=======
>>>>>>> stubs
    public interface ViewMapper {
        void applyToView(View view);
    }

<<<<<<< HEAD
    public ReaderView(Context context) {
        super(context);
=======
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
>>>>>>> stubs
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
<<<<<<< HEAD
        resetupChildren();
=======
        current = 0;
    }

    /** Builds the displayed page again. */
    public void resetupChildren() {
        show(current);
>>>>>>> stubs
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    public void setDisplayedViewIndex(int index) {
        if (adapter != null && index >= 0 && index < adapter.getCount()) {
<<<<<<< HEAD
            current = index;
            resetupChildren();
            onMoveToChild(index);
=======
            show(index);
>>>>>>> stubs
        }
    }

    public View getDisplayedView() {
<<<<<<< HEAD
        return displayed;
    }

    public void applyToChildren(ViewMapper mapper) {
        if (displayed != null) {
            mapper.applyToView(displayed);
=======
        return currentView;
    }

    public void applyToChildren(ViewMapper mapper) {
        if (currentView != null) {
            mapper.applyToView(currentView);
>>>>>>> stubs
        }
    }

    public void refresh(boolean reflow) {
        resetupChildren();
    }

<<<<<<< HEAD
    public void resetupChildren() {
        removeAllViews();
        displayed = null;
        if (adapter != null && current < adapter.getCount()) {
            displayed = adapter.getView(current, null, this);
            addView(displayed);
        }
    }

    protected void onMoveToChild(int i) {
=======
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
>>>>>>> stubs
    }

    protected void onTapMainDocArea() {
    }

    protected void onDocMotion() {
    }
<<<<<<< HEAD
=======

    protected void onHit(Hit item) {
    }
>>>>>>> stubs
}
