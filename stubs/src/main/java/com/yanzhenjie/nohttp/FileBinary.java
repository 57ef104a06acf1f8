// Stand-in for NoHttp's FileBinary (com.yanzhenjie.nohttp, not served): a file sent as a
// multipart part.
package com.yanzhenjie.nohttp;

import android.webkit.MimeTypeMap;

import java.io.File;

public class FileBinary implements Binary {
    private final File file;

    /**
     * This accepts any file, even a null or missing one; NoHttp's FileBinary rejects those at
     * construction.
     */
    public FileBinary(File file) {
        this.file = file;
    }

    @Override
    public String getFileName() {
        return file.getName();
    }

    @Override
    public String getMimeType() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public File getFile() {
        return file;
    }
}
