package com.app.jaf.preview;

import android.hardware.Camera;

/** The open camera of a CameraFragment, handed to its callback. */
public class CameraSession {
    private final Camera camera;

    CameraSession(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
