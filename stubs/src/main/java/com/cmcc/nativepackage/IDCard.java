// Stand-in for the Huashi reader SDK's Java face (com.cmcc.nativepackage.IDCard, native library
// CMCC_BLUETOOTH_IDCARD over classic Bluetooth). No device is here: a read answers with the card
// that was put on the reader with putCard (text fields as the SDK returns them), else -1. The SDK
// hands the card's photo back decoded to an image in the caller's buffer: here the plain BMP of the
// JniCall stand-in, made from the photo bytes put on the card.
package com.cmcc.nativepackage;

import com.guoguang.jni.JniCall;

public class IDCard {
    static String[] card;
    static byte[] photo;
    static boolean open;

    /** Puts a card on the reader: info as getIdCardInfo returns it, the card's encoded photo (may be null). */
    public static void putCard(String[] info, byte[] photoData) {
        card = info;
        photo = photoData;
    }

    public static int openIDCard(int type, String address, String reserved) {
        open = true;
        return 0;
    }

    public static int initialIDCard() {
        return open ? 0 : -1;
    }

    public static int getIdCardInfo(String[] info, byte[] outPhotoData) {
        return read(info, outPhotoData);
    }

    public static int closeIDCard() {
        open = false;
        return 0;
    }

    static int read(String[] info, byte[] outPhotoData) {
        if (!open || card == null) return -1;
        System.arraycopy(card, 0, info, 0, Math.min(card.length, info.length));
        if (photo != null) JniCall.hxgc_Wlt2Bmp(photo, outPhotoData, 0);
        return 0;
    }
}
