// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): the app
// only uses the class as a lock.
package com.artifex.mupdfdemo;

public final class MuPDFActivity {
    private MuPDFActivity() {
    }
}
