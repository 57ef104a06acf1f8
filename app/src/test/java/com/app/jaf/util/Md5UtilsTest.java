package com.app.jaf.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request signature (p0) rests on md5 of the encrypted parameters, as 32 lowercase hex digits. */
@RunWith(RobolectricTestRunner.class)
public class Md5UtilsTest {

    @Test
    public void md5IsThirtyTwoLowercaseHexDigitsWithLeadingZeros() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        // first byte 0x0c: the leading zero must be kept
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Md5Utils.md5("a"));
    }
}
