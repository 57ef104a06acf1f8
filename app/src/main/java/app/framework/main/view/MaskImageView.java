/*
 * Draws the image stretched to the view's full size, then keeps it only where a bitmap from
 * createMask covers it, with the mask's alpha setting how much of each pixel stays. Subclasses
 * supply the mask's shape; the class creates it lazily and draws it with one reused paint.
 */
package app.framework.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

/**
 * 遮罩imageview.
 */
@SuppressLint("AppCompatCustomView")
public abstract class MaskImageView extends ImageView {
    private static final Xfermode XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Paint maskPaint;
    private Bitmap mask;

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 生成遮罩图
    public abstract Bitmap createMask();

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable src = getDrawable();
        if (src == null) {
            return;
        }
        int restoreCount = canvas.getSaveCount();
        try {
            if (maskPaint == null) {
                maskPaint = new Paint();
                maskPaint.setFilterBitmap(false);
                maskPaint.setXfermode(XFERMODE);
            }
            // The offscreen layer is needed so that DST_IN trims only the image drawn into it and
            // not the content behind the view.
            int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            src.setBounds(0, 0, getWidth(), getHeight());
            src.draw(canvas);
            // The mask is rebuilt when it is missing, has been recycled, or no longer matches the
            // view's size, for example after a resize.
            if (mask == null || mask.isRecycled()
                    || mask.getWidth() != getWidth() || mask.getHeight() != getHeight()) {
                mask = createMask();
            }
            canvas.drawBitmap(mask, 0, 0, maskPaint);
            canvas.restoreToCount(sc);
        } catch (Exception e) {
            // Restoring to the count saved before the layer keeps the canvas's save stack balanced
            // when drawing throws partway through.
            canvas.restoreToCount(restoreCount);
            Log.e("MaskImageView", "Failed to draw masked image", e);
        }
    }
}
