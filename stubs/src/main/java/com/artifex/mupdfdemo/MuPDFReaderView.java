// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): the document view with its modes.
package com.artifex.mupdfdemo;

import android.content.Context;

public class MuPDFReaderView extends ReaderView {
    public enum Mode {
        Viewing, Selecting, Drawing
    }

    private Mode mode = Mode.Viewing;
    private PageView.DrawType drawType = PageView.DrawType.LINE;
    private boolean landscape;

    public MuPDFReaderView(Context context) {
        super(context);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDType(PageView.DrawType drawType) {
        this.drawType = drawType;
    }

    public void setIsLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /** Lays the displayed page out again after a size change. */
    public void postSettle() {
        post(new Runnable() {
            @Override
            public void run() {
                resetupChildren();
            }
        });
    }

    protected void onHit(Hit item) {
    }
}
