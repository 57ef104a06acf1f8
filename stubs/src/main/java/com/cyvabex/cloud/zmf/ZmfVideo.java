// Stand-in for the native video-call cloud SDK media engine (zmf, Java face of a JNI library that is not served):
// camera capture and renders; renders are plain SurfaceViews and every call succeeds.
package com.cyvabex.cloud.zmf;

import android.content.Context;
import android.view.SurfaceView;

public class ZmfVideo {
    public static int initialize(Context context) {
        return 0;
    }

    public static int terminate() {
        return 0;
    }

    public static String CaptureFront() {
        return "front";
    }

    public static String CaptureBack() {
        return "back";
    }

    public static void captureSetScreenOrientation(int angle) {
    }

    public static int captureStart(String captureId, int width, int height, int fps) {
        return 0;
    }

    public static int captureStopAll() {
        return 0;
    }

    public static SurfaceView renderNew(Context context) {
        return new SurfaceView(context);
    }

    public static int renderStart(SurfaceView view) {
        return 0;
    }

    public static int renderStop(SurfaceView view) {
        return 0;
    }

    public static int renderAdd(SurfaceView view, String renderId, int sourceType, int mode) {
        return 0;
    }

    public static int renderRemoveAll(SurfaceView view) {
        return 0;
    }

    public static int renderRotate(SurfaceView view, int angle) {
        return 0;
    }

    public static int renderReplace(SurfaceView view, String from, String to) {
        return 0;
    }
}
