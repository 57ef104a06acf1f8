/*
 * Callback that reports a progress count against a total, both as long values.
 */
package com.evledex.dzfs.common.http;

public interface OkHttpProgressListener {
    void onProgress(long progress, long total);
}
