/*
 * The preview surface reports its lifecycle through PreviewCallback: the camera opens when the
 * surface is ready and is released when the surface or the view goes away. openCamera and
 * closeCamera keep session, previewing and busy in step, and session is set only after an open has
 * got its camera. A shot chains parameter setup, autofocus, takePicture and a preview restart
 * through camera callbacks, and checks that the session is unchanged before taking the picture.
 */
package com.app.jaf.preview;

import android.app.Fragment;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.jaf.camera.CameraManager;

import java.io.IOException;
import java.util.List;

/**
 * Shows the back camera's preview while its surface exists, and takes pictures for its callback.
 * The callback configures each opened camera and receives each picture. A shot (startPreview or
 * open) focuses, takes the picture and resumes the preview; the fragment is busy until the
 * picture has been handed over.
 */
public class CameraFragment extends Fragment implements PreviewCallback {
    private PreviewSurface surface;
    private CodeTable callback;
    /**
     * Set while a camera is held. A pending shot also compares against it to tell whether the
     * camera was closed or reopened in the meantime.
     */
    private CameraSession session;
    private boolean previewing;
    /**
     * True from the start of a shot until the picture is handed over or a step fails; while set,
     * new shots and focus are refused.
     */
    private boolean busy;

    public void setCallback(CodeTable callback) {
        this.callback = callback;
    }

    public void setCameraCallback(BaseCamera callback) {
        setCallback(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a texture-based preview from API 14 (Ice Cream Sandwich) on, and a surface-based
        // preview before that.
        surface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? new TexturePreview(this) : new SurfacePreview(this);
        FrameLayout root = new FrameLayout(getActivity());
        root.addView(surface.getView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public Context getContext() {
        // The activity serves as the context the preview surface asks for.
        return getActivity();
    }

    @Override
    public void onSurfaceCreated() {
    }

    @Override
    public void onSurfaceReady(int width, int height) {
        openCamera();
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed() {
        closeCamera();
    }

    @Override
    public void onDestroyView() {
        closeCamera();
        super.onDestroyView();
    }

    private void openCamera() {
        // Does nothing if a camera is already held or the fragment is detached, so a second
        // surface-ready call does not open the camera twice.
        if (session != null || getActivity() == null) {
            return;
        }
        try {
            Camera camera = CameraManager.attach(getActivity()).open();
            camera.setDisplayOrientation(90);
            session = new CameraHolder(camera);
            if (callback != null) {
                // The callback receives the camera's current parameters, and its return value is
                // applied before the preview starts.
                camera.setParameters(callback.configureParameters(session, camera.getParameters()));
            }
            surface.bindCamera(camera);
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            // Any failure while opening releases the camera and leaves session null, which
            // startPreview checks after opening.
            closeCamera();
        }
    }

    private void closeCamera() {
        // State is cleared before the camera is released. A shot still focusing then sees a
        // changed session and stops, and the reset busy flag lets the next shot start.
        previewing = false;
        busy = false;
        session = null;
        if (getActivity() != null) {
            CameraManager.attach(getActivity()).release();
        }
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isOpened() {
        return isBusy();
    }

    public boolean isFocusSupported() {
        if (session == null) {
            return false;
        }
        // Reads the parameters from the live camera each time, and reports true only when the auto
        // focus mode is listed.
        List<String> modes = session.getCamera().getParameters().getSupportedFocusModes();
        return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    /** Focuses once on the middle of the picture, if previewing and not taking a shot. */
    public void focus() {
        if (session == null || !previewing || busy) {
            return;
        }
        try {
            // A null callback starts focusing without waiting for the result.
            session.getCamera().autoFocus(null);
        } catch (RuntimeException ignored) {
            // focus is not available right now
        }
    }

    /**
     * Takes a picture for the callback.
     *
     * @throws IllegalStateException without a callback
     */
    public void startPreview() {
        if (callback == null) {
            throw new IllegalStateException("no camera callback");
        }
        if (busy) {
            return;
        }
        // Opens a camera on demand if the surface has not opened one yet; if that fails, no shot
        // starts and busy stays false.
        if (session == null) {
            openCamera();
            if (session == null) {
                return;
            }
        }
        // The callback and session are captured, so a later setCallback or reopen does not
        // redirect this shot's picture.
        final CodeTable target = callback;
        final CameraSession shot = session;
        busy = true;
        try {
            // The callback reconfigures the camera for each shot as well as on open.
            shot.getCamera().setParameters(target.configureParameters(shot, shot.getCamera().getParameters()));
            shot.getCamera().autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera focused) {
                    // A close or reopen during focusing changes session, so the stale shot is
                    // dropped; closeCamera has already reset busy.
                    if (session != shot) {
                        return;
                    }
                    try {
                        focused.takePicture(null, null, new Camera.PictureCallback() {
                            @Override
                            public void onPictureTaken(byte[] data, Camera camera) {
                                // Taking a picture stops the preview. It is restarted here before
                                // the data is handed over, and previewing stays false if the
                                // restart fails.
                                previewing = false;
                                try {
                                    camera.startPreview();
                                    previewing = true;
                                } catch (RuntimeException ignored) {
                                    // the camera went away meanwhile
                                }
                                // busy is cleared before the callback runs, so the callback itself
                                // may start the next shot.
                                busy = false;
                                target.onPictureTaken(shot, data);
                            }
                        });
                    } catch (RuntimeException e) {
                        // A failure in takePicture ends the shot without a picture.
                        busy = false;
                    }
                }
            });
        } catch (RuntimeException e) {
            // A failure in setting parameters or starting autofocus also ends the shot without a
            // picture.
            busy = false;
        }
    }

    /**
     * Same as startPreview: it takes a picture for the callback.
     */
    public void open() {
        startPreview();
    }
}
