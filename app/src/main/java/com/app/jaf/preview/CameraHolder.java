package com.app.jaf.preview;

import android.hardware.Camera;

/** CameraSession under the name BaseCamera callbacks use. */
public class CameraHolder extends CameraSession {
    CameraHolder(Camera camera) {
        super(camera);
    }
}
