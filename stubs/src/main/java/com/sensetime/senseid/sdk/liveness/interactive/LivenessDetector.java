// Stand-in for the SenseTime interactive liveness SDK's detector (not served; its face model and
// camera pipeline are native). A plain stand-in: no face is checked here, a check answers with the
// result code and face image put in with putResult (nothing put: TIMEOUT).
package com.sensetime.senseid.sdk.liveness.interactive;

import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

public class LivenessDetector {
    public interface OnLivenessListener {
        void onFinished(ResultCode code, byte[] faceImage);
    }

    static ResultCode code;
    static byte[] image;

    public static void putResult(ResultCode resultCode, byte[] faceImage) {
        code = resultCode;
        image = faceImage;
    }

    /** Reports the result on the main thread. */
    public void start(final OnLivenessListener listener) {
        final ResultCode c = code == null ? ResultCode.TIMEOUT : code;
        final byte[] i = image;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinished(c, i);
            }
        });
    }

    public void stop() {
    }
}
