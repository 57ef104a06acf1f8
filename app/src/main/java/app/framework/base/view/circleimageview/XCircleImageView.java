/*
 * Supplies a MaskImageView mask that is an anti-aliased filled oval spanning the whole view, so
 * images appear as circles in square views and as ellipses otherwise.
 */
package app.framework.base.view.circleimageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * @描述：增强的自定义圆形imageview
 */

@SuppressLint("AppCompatCustomView")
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
        // The mask matches the view size, so MaskImageView reuses it until that size changes; for
        // a 100 by 100 view the oval is a circle of radius 50. Only alpha matters under DST_IN,
        // and the black color just makes the oval fully opaque.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        float width = getWidth();
        float height = getHeight();
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        return mask;
    }
}
