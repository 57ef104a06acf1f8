package com.app.jaf.preview;

import android.hardware.Camera;
import android.view.View;

import java.io.IOException;

/** A view the camera preview is drawn on. */
interface PreviewSurface {
    View getView();

    void bindCamera(Camera camera) throws IOException;
}
