/*
 * Each start sends one run to a thread pool that is created lazily. The run decodes the bytes with
 * a power-of-two sample size and lowers the JPEG quality until the output fits maxSize, then
 * writes a file. The outcome goes to the listener on the main thread. Each run has its own flags
 * and listener reference. cancel and release act on the latest run through the runTarget,
 * runCancelled and runStarted fields, and the shared cancelled flag stops the quality loop.
 */
package com.app.jaf.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.app.jaf.lifecycle.ActivityResources;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shrinks a picture (JPEG bytes) to fit width x height and maxSize kilobytes, off the main thread,
 * and writes it to a file in the cache; the listener hears the outcome on the main thread. One
 * compressor per activity.
 */
public final class ImageCompressor implements ActivityResources.Releasable {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private Future<?> task;
    private volatile boolean cancelled;
    private AtomicBoolean runCancelled;
    private AtomicBoolean runStarted;
    private AtomicReference<ImageCompressListener> runTarget;
    private byte[] data;
    private int maxSizeKb = 200;
    private int width = 1080;
    private int height = 1920;
    private int threadCount = 1;
    private ImageCompressListener listener;

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageCompressor getInstance(Context context) {
        ActivityResources resources = ActivityResources.of(context);
        ImageCompressor compressor = resources.get(ImageCompressor.class);
        if (compressor == null) {
            compressor = resources.put(ImageCompressor.class, new ImageCompressor(context));
        }
        return compressor;
    }

    public ImageCompressor setData(byte[] data) {
        this.data = data;
        return this;
    }

    public ImageCompressor setMaxSize(int kilobytes) {
        this.maxSizeKb = kilobytes;
        return this;
    }

    public ImageCompressor setWidth(int width) {
        this.width = width;
        return this;
    }

    public ImageCompressor setHeight(int height) {
        this.height = height;
        return this;
    }

    public ImageCompressor setThreadCount(int threadCount) {
        this.threadCount = Math.max(1, threadCount);
        return this;
    }

    public ImageCompressor setListener(ImageCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public synchronized void start() {
        cancelled = false;
        // The pool is kept between runs, so setThreadCount takes effect only before the first
        // start or after a release.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadCount);
        }
        final byte[] input = data;
        final ImageCompressListener target = listener;
        // Giving each run its own listener reference and flags means a later start cannot redirect
        // or cancel the outcome of an earlier run.
        final AtomicReference<ImageCompressListener> ref = new AtomicReference<>(target);
        final AtomicBoolean stopped = new AtomicBoolean();
        final AtomicBoolean started = new AtomicBoolean();
        runTarget = ref;
        runCancelled = stopped;
        runStarted = started;
        task = executor.submit(new Runnable() {
            @Override
            public void run() {
                // Whichever of the worker and cancel first sets started owns the run's outcome. If
                // cancel got there first, the worker skips compressing, and only one outcome is
                // posted.
                if (!started.compareAndSet(false, true)) {
                    return;
                }
                try {
                    File file = compress(input);
                    post(ref, file, null, stopped);
                } catch (Throwable t) {
                    post(ref, null, t, stopped);
                }
            }
        });
    }

    /** Stops a run in progress; its listener hears onCancelled. */
    public synchronized void cancel() {
        cancelled = true;
        if (task != null) {
            runCancelled.set(true);
            // If the worker has not started yet, cancel posts onCancelled itself, since the worker
            // will return without posting. If it has started, the stopped flag makes its own post
            // report onCancelled.
            if (runStarted.compareAndSet(false, true)) {
                post(runTarget, null, null, runCancelled);
            }
            task.cancel(true);
        }
    }

    /** Drops the picture, the worker threads and the listener of a run in progress. */
    @Override
    public synchronized void release() {
        data = null;
        if (task != null) {
            cancelled = true;
            // Clearing the reference makes the pending post do nothing, so a released run reports
            // no outcome at all.
            runTarget.set(null);
            task.cancel(true);
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    private void post(final AtomicReference<ImageCompressListener> ref, final File file,
            final Throwable error, final AtomicBoolean stopped) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ImageCompressListener target = ref.get();
                if (target == null) {
                    return;
                }
                // A stopped run reports onCancelled even if its file was written.
                if (stopped.get()) {
                    target.onCancelled();
                } else if (error != null) {
                    target.onFailure(error);
                } else {
                    target.onSuccess(file);
                }
                target.onFinished();
            }
        });
    }

    File compress(byte[] input) throws IOException {
        if (input == null || input.length == 0) {
            throw new IOException("no picture");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(input, 0, input.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles while the halved width or height would still reach the target.
        // Example: 4000x3000 with a target of 1080x1920 stops at 2, since 4000/4 = 1000 < 1080 and
        // 3000/4 = 750 < 1920, and decodes at 2000x1500.
        while (bounds.outWidth / (options.inSampleSize * 2) >= width
                || bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(input, 0, input.length, options);
        if (bitmap == null) {
            throw new IOException("not a picture");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 95;
        // Quality starts at 95 and drops by 5 on each pass. It stops once the whole kilobytes of
        // the output are at most maxSize, or after trying quality 10. The file can still be larger
        // than maxSize, and 200.9 KB counts as 200.
        do {
            if (cancelled) {
                bitmap.recycle();
                throw new IOException("cancelled");
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 5;
        } while (out.size() / 1024 > maxSizeKb && quality > 5);
        bitmap.recycle();
        // The name takes the current time in milliseconds, so successive runs usually write
        // separate files.
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return file;
    }
}
