// Stand-in for the native video-call cloud SDK media engine (zmf, Java face of a JNI library that is not served):
// the engine notification callback.
package com.cyvabex.cloud.zmf;

import org.json.JSONObject;

public interface ZmfObserver {
    void handleNotification(int type, JSONObject json);
}
