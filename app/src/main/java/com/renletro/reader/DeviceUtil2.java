package com.renletro.reader;

import android.content.Context;
import android.provider.Settings;

/** The phone's id as hex text (the Android id). */
public class DeviceUtil2 {
    public static String deviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "0000000000000000" : id;
    }
}
