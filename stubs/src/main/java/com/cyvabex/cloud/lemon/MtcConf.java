// Stand-in for the native video-call cloud SDK (lemon, Java face of a JNI library that is not served):
// conference room. Joining gives room id 1 and posts MtcConfJoinOkNotification with no participants.
package com.cyvabex.cloud.lemon;

import android.content.Intent;

public class MtcConf {
    public static int Mtc_ConfJoinEx(String confUri, int mediaOption, String displayName, int flags, String password) {
        Intent intent = new Intent("MtcConfJoinOkNotification");
        intent.putExtra("extra_info", "{\"MtcConfIdKey\":1,\"MtcConfPartpLstKey\":[]}");
        MtcApi.post(intent);
        return 1;
    }

    public static int Mtc_ConfLeave(int confId) {
        return 0;
    }

    public static String Mtc_ConfGetStatistics(int confId, String name, String param) {
        return "";
    }

    public static int Mtc_ConfSetVideoCapture(int confId, String captureId) {
        return 0;
    }

    public static int Mtc_ConfStartSend(int confId, int mediaOption) {
        return 0;
    }

    public static int Mtc_ConfCommand(int confId, String command, String param) {
        return 0;
    }
}
