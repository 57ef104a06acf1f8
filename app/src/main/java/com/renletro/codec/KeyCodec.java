package com.renletro.codec;

import java.util.Arrays;

/** The access key as the 16-byte session key. */
public class KeyCodec {
    public static byte[] encode(String key) {
        return Arrays.copyOf(CryptoUtil.toBytes(key), 16);
    }
}
