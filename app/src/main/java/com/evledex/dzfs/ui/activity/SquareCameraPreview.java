/*
 * SurfaceView that forces a square size and keeps a camera reference, set from outside, only so it
 * can stop the preview once a picture is taken.
 */
package com.evledex.dzfs.ui.activity;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 正方形的相机预览：高度取宽度。拍照后停止预览
 */
public class SquareCameraPreview extends SurfaceView {
    private Camera camera;

    public SquareCameraPreview(Context context) {
        super(context);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored, so the view is as tall as it is wide even when the parent
        // offers less height.
        setMeasuredDimension(width, width);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * 拍照完成：结束预览
     */
    public void onPictureTaken() {
        // With no camera set, for instance after setCamera(null), this does nothing.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
