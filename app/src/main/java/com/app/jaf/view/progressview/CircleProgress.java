/*
 * Draws a full grey ring and, over it, an arc whose sweep is getProgress() of 360 degrees. The arc
 * starts at 12 o'clock. Setters only store a value and invalidate; all geometry is worked out
 * again in onDraw from the current size. Both paints share one stroke width, 8 dp.
 */
package com.app.jaf.view.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top in proportion to value / maxValue (clamped to 0..1),
 * painted with the gradient colours over a grey track.
 */
public class CircleProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * The arc's gradient; SweepGradient needs at least two colours, hence the repeated entry.
     */
    private int[] gradientColors = {Color.parseColor("#0085d0"), Color.parseColor("#0085d0")};
    private float value;
    private float maxValue = 100f;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 8 dp in pixels. Example: at density 2 this is 16 px.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#eeeeee"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setGradientColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            // A lone colour is doubled to meet SweepGradient's two-colour minimum. Null or empty
            // input keeps the current colours.
            this.gradientColors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
            invalidate();
        }
    }

    /** The filled share of the ring, 0 to 1. */
    float getProgress() {
        // A zero or negative maximum draws no arc and avoids dividing by it.
        if (maxValue <= 0) {
            return 0f;
        }
        // Example: value 30 and max 120 give 0.25, a 90-degree arc. Values past the maximum draw a
        // full ring.
        return Math.max(0f, Math.min(1f, value / maxValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square is inset by half the stroke so the stroke stays inside the view. Example: a
        // 200×100 view with a 16 px stroke gives size 100 and bounds 58,8 to 142,92.
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        bounds.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        arcPaint.setShader(new SweepGradient(bounds.centerX(), bounds.centerY(), gradientColors, null));
        canvas.save();
        // Arcs start at 3 o'clock; rotating the canvas (and with it the gradient) by -90 starts
        // both at 12 o'clock. save/restore limits the rotation to this arc.
        canvas.rotate(-90, bounds.centerX(), bounds.centerY());
        canvas.drawArc(bounds, 0, 360 * getProgress(), false, arcPaint);
        canvas.restore();
    }
}
