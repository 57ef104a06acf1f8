// Stand-in for the native request-key library's Java face com.app.myjni.AppNativeUtil (not
// served): the shared request key (CryptoUtils.key) is the system property app.reqKey, default
// "localkey", the same setting the backend replacement reads.
package com.app.myjni;

import android.content.Context;

public class AppNativeUtil {
    private static String key() {
        return System.getProperty("app.reqKey", "localkey");
    }

    public String buildReqKey(Context context) {
        return key();
    }

    public String buildTestReqKey(Context context) {
        return key();
    }
}
