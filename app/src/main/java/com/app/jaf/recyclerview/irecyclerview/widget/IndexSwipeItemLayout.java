/*
 * Only the content child moves, through translationX; the menu under it stays put.
 * onInterceptTouchEvent takes a mostly horizontal drag away from the children. onTouchEvent then
 * follows the finger and, on release, settles the row through open() or close(), which report
 * state changes to the delegate.
 */
package com.app.jaf.recyclerview.irecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row that slides left to reveal a menu. The first child is the menu, laid out at the right
 * edge; the last child is the row's content, drawn over it. A swipe left past half the menu's
 * width opens the row, anything less springs back.
 */
public class IndexSwipeItemLayout extends FrameLayout {

    public interface Delegate {
        void onOpened(IndexSwipeItemLayout itemLayout);

        void onClosed(IndexSwipeItemLayout itemLayout);

        void onStartSwipe(IndexSwipeItemLayout itemLayout);
    }

    private final int touchSlop;
    private boolean swipeAble = true;
    private Delegate delegate;
    private float downX;
    private float downY;
    /**
     * Content offset when the swipe began, so dragging an already open row continues from
     * -menuWidth rather than from zero.
     */
    private float startTranslation;
    private boolean swiping;
    /**
     * Reported state: open and close call the delegate only when this flips, so repeated calls
     * report once.
     */
    private boolean opened;

    public IndexSwipeItemLayout(Context context) {
        this(context, null);
    }

    public IndexSwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexSwipeItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
        // Turning swiping off also closes an open row, so no menu stays revealed.
        if (!swipeAble) {
            close();
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    private View content() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int menuWidth() {
        // Width of the menu child; 0 when there is no separate menu or before layout has given it
        // a size.
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    public void open() {
        View content = content();
        if (content == null || menuWidth() == 0) {
            return;
        }
        // Animates over 150 ms; opened is set at once, not when the animation ends.
        content.animate().translationX(-menuWidth()).setDuration(150).start();
        if (!opened) {
            opened = true;
            if (delegate != null) {
                delegate.onOpened(this);
            }
        }
    }

    public void close() {
        View content = content();
        if (content != null) {
            content.animate().translationX(0).setDuration(150).start();
        }
        if (opened) {
            opened = false;
            if (delegate != null) {
                delegate.onClosed(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeAble) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A move counts as a swipe once it passes the touch slop and is more horizontal
                // than vertical; shorter or mostly vertical moves are left to the children.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startSwipe();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startSwipe() {
        swiping = true;
        View content = content();
        startTranslation = content == null ? 0 : content.getTranslationX();
        // Stops the parent, such as a scrolling list, from intercepting the rest of the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (delegate != null) {
            delegate.onStartSwipe(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!swipeAble || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Returning true on DOWN keeps the rest of the gesture coming to this view when no
                // child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && Math.abs(ev.getX() - downX) > touchSlop) {
                    startSwipe();
                }
                if (swiping) {
                    // Clamped between -menuWidth and 0. Example: menu 200, start -200, finger 50
                    // right gives -150; finger 30 left gives -230, held at -200.
                    float x = Math.max(-menuWidth(), Math.min(0, startTranslation + ev.getX() - downX));
                    content.setTranslationX(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Opens when more than half the menu is showing: with a 200-wide menu, a
                    // translation of -120 opens and -90 closes.
                    if (-content.getTranslationX() > menuWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }
}
