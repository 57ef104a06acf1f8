// Stand-in for NoHttp's DownloadQueue (com.yanzhenjie.nohttp, not served): runs downloads on a
// pool of worker threads, writes each body to a temporary file renamed into place at the end,
// and calls the listener on the main looper.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.HttpExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.HttpUrl;
import okhttp3.Response;

public class DownloadQueue {
    private final ExecutorService executor;

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp-download");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(what, request, listener);
            }
        });
    }

    private void download(final int what, final DownloadRequest request, final DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        File temp = null;
        try {
            request.onPreExecute();
            File dir = new File(request.getFileDir());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create the folder " + dir);
            }
            if (!TextUtils.isEmpty(request.getFileName())) {
                final File existing = new File(dir, request.getFileName());
                if (existing.exists() && !request.isDeleteOld()) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(what, existing.getAbsolutePath());
                        }
                    });
                    return;
                }
            }
            Response response = HttpExecutor.execute(request);
            try {
                final Headers headers = HttpExecutor.headers(response);
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("The server answered " + response.code());
                }
                String name = fileName(request, headers, response.request().url());
                final File target = new File(dir, name);
                temp = new File(dir, name + ".nohttp");
                final long total = response.body().contentLength();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // This stub always reports isResume as false and rangeSize as 0, because
                        // it always downloads the whole body from the start. NoHttp can resume a
                        // partial download with a range request.
                        listener.onStart(what, false, 0, headers, total);
                    }
                });
                long count = 0;
                long started = SystemClock.elapsedRealtime();
                long lastReport = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        if (request.isCanceled()) {
                            break;
                        }
                        out.write(buffer, 0, len);
                        count += len;
                        long now = SystemClock.elapsedRealtime();
                        if (now - lastReport >= 300) {
                            lastReport = now;
                            final int progress = total > 0 ? (int) (count * 100 / total) : 0;
                            final long fileCount = count;
                            final long speed = count * 1000 / Math.max(1, now - started);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(what, progress, fileCount, speed);
                                }
                            });
                        }
                    }
                }
                if (request.isCanceled()) {
                    temp.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancel(what);
                        }
                    });
                    return;
                }
                if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                    throw new IOException("Cannot move the download to " + target);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(what, target.getAbsolutePath());
                    }
                });
            } finally {
                response.close();
            }
        } catch (final Exception e) {
            if (temp != null) {
                temp.delete();
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (request.isCanceled()) {
                        listener.onCancel(what);
                    } else {
                        listener.onDownloadError(what, e);
                    }
                }
            });
        }
    }

    private static String fileName(DownloadRequest request, Headers headers, HttpUrl url) {
        if (!TextUtils.isEmpty(request.getFileName())) {
            return request.getFileName();
        }
        String name = Headers.parseHeadValue(headers.getValue("Content-Disposition"), "filename", null);
        if (TextUtils.isEmpty(name)) {
            java.util.List<String> segments = url.pathSegments();
            name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        }
        return TextUtils.isEmpty(name) ? "download" : name;
    }
}
