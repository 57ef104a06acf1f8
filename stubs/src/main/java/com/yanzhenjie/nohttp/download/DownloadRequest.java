// Stand-in for NoHttp's DownloadRequest (com.yanzhenjie.nohttp, not served): where a download is
// saved. Without a file name the name comes from Content-Disposition or the url. A file that is
// already there is kept (and reported as finished) unless isDeleteOld; isRange (resuming) is
// taken but not used: the callers do not ask for it.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.RequestMethod;

public class DownloadRequest extends BasicRequest<DownloadRequest> {
    private final String fileFolder;
    private final String fileName;
    private final boolean deleteOld;

    public DownloadRequest(String url, RequestMethod requestMethod, String fileFolder, String fileName,
                           boolean isRange, boolean isDeleteOld) {
        super(url, requestMethod);
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.deleteOld = isDeleteOld;
    }

    public String getFileDir() {
        return fileFolder;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isDeleteOld() {
        return deleteOld;
    }
}
