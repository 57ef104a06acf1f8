// Stand-in for the native video-call cloud SDK (lemon, Java face of a JNI library that is not served):
// client state: 2 while logged in.
package com.cyvabex.cloud.lemon;

public class MtcCli {
    public static int Mtc_CliGetState() {
        return MtcApi.sLoggedIn ? 2 : 0;
    }

    public static int Mtc_CliNetworkChanged(int type) {
        return 0;
    }

    public static int Mtc_CliWakeup(boolean wakeup) {
        return 0;
    }
}
