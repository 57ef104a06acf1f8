package com.app.jaf.camera;

import android.content.Context;
import android.hardware.Camera;

import com.app.jaf.lifecycle.ActivityResources;

/** The one camera an activity has open; released with the activity's resources or by release(). */
public final class CameraManager implements ActivityResources.Releasable {
    private Camera camera;

    private CameraManager() {
    }

    /** The manager of context's camera. */
    public static synchronized CameraManager attach(Context context) {
        ActivityResources resources = ActivityResources.of(context);
        CameraManager manager = resources.get(CameraManager.class);
        if (manager == null) {
            manager = resources.put(CameraManager.class, new CameraManager());
        }
        return manager;
    }

    /** Opens the back camera, or returns the one already open. */
    public synchronized Camera open() {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("no back camera");
            }
        }
        return camera;
    }

    public synchronized Camera getCamera() {
        return camera;
    }

    @Override
    public synchronized void release() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // not previewing
            }
            camera.release();
            camera = null;
        }
    }
}
