package com.renletro.util;

/** Text checks of the reader SDK. */
public class StringHelper {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
