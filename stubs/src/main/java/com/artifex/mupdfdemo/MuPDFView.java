// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): the page view's interface, the members the app calls.
package com.artifex.mupdfdemo;

public interface MuPDFView {
    void releaseBitmaps();

    void deselectAnnotation();

    void deleteAllAnnotation();

    void undoDraw();

    /** Saves the drawn annotations into the document, then runs the callback. */
    void saveDraw(Runnable done);
}
