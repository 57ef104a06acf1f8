/*
 * Captures freehand strokes as a signature and judges whether enough real strokes were drawn. Each
 * touch sequence adds a point list to mStrokeBuffers, draws a live quadratic path, and on lift
 * commits that path to an offscreen bitmap and records the stroke's oriented-bounding-box
 * squareness. isSing and isSingValid read only those squareness values, and clear() wipes the
 * bitmap and both lists. The returned image is the view's drawing cache, which is enabled in
 * init().
 */
package com.evledex.dzfs.ui.view;

import android.content.Context;
import android.gesture.GesturePoint;
import android.gesture.GestureUtils;
import android.gesture.OrientedBoundingBox;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PaintView extends View {
    private Path path;
    private float cur_x, cur_y;
    private Bitmap cachebBitmap;
    private Canvas cacheCanvas;
    private Paint paint;
    private int height;
    private int width;
    /**
     * One point list per stroke; the last entry is the stroke in progress, so move and up handling
     * need an ACTION_DOWN to have added it first.
     */
    private final ArrayList<ArrayList<GesturePoint>> mStrokeBuffers = new ArrayList<ArrayList<GesturePoint>>(100);
    private final int TOUCH_TOLERANCE = 1;
    /**
     * A stroke counts toward validity only if its squareness is at least this value.
     */
    private final float GestureStrokeSquarenessTreshold = 0.0135f;
    /**
     * Holds one value per finished stroke that had at least one accepted move.
     */
    private List<Float> mGestureStrokeSquareness = new ArrayList<Float>();

    public PaintView(Context context) {
        super(context);
        init();
    }


    private void init() {
        paint = new Paint();
        // 消除锯齿
        paint.setAntiAlias(true);
        // 设置画笔宽度
        paint.setStrokeWidth(6f);
        // 设置画笔风格
        paint.setStyle(Paint.Style.STROKE);
        // 设置画笔颜色
        paint.setColor(Color.BLACK);
        // 结合处的形态
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 初始化路径
        path = new Path();
        // Placeholder canvas with no bitmap; onSizeChanged or onDraw replace it once the view has
        // a size.
        cacheCanvas = new Canvas();
        cacheCanvas.drawColor(BACKGROUND_COLOR);
        // Needed for getCachebBitmap, which returns the drawing cache rather than the offscreen
        // bitmap.
        this.setDrawingCacheEnabled(true);
    }

    /**
     * Instance initializers run before the constructor body, so init() already sees TRANSPARENT
     * here.
     */
    private int BACKGROUND_COLOR = Color.TRANSPARENT;

    @Override
    public void setBackgroundColor(int color) {
        // Does not call super: the colour is painted by onDraw and clear() rather than set as the
        // view's background.
        BACKGROUND_COLOR = color;
    }

    private void touchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float dx = Math.abs(x - cur_x);
        float dy = Math.abs(y - cur_y);
        // 控制精度，当小于1像素精度的地方不操作，减少计算量
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // 更新坐标位置
            path.quadTo(cur_x, cur_y, x, y);
            cur_x = x;
            cur_y = y;
            ArrayList<GesturePoint> strokeBuffer = mStrokeBuffers.get(mStrokeBuffers.size() - 1);
            strokeBuffer.add(new GesturePoint(x, y, event.getEventTime()));
        }
    }

    private void touchUp(MotionEvent event) {
        ArrayList<GesturePoint> strokeBuffer = mStrokeBuffers.get(mStrokeBuffers.size() - 1);
        // A stroke holding only its ACTION_DOWN point (a tap, or moves under one pixel) records no
        // squareness and so adds nothing to validation.
        if (strokeBuffer.size() == 1) {
            return;
        }
        strokeBuffer.add(new GesturePoint(event.getX(), event.getY(), event.getEventTime()));
        OrientedBoundingBox bbx = GestureUtils.computeOrientedBoundingBox(strokeBuffer);
        mGestureStrokeSquareness.add(bbx.squareness);
    }



    public void clear() {
        if (cacheCanvas != null) {
            // CLEAR mode erases every pixel of the cache; reset() then drops that mode so later
            // strokes draw normally, and the stroke settings are reapplied.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            cacheCanvas.drawPaint(paint);
            paint.reset();
            // 消除锯齿
            paint.setAntiAlias(true);
            // 设置画笔宽度
            paint.setStrokeWidth(6f);
            // 设置画笔风格
            paint.setStyle(Paint.Style.STROKE);
            // 设置画笔颜色
            paint.setColor(Color.BLACK);
            cacheCanvas.drawColor(BACKGROUND_COLOR);
            invalidate();
        }
        mStrokeBuffers.clear();
        mGestureStrokeSquareness.clear();
    }

    public Bitmap getCachebBitmap() {
        return getDrawingCache();
    }

    public boolean isSing() {
        // True once at least one stroke with movement has been finished.
        return !mGestureStrokeSquareness.isEmpty();
    }

    public boolean isSingValid() {
        float score = 0;
        // Example: squareness values 0.5, 0.01 and 0.2 give a score of 2 and pass; 0.5 and 0.01
        // give 1 and fail; a single stroke fails here.
        if (mGestureStrokeSquareness.isEmpty() || mGestureStrokeSquareness.size() < 2) {
            return false;
        }
        for (Float fl : mGestureStrokeSquareness) {
            if (fl >= GestureStrokeSquarenessTreshold)
                score++;
        }
        return score >= 2;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is created lazily; sizes given through setWidth/setHeight win, and zero or
        // negative ones fall back to the view's measured size.
        if (cachebBitmap == null) {
            if (width <= 0) {
                width = this.getWidth();
            }
            if (height <= 0) {
                height = this.getHeight();
            }
            cachebBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cachebBitmap);
        }
        // Layers are drawn in order: background colour, committed strokes, then the stroke still
        // being drawn.
        canvas.drawColor(BACKGROUND_COLOR);
        canvas.drawBitmap(cachebBitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Clearing first also resets the stroke lists, so a resize discards any signature in
        // progress.
        clear();
        int oldBitmapWidth = cachebBitmap != null ? cachebBitmap.getWidth() : 0;
        int oldBitmapHeight = cachebBitmap != null ? cachebBitmap.getHeight() : 0;
        // The bitmap only grows: old 800x600 with new 700x900 becomes 800x900, and a smaller new
        // size keeps the old bitmap.
        if (oldBitmapWidth < w || oldBitmapHeight < h) {
            oldBitmapWidth = oldBitmapWidth < w ? w : oldBitmapWidth;
            oldBitmapHeight = oldBitmapHeight < h ? h : oldBitmapHeight;
            Bitmap bitmap = Bitmap.createBitmap(oldBitmapWidth, oldBitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);
            if (cachebBitmap != null) {
                cachebBitmap.recycle();
            }
            cachebBitmap = bitmap;
            cacheCanvas = canvas;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                cur_x = x;
                cur_y = y;
                ArrayList<GesturePoint> strokePoints = new ArrayList<GesturePoint>();
                strokePoints.add(new GesturePoint(cur_x, cur_y, event.getEventTime()));
                mStrokeBuffers.add(strokePoints);
                path.moveTo(cur_x, cur_y);
                break;
            // 移动
            case MotionEvent.ACTION_MOVE:
                touchMove(event);
                break;
            // 抬起
            case MotionEvent.ACTION_UP:
                // Batched intermediate samples since the last move are joined with straight lines
                // so the final segment is not lost.
                int historySize = event.getHistorySize();
                for (int i = 0; i < historySize; i++) {
                    float x1 = event.getHistoricalX(i);
                    float y1 = event.getHistoricalY(i);
                    path.lineTo(x1, y1);
                }
                path.lineTo(x, y);
                // Commits the finished stroke to the offscreen bitmap; resetting the path
                // afterwards leaves only the next stroke to be drawn live.
                cacheCanvas.drawPath(path, paint);
                path.reset();
                touchUp(event);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
