/*
 * Shows the camera preview on a SurfaceView. The constructor builds the view from the callback's
 * context and registers this object on its holder. Holder events are forwarded to the
 * PreviewCallback, and bindCamera points the camera at the holder.
 */
package com.app.jaf.preview;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

class SurfacePreview implements SurfaceHolder.Callback, PreviewSurface
{
    private SurfaceView surfaceView = null;
    private SurfaceHolder holder = null;
    private final PreviewCallback callback;

    SurfacePreview(PreviewCallback callback)
    {
        this.callback = callback;
        this.surfaceView = new SurfaceView(callback.getContext());
        // The holder is fetched once here, so bindCamera can pass it at any time after
        // construction.
        this.holder = this.surfaceView.getHolder();
        this.holder.setType(3);
        this.holder.addCallback(this);
    }

    @Override
    public View getView()
    {
        return this.surfaceView;
    }

    @Override
    public void bindCamera(Camera camera) throws IOException
    {
        camera.setPreviewDisplay(this.holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        // Every change, including the first one after creation, is reported as onSurfaceReady.
        // This class never calls onSurfaceSizeChanged.
        this.callback.onSurfaceReady(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        this.callback.onSurfaceCreated();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        this.callback.onSurfaceDestroyed();
    }
}
