/*
 * Draws a light-gray rectangle from the left padding to the right edge of the view. setPaddingLeft
 * indents the line while keeping the other three paddings.
 */
package com.melvirex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表项的分隔线，左边距可调
 */
public class SplitLineView extends View {
    private final Paint paint = new Paint();

    public SplitLineView(Context context) {
        this(context, null);
    }

    public SplitLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
    }

    public void setPaddingLeft(int paddingLeft) {
        setPadding(paddingLeft, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Right padding is not used here, so the rectangle always reaches getWidth().
        canvas.drawRect(getPaddingLeft(), 0, getWidth(), getHeight(), paint);
    }
}
