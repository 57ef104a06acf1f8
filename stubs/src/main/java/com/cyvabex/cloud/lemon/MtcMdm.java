// Stand-in for the native video-call cloud SDK (lemon, Java face of a JNI library that is not served):
// media device settings with fixed values.
package com.cyvabex.cloud.lemon;

public class MtcMdm {
    public static int Mtc_MdmAnSetBitrateMode(int mode) {
        return 0;
    }

    public static String Mtc_MdmGetAndroidAudioInputDevice() {
        return "mic";
    }

    public static String Mtc_MdmGetAndroidAudioOutputDevice() {
        return "speaker";
    }

    public static int Mtc_MdmGetAndroidAudioMode() {
        return 0;
    }

    public static boolean Mtc_MdmGetOsAec() {
        return false;
    }

    public static boolean Mtc_MdmGetOsAgc() {
        return false;
    }

    public static String Mtc_MdmGetMmpVersion() {
        return "";
    }

    public static void Mtc_MdmGetCaptureParms(MtcNumber width, MtcNumber height, MtcNumber fps) {
        width.setValue(640);
        height.setValue(480);
        fps.setValue(15);
    }
}
