// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): a page, drawn
// as a blank sheet with its number; drawing on it keeps nothing.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class PageView extends View implements MuPDFView {
    public enum DrawType { LINE, RECTANGLE }

    private final int page;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageView(Context context, int page) {
        super(context);
        this.page = page;
        setBackgroundColor(Color.WHITE);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(String.valueOf(page + 1), getWidth() / 2f, getHeight() / 2f, paint);
    }

    @Override
    public void releaseBitmaps() {
    }

    @Override
    public void deselectAnnotation() {
    }

    @Override
    public void deleteAllAnnotation() {
    }

    @Override
    public void undoDraw() {
    }

    @Override
    public void saveDraw(Runnable callback) {
        post(callback);
    }
}
