package com.fenravo.dycardidauth.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/** Wraps the request text sent to the server-resource address. */
public class SecureHelper {
    public static String Encrypt(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
