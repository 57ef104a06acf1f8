// Stand-in for the native video-call cloud SDK media engine (zmf, Java face of a JNI library that is not served):
// audio devices; every call succeeds.
package com.cyvabex.cloud.zmf;

import android.content.Context;

public class ZmfAudio {
    public static int initialize(Context context) {
        return 0;
    }

    public static int terminate() {
        return 0;
    }

    public static int outputStart(String deviceId, int sampleRateHz, int channels) {
        return 0;
    }

    public static int inputStart(String deviceId, int sampleRateHz, int channels, int aec, int agc) {
        return 0;
    }

    public static int outputStopAll() {
        return 0;
    }

    public static int inputStopAll() {
        return 0;
    }
}
