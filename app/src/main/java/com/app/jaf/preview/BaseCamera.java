/*
 * Bridges CodeTable's session-based callbacks to subclass methods that take a CameraHolder. The
 * final overrides convert the session and forward it to configureParameters(CameraHolder, …) and
 * savePicture.
 */
package com.app.jaf.preview;

import android.content.Context;
import android.hardware.Camera;

/** CodeTable under the names some screens use: CameraHolder sessions, savePicture for pictures. */
public abstract class BaseCamera extends CodeTable {

    public BaseCamera(Context context) {
        super(context);
    }

    /**
     * Subclasses override this overload, not the final session version; by default it defers to
     * CodeTable's implementation with the holder.
     */
    public Camera.Parameters configureParameters(CameraHolder holder, Camera.Parameters parameters) {
        return super.configureParameters(holder, parameters);
    }

    public abstract void savePicture(CameraHolder holder, byte[] data);

    @Override
    public final Camera.Parameters configureParameters(CameraSession session, Camera.Parameters parameters) {
        return configureParameters(holder(session), parameters);
    }

    @Override
    public final void onPictureTaken(CameraSession session, byte[] data) {
        savePicture(holder(session), data);
    }

    private static CameraHolder holder(CameraSession session) {
        // Reuses the session when it already is a CameraHolder, as CameraFragment's sessions are;
        // otherwise it wraps the session's camera in a new holder on each call.
        return session instanceof CameraHolder ? (CameraHolder) session : new CameraHolder(session.getCamera());
    }
}
