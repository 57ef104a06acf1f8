// Stand-in for the native video-call cloud SDK media engine (zmf, Java face of a JNI library that is not served):
// observer registration; the stand-in sends no notifications.
package com.cyvabex.cloud.zmf;

public class Zmf {
    public static void addObserver(ZmfObserver observer) {
    }
}
