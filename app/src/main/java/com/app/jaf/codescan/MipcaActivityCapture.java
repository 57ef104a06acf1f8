/*
 * The screen stacks three views: a camera preview surface, a dimmed viewfinder overlay and a hint
 * line. The camera opens when the surface exists and the activity is resumed, and it closes on
 * pause or when the surface goes away. Each preview frame is requested one at a time. A frame is
 * decoded on a single background thread, and the result comes back on the main thread. There it
 * either finishes the screen with the text or asks for the next frame.
 */
package com.app.jaf.codescan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.jaf.codescan.close.FinishActivityListener;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a bar code or QR code with the back camera and returns its text as the extra "result"
 * (RESULT_OK); leaving the screen returns RESULT_CANCELED. If the camera cannot be opened a
 * dialog says so and closes the screen.
 */
public class MipcaActivityCapture extends AppCompatActivity implements SurfaceHolder.Callback {
    public static final String EXTRA_RESULT = "result";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView surfaceView;
    private Camera camera;
    private boolean surfaceReady;
    private volatile boolean decoding;
    private boolean finished;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MipcaActivityCapture.class), requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    public static void start(Activity activity, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(activity, MipcaActivityCapture.class), requestCode);
    }

    public static void startForResult(Activity activity, Fragment fragment, int requestCode) {
        start(activity, fragment, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TRY_HARDER trades speed for more reliable decoding, and UTF-8 is the character set used
        // to read the code's bytes.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView);
        root.addView(new ViewfinderView(this));
        TextView hint = new TextView(this);
        hint.setText("将条码/二维码放入框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The 96 dp margin keeps the hint below the viewfinder box on most screens.
        lp.bottomMargin = (int) (96 * getResources().getDisplayMetrics().density);
        root.addView(hint, lp);
        setContentView(root);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause closes the camera, so returning to the screen must reopen it. On the first start
        // the surface is not ready yet, and surfaceCreated opens the camera instead.
        if (surfaceReady) {
            openCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a decode in progress so the worker thread does not outlive the
        // activity.
        decoder.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            // Rotating the preview by 90 degrees shows it upright in portrait. The frames
            // delivered for decoding keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            // Releasing the half-opened camera first lets onResume or a new surface try again
            // cleanly.
            closeCamera();
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("相机打开出错，请检查是否已允许使用相机")
                    .setPositiveButton("确定", new FinishActivityListener(this))
                    .setOnCancelListener(new FinishActivityListener(this))
                    .show();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before release so that no frame arrives for a released
            // camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        if (camera == null || finished) {
            return;
        }
        // A one-shot callback delivers a single frame, so each path through it must call
        // requestFrame again or scanning stops.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera cam) {
                // A frame that arrives while the camera is closed, or while another frame is still
                // decoding, is dropped, and the next frame is requested at once.
                if (data == null || camera == null || decoding) {
                    requestFrame();
                    return;
                }
                // The preview size is read on the camera's thread before handing off, because the
                // camera may be released by the time the decode runs.
                final Camera.Size size = cam.getParameters().getPreviewSize();
                decoding = true;
                decoder.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String text = decode(data, size.width, size.height);
                        // Clearing the flag before posting lets the next frame in as soon as the
                        // reader is free.
                        decoding = false;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null result means no code was found in this frame, so another
                                // one is requested.
                                if (text != null) {
                                    deliver(text);
                                } else {
                                    requestFrame();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /** The text of the code in a camera frame (NV21), or null if none is found. */
    String decode(byte[] yuv, int width, int height) {
        try {
            // NV21 begins with width*height luminance bytes. This source reads only that plane
            // across the whole frame, with no crop to the viewfinder box and no mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0,
                    width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // decodeWithState keeps state between calls, so the reader is reset after every frame,
            // whether the decode worked or not.
            reader.reset();
        }
    }

    /** Returns text to the caller and closes the screen. */
    void deliver(String text) {
        // Decodes can finish after the screen already has a result. The flag makes only the first
        // one count, and it also stops requestFrame from asking for more frames.
        if (finished) {
            return;
        }
        finished = true;
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    /** A dimmed screen with a clear square in the middle where the code goes. */
    private static final class ViewfinderView extends View {
        private final Paint mask = new Paint();
        private final Paint frame = new Paint();

        ViewfinderView(Context context) {
            super(context);
            mask.setColor(Color.parseColor("#60000000"));
            frame.setColor(Color.parseColor("#0085d0"));
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The box's side is three fifths of the shorter side, centered in the view. Example:
            // 1080x1920 gives a side of 648 and a box from (216,636) to (864,1284).
            int side = Math.min(getWidth(), getHeight()) * 3 / 5;
            Rect box = new Rect((getWidth() - side) / 2, (getHeight() - side) / 2,
                    (getWidth() + side) / 2, (getHeight() + side) / 2);
            // Four rectangles dim everything outside the box: the full-width bands above and below
            // it, and the strips to its left and right. The box itself stays clear.
            canvas.drawRect(0, 0, getWidth(), box.top, mask);
            canvas.drawRect(0, box.top, box.left, box.bottom, mask);
            canvas.drawRect(box.right, box.top, getWidth(), box.bottom, mask);
            canvas.drawRect(0, box.bottom, getWidth(), getHeight(), mask);
            canvas.drawRect(box, frame);
        }
    }
}
