/*
 * Reports each new touch on the list to a registered listener before normal touch handling, and
 * can pause a Universal Image Loader instance while the list is dragged or flung. The listener is
 * called from the intercept step, so it sees the touch even when a child row goes on to handle it.
 */
package com.app.jaf.recyclerview.irecyclerview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * RecyclerView that tells a listener when the user touches it (so open swipe menus can close),
 * and can pause image loading while it scrolls or flings.
 */
public class TouchableRecyclerView extends RecyclerView {

    /**
     * Called once per gesture, at its first finger down; what the call does is up to the
     * implementer.
     */
    public interface OnTouchableRecyclerViewListener {
        void refreshList();
    }

    private OnTouchableRecyclerViewListener listener;

    public TouchableRecyclerView(Context context) {
        super(context);
    }

    public TouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchableRecyclerViewListener(OnTouchableRecyclerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only the first finger down of a gesture fires the callback; moves and later pointers do
        // not.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.refreshList();
        }
        // The callback does not claim the gesture: whether to intercept is still left to the
        // platform's own rules.
        return super.onInterceptTouchEvent(e);
    }

    /** Pauses the loader while the list is dragged (pauseOnScroll) or flung (pauseOnFling). */
    public void setPauseOnScrollListener(final ImageLoader imageLoader, final boolean pauseOnScroll,
                                         final boolean pauseOnFling) {
        // Each call adds one more scroll listener, and earlier ones stay registered.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State changes are ignored until the loader reports it is initialized.
                if (!imageLoader.isInited()) {
                    return;
                }
                if ((newState == SCROLL_STATE_DRAGGING && pauseOnScroll)
                        || (newState == SCROLL_STATE_SETTLING && pauseOnFling)) {
                    imageLoader.pause();
                } else {
                    imageLoader.resume();
                }
            }
        });
    }
}
