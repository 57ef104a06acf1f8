// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): the reader with
// a viewing or drawing mode.
package com.artifex.mupdfdemo;

import android.content.Context;

public class MuPDFReaderView extends ReaderView {
    public enum Mode { Viewing, Drawing }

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

    /** Lays the displayed page out again. */
    public void postSettle() {
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }
}
