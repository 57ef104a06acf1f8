// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): opens the
// PDF file (with iText) and reports its page count; it renders nothing and changes nothing.
package com.artifex.mupdfdemo;

import android.content.Context;

import com.itextpdf.text.pdf.PdfReader;

public class MuPDFCore {
    private final int pageCount;

    /** Throws when the file is missing or is no PDF. */
    public MuPDFCore(Context context, String filename) throws Exception {
        PdfReader reader = new PdfReader(filename);
        try {
            pageCount = reader.getNumberOfPages();
        } finally {
            reader.close();
        }
    }

    public int countPages() {
        return pageCount;
    }

    public boolean hasChanges() {
        return false;
    }

    public void save() {
    }

    public void onDestroy() {
    }
}
