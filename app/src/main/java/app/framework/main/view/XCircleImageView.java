/*
 * Image view whose mask is a black, anti-aliased oval drawn into a bitmap the size of the view,
 * which gives a circle when the view is square.
 */
package app.framework.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形x 图片重用
 */
public class XCircleImageView extends MaskImageView {

    public XCircleImageView(Context context) {
        super(context);
    }

    public XCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Bitmap createMask() {
        // Must run after layout, since a zero width or height makes Bitmap.createBitmap throw.
        int w = getWidth();
        int h = getHeight();

        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // Despite the names, these are the full width and height, so the oval fills the whole view
        // bounds.
        float centerX = getWidth(), centerY = getHeight();
        RectF f = new RectF(0, 0, centerX, centerY);
        canvas.drawOval(f, paint);
        return mask;
    }
}
