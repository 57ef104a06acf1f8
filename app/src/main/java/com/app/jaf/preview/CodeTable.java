package com.app.jaf.preview;

import android.content.Context;
import android.hardware.Camera;

import java.util.List;

/**
 * What a CameraFragment does with its camera: configureParameters sets up each opened camera
 * (the base picks the largest picture size and continuous or automatic focus), and
 * onPictureTaken receives each picture as JPEG bytes.
 */
public abstract class CodeTable {
    protected final Context context;

    public CodeTable(Context context) {
        this.context = context;
    }

    public Camera.Parameters configureParameters(CameraSession session, Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            for (Camera.Size size : sizes) {
                if ((long) size.width * size.height > (long) best.width * best.height) {
                    best = size;
                }
            }
            parameters.setPictureSize(best.width, best.height);
        }
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        return parameters;
    }

    public abstract void onPictureTaken(CameraSession session, byte[] data);
}
