/*
 * Shows a ViewFlipper's children as notices that roll upward. setAdapter rebuilds the children
 * from the adapter's item views, and only flips when there are at least two. Both constructors set
 * the same three-second interval and the paired slide animations, so the view works the same from
 * code or from a layout.
 */
package com.app.jaf.view.bulletinView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/** A notice board that rolls its adapter's entries upward, one every three seconds. */
public class BulletinView extends ViewFlipper {
    private static final int INTERVAL_MS = 3000;

    public BulletinView(Context context) {
        this(context, null);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height. The incoming notice moves from 1 (one height
     * below) to 0, and the outgoing one moves from 0 to -1, so both move up together within 500 ms
     * of each 3000 ms interval.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /** Shows the adapter's entries; more than one of them roll. */
    public void setAdapter(BulletinAdapterBase<?> adapter) {
        // Stopping and clearing first means a new adapter replaces the old entries, and a null
        // adapter leaves the board empty and still.
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getItemView(i));
        }
        // A single entry stays put; flipping it would only replay its own slide.
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
