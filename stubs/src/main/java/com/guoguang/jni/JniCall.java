// Stand-in for the Huaxu reader's native photo decoder face (com.guoguang.jni.JniCall). The
// native library is not here: decoding a WLT photo reports failure (-1).
package com.guoguang.jni;

public class JniCall {
    public static int hxgc_Wlt2Bmp(byte[] wlt, byte[] bmp, int mode) {
        return -1;
    }
}
