// Stand-in for the native video-call cloud SDK (lemon, Java face of a JNI library that is not served):
// an int out-parameter.
package com.cyvabex.cloud.lemon;

public class MtcNumber {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
