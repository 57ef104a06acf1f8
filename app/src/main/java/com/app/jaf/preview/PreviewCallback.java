package com.app.jaf.preview;

import android.content.Context;

/** Surface events of a camera preview. */
interface PreviewCallback {
    Context getContext();

    void onSurfaceCreated();

    void onSurfaceReady(int width, int height);

    void onSurfaceSizeChanged(int width, int height);

    void onSurfaceDestroyed();
}
