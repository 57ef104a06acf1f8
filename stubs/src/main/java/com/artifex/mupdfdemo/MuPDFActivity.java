// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): the viewer activity; the app only locks on its class.
package com.artifex.mupdfdemo;

import android.app.Activity;

public class MuPDFActivity extends Activity {
}
