/*
 * Draws the image drawable into an offscreen layer and then paints a mask bitmap over it with
 * DST_IN, so only pixels where the mask is opaque stay visible. Subclasses supply the mask shape
 * through createMask. The mask and its paint are cached between draws.
 */
package app.framework.base.view.circleimageview;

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
 * @描述：按遮罩位图裁剪显示的自定义imageview
 */

@SuppressLint("AppCompatCustomView")
public abstract class MaskImageView extends ImageView {

    /**
     * DST_IN keeps the image already drawn only where the mask has alpha, scaled by that alpha.
     */
    private static final Xfermode XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Bitmap maskBitmap;
    private Paint maskPaint;


    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Called during onDraw when the cached mask is missing, recycled or a different size; it must
     * return a bitmap of the view's current width and height.
     */
    public abstract Bitmap createMask();
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }


        // Taken before saveLayer so the catch block can restore the canvas even if the layer's own
        // restore was never reached.
        int restoreCount = canvas.getSaveCount();
        try {
            if (maskPaint == null) {
                maskPaint = new Paint();
                maskPaint.setFilterBitmap(false);
                maskPaint.setXfermode(XFERMODE);
            }


            // The layer isolates compositing; without it, DST_IN would also cut into whatever the
            // parent had already drawn beneath this view.
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG |
                    Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            // The drawable is stretched to the full view size and super.onDraw is not called, so
            // the image matrix and scale type do not apply.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);

            // The mask is built once and reused until it is recycled or the view size changes.
            if (maskBitmap == null || maskBitmap.isRecycled()
                    || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
                maskBitmap = createMask();
            }


            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);

            canvas.restoreToCount(saved);
        } catch (Exception e) {
            // On any failure, for example createMask being called with a zero width, the canvas
            // goes back to its state before the layer and the error is logged.
            canvas.restoreToCount(restoreCount);
            Log.e("MaskImageView", "Failed to draw masked image", e);
        }

    }

}
