// Stand-in for the native video-call cloud SDK (lemon, Java face of a JNI library that is not served):
// call-center queue. A create is accepted and answered with MtcCcCreateOkNotification.
package com.cyvabex.cloud.lemon;

import android.content.Intent;

public class MtcCc {
    public static int Mtc_CcCreate(long cookie, String number, boolean video, String serviceId, String info) {
        Intent intent = new Intent("MtcCcCreateOkNotification");
        intent.putExtra("extra_cookie", (int) cookie);
        intent.putExtra("extra_info", "{\"MtcConfUriKey\":\"conf:" + number + "\"}");
        MtcApi.post(intent);
        return 0;
    }

    public static int Mtc_CcGetWaitCount() {
        return 0;
    }
}
