// Stand-in for the Huashi reader SDK's USB/OTG face (com.cmcc.nativepackage.UsbIDCard). It reads the
// card put on the reader with IDCard.putCard; OTG presence and permission are settable.
package com.cmcc.nativepackage;

import android.content.Context;

public class UsbIDCard {
    public static boolean otgPresent = true;
    public static boolean permission = true;

    public static void setContext(Context context) {
    }

    public static int isOTGDevice() {
        return otgPresent ? 0 : -1;
    }

    public static int getDevicePermission() {
        return permission ? 0 : -1;
    }

    public static int openIDCard(int portType, String a, String b) {
        if (!otgPresent) return -1;
        IDCard.open = true;
        return 0;
    }

    public static int initialIDCard() {
        return IDCard.initialIDCard();
    }

    public static int getIdCardInfo(String[] info, byte[] outPhotoData) {
        return IDCard.read(info, outPhotoData);
    }

    public static int closeIDCard() {
        return IDCard.closeIDCard();
    }
}
