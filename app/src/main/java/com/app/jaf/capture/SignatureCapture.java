/*
 * Writes a bitmap to one JPEG in the cache on a new thread for each run and posts the outcome to
 * the main thread. Settings are changed through chained setters, and start takes a copy of the
 * bitmap and callback. One instance is kept for each activity. Releasing it with the activity
 * turns the pending outcome into onCancel.
 */
package com.app.jaf.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.app.jaf.lifecycle.ActivityResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a signed screen (a bitmap) as a JPEG in the cache, shrunk by the sample size and to fit
 * width x height, off the main thread; the callback hears the outcome on the main thread. One per
 * activity.
 */
public final class SignatureCapture implements ActivityResources.Releasable {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private int quality = 80;
    /**
     * At MAX_VALUE the width and height never limit the scale, so only the sample size shrinks the
     * image.
     */
    private int width = Integer.MAX_VALUE;
    private int height = Integer.MAX_VALUE;
    private int sampleSize = 1;
    private SignatureCaptureCallback callback;
    private volatile boolean cancelled;

    private SignatureCapture(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SignatureCapture with(Context context) {
        ActivityResources resources = ActivityResources.of(context);
        SignatureCapture capture = resources.get(SignatureCapture.class);
        if (capture == null) {
            capture = resources.put(SignatureCapture.class, new SignatureCapture(context));
        }
        return capture;
    }

    public SignatureCapture setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public SignatureCapture setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public SignatureCapture setWidth(int width) {
        this.width = width;
        return this;
    }

    public SignatureCapture setHeight(int height) {
        this.height = height;
        return this;
    }

    public SignatureCapture setSampleSize(int sampleSize) {
        this.sampleSize = Math.max(1, sampleSize);
        return this;
    }

    public SignatureCapture setCallback(SignatureCaptureCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        // The flag is cleared on each start, so a release before it does not cancel the new run.
        // Later setter calls do not change the bitmap and callback copied for this run.
        cancelled = false;
        final Bitmap source = bitmap;
        final SignatureCaptureCallback target = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                Throwable error = null;
                try {
                    file = save(source);
                } catch (Throwable t) {
                    error = t;
                }
                final File saved = file;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target == null) {
                            return;
                        }
                        // Cancellation is checked only when the outcome reaches the main thread. A
                        // run released after saving still reports onCancel, even though the file
                        // was written.
                        if (cancelled) {
                            target.onCancel();
                        } else if (failure != null) {
                            target.onFailure(failure);
                        } else {
                            target.onSaved(saved);
                        }
                        target.onFinished();
                    }
                });
            }
        }, "signature-capture").start();
    }

    File save(Bitmap source) throws IOException {
        if (source == null || source.isRecycled()) {
            throw new IOException("no signature");
        }
        // The scale is the smallest of 1/sampleSize, width/srcWidth and height/srcHeight, so the
        // image is never enlarged. Example: an 800x400 source, sample size 2 and width 300 give
        // min(0.5, 0.375, huge) = 0.375, for 300x150.
        float scale = 1f / sampleSize;
        scale = Math.min(scale, Math.min(width / (float) source.getWidth(), height / (float) source.getHeight()));
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        // The file name is fixed, so each run overwrites the last one's file.
        File file = new File(context.getCacheDir(), "signature.jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
            // createScaledBitmap can return the source itself when the size is unchanged, and this
            // check keeps the caller's bitmap from being recycled.
            if (scaled != source) {
                scaled.recycle();
            }
        }
        return file;
    }

    /** Stops listening for a run in progress; its callback hears onCancel. */
    @Override
    public void release() {
        // Setting only the flag lets the running thread finish, and no file write is stopped.
        cancelled = true;
    }

    /** Frees the bitmap. */
    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
