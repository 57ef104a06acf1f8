// Stand-in for NoHttp's Binary (com.yanzhenjie.nohttp, not served): a file part of a multipart
// request body.
package com.yanzhenjie.nohttp;

import java.io.File;

public interface Binary {
    String getFileName();

    String getMimeType();

    File getFile();
}
