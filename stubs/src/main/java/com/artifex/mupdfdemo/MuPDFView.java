// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): a page view.
package com.artifex.mupdfdemo;

public interface MuPDFView {
    void releaseBitmaps();

    void deselectAnnotation();

    void deleteAllAnnotation();

    void undoDraw();

    /** Saves what was drawn, then runs the callback on the main thread. */
    void saveDraw(Runnable callback);
}
