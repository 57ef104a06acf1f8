/*
 * Shows the camera preview on a TextureView behind the same PreviewSurface interface as
 * SurfacePreview, turning texture listener events into PreviewCallback calls. The texture is
 * stored only when it becomes available, so bindCamera depends on that event having fired.
 */
package com.app.jaf.preview;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

import java.io.IOException;

@TargetApi(14)
class TexturePreview implements TextureView.SurfaceTextureListener, PreviewSurface
{
    private TextureView textureView = null;
    /**
     * Null until onSurfaceTextureAvailable runs, so calling bindCamera before then passes null to
     * setPreviewTexture.
     */
    private SurfaceTexture surfaceTexture = null;
    private final PreviewCallback callback;

    TexturePreview(PreviewCallback callback)
    {
        this.callback = callback;
        this.textureView = new TextureView(callback.getContext());
        this.textureView.setSurfaceTextureListener(this);
    }

    @Override
    public View getView()
    {
        return this.textureView;
    }

    @Override
    public void bindCamera(Camera camera) throws IOException
    {
        camera.setPreviewTexture(this.surfaceTexture);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        this.surfaceTexture = surface;
        // Availability is reported as creation followed by readiness, in that order, because
        // TextureView has one event where SurfaceView has two.
        this.callback.onSurfaceCreated();
        this.callback.onSurfaceReady(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {
        this.callback.onSurfaceSizeChanged(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        this.callback.onSurfaceDestroyed();
        // Returning true lets the TextureView release the SurfaceTexture itself once this method
        // returns.
        return true;
    }

    /**
     * Per-frame updates are ignored.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {

    }
}
