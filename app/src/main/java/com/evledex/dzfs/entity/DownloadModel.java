/*
 * Tracks a download's total and received byte counts and turns them into a percentage and a
 * readable size string.
 */
package com.evledex.dzfs.entity;

import android.content.Context;
import android.text.format.Formatter;

public class DownloadModel {

    private long totalSize;
    private long downloadedSize;

    public long getDownloadedSize() {
        return downloadedSize;
    }

    /**
     * Returns 0 unless both sizes are positive; otherwise downloaded*100/total truncated, e.g. 512
     * of 2048 gives 25 and 1 of 3 gives 33.
     */
    public int getPercent() {
        int p = 0;
        if (this.totalSize > 0 && this.downloadedSize > 0) {
            p = (int) (((float) (this.downloadedSize * 100)) / this.totalSize);
        }
        return p;
    }

    /**
     * Shows the total first, then the downloaded size, and returns "0B/0B" when the total is not
     * positive or no context is given.
     */
    public String getSizeInfo(Context context) {
        String info = "0B/0B";
        if (this.totalSize <= 0) {
            return info;
        }
        if (context == null)
            return info;
        info = Formatter.formatFileSize(context, this.totalSize)
                + "/" + Formatter.formatFileSize(context, this.downloadedSize);
        return info;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
