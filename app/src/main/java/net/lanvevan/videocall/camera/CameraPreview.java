/*
 * Takes one still picture as soon as the surface appears: surfaceCreated opens the camera by id,
 * sets the picture rotation, starts the preview on this view and requests the shot at once. The
 * bytes reach the PictureListener after the camera is released, or null if any step throws. A
 * destroyed surface also releases the camera.
 */
package net.lanvevan.videocall.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 拍照预览：界面显示后打开指定镜头，预览开始即拍一张照片，照片(JPEG)交给回调
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";

    /** 正在拍照 */
    public boolean capturing;

    private final int cameraId;
    private final int rotation;
    private Camera camera;
    private PictureListener listener;

    public CameraPreview(Context context, int cameraId, int rotation) {
        super(context);
        this.cameraId = cameraId;
        this.rotation = rotation;
        // Registering this view as its own holder callback is what makes surfaceCreated run;
        // without it the camera is never opened.
        getHolder().addCallback(this);
    }

    public void setPicSuccessCallBack(PictureListener listener) {
        this.listener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(rotation);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            capturing = true;
            // takePicture needs a running preview, so it must stay after startPreview.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera c) {
                    capturing = false;
                    release();
                    if (listener != null) {
                        listener.onPictureCaptured(data);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "camera failed", e);
            capturing = false;
            release();
            if (listener != null) {
                listener.onPictureCaptured(null);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    /**
     * The null check and the reset to null make a second call, such as surfaceDestroyed after a
     * finished capture, do nothing.
     */
    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public interface PictureListener {
        void onPictureCaptured(byte[] bytes);
    }
}
