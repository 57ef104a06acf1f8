// Stand-in for the X5 web core's WebResourceRequest (com.tencent.smtt, not served).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    String getMethod();
}
