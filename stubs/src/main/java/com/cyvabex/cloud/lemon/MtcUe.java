// Stand-in for the native video-call cloud SDK (lemon, Java face of a JNI library that is not served):
// the own user URI.
package com.cyvabex.cloud.lemon;

public class MtcUe {
    public static String Mtc_UeGetUri() {
        return "sip:self";
    }
}
