<<<<<<< HEAD
// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): the page view's interface, the members the app calls.
=======
// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): a page view.
>>>>>>> stubs
package com.artifex.mupdfdemo;

public interface MuPDFView {
    void releaseBitmaps();

    void deselectAnnotation();

    void deleteAllAnnotation();

    void undoDraw();

<<<<<<< HEAD
    /** Saves the drawn annotations into the document, then runs the callback. */
    void saveDraw(Runnable done);
=======
    /** Saves what was drawn, then runs the callback on the main thread. */
    void saveDraw(Runnable callback);
>>>>>>> stubs
}
