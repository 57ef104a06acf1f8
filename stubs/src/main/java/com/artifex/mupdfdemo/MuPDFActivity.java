<<<<<<< HEAD
// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): the viewer activity; the app only locks on its class.
package com.artifex.mupdfdemo;

import android.app.Activity;

public class MuPDFActivity extends Activity {
=======
// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): the app
// only uses the class as a lock.
package com.artifex.mupdfdemo;

public final class MuPDFActivity {
    private MuPDFActivity() {
    }
>>>>>>> stubs
}
