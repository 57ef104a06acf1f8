<<<<<<< HEAD
// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): the document view with its modes.
=======
// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): the reader with
// a viewing or drawing mode.
>>>>>>> stubs
package com.artifex.mupdfdemo;

import android.content.Context;

public class MuPDFReaderView extends ReaderView {
<<<<<<< HEAD
    public enum Mode {
        Viewing, Selecting, Drawing
    }
=======
    public enum Mode { Viewing, Drawing }
>>>>>>> stubs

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

<<<<<<< HEAD
    /** Lays the displayed page out again after a size change. */
=======
    /** Lays the displayed page out again. */
>>>>>>> stubs
    public void postSettle() {
        post(new Runnable() {
            @Override
            public void run() {
<<<<<<< HEAD
                resetupChildren();
            }
        });
    }

    protected void onHit(Hit item) {
    }
=======
                requestLayout();
            }
        });
    }
>>>>>>> stubs
}
