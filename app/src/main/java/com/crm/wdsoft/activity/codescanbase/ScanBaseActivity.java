/*
 * Gives scan screens a camera loop. resume opens the back camera onto an off-screen SurfaceTexture
 * and asks for one preview frame at a time; each frame is decoded with ZXing. A failed frame asks
 * for the next one. A decoded text is posted to the main thread for onScanResult, and then no more
 * frames are requested until resume is called again. pause, and onDestroy through it, releases the
 * camera and texture, and requestFrame does nothing while the camera is null.
 */
package com.crm.wdsoft.activity.codescanbase;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Base of the code-scanning screens: resume() opens the back camera and decodes preview frames
 * (bar codes and QR codes) until one reads, then hands the text to onScanResult; pause() closes
 * the camera. Subclasses build their presenter in setupBeforeViews.
 */
public abstract class ScanBaseActivity extends MvpBaseActivity<ActivityPresenter> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader shared by all frames; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private SurfaceTexture texture;

    public abstract ActivityPresenter setupBeforeViews();

    public abstract void onScanResult(String result);

    @Override
    public ActivityPresenter createPresenter() {
        return setupBeforeViews();
    }

    /** Opens the camera (if not open) and waits for the next readable frame. */
    public void resume() {
        // A second resume while the camera is open only asks for another frame.
        if (camera == null) {
            try {
                camera = Camera.open();
                // Camera.open() returns null when the device has no back-facing camera.
                if (camera == null) {
                    return;
                }
                texture = new SurfaceTexture(0);
                camera.setPreviewTexture(texture);
                camera.startPreview();
            } catch (Exception e) {
                // Releases whatever was opened before the failure and resets both fields to null,
                // so a later resume starts over.
                pause();
                return;
            }
        }
        requestFrame();
    }

    /** Stops decoding and releases the camera. */
    public void pause() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame arrives for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (texture != null) {
            texture.release();
            texture = null;
        }
    }

    private void requestFrame() {
        if (camera == null) {
            return;
        }
        // A one-shot callback delivers a single frame; each failure re-arms it, so the scan
        // continues until a code reads or pause nulls the camera.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                final String text = decode(data, cam);
                if (text != null) {
                    // The frame callback's thread is not assumed to be the main one, so the result
                    // is posted to the main looper.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onScanResult(text);
                        }
                    });
                } else {
                    requestFrame();
                }
            }
        });
    }

    private String decode(byte[] data, Camera cam) {
        if (data == null || cam == null) {
            return null;
        }
        try {
            Camera.Size size = cam.getParameters().getPreviewSize();
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width,
                    size.height, 0, 0, size.width, size.height, false);
            // Treats the frame's first width × height bytes as luminance across the whole preview.
            // A frame without a readable code throws, and the catch turns that into null.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            // Reset on success and failure alike, so one frame's state does not carry into the
            // next decode.
            reader.reset();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the camera even if the screen never called pause.
        pause();
        super.onDestroy();
    }
}
