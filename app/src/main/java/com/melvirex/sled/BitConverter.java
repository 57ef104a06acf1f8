/*
 * Converts between Java integers and byte arrays in Contract's byte order, which is big-endian, by
 * allocating or wrapping a ByteBuffer exactly as wide as the value.
 */
package com.melvirex.sled;

import android.support.annotation.Keep;

import java.nio.ByteBuffer;

/**
 * 类似.net下的BitConverter
 *
 */
@Keep
public class BitConverter {
    // region Byte
    public static byte[] getBytes(int intValue) {
        return ByteBuffer.allocate(4).order(Contract.BYTE_ORDER).putInt(intValue).array();
    }

    /**
     * Short is a boxed type here, so passing null throws NullPointerException when it is unboxed.
     */
    public static byte[] getBytes(Short shortValue) {
        return ByteBuffer.allocate(2).order(Contract.BYTE_ORDER).putShort(shortValue).array();
    }

    public static byte[] getBytes(Long longValue) {
        return ByteBuffer.allocate(8).order(Contract.BYTE_ORDER).putLong(longValue).array();
    }
    // endregion

    // region Int32
    public static int toInt32(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(Contract.BYTE_ORDER).getInt();
    }

    public static int toInt32(byte[] bytes, int offset) {
        // Reads the four bytes that start at offset, and throws if fewer than four remain; for
        // example, offset 6 in an 8-byte array throws.
        return ByteBuffer.wrap(bytes, offset, 4).order(Contract.BYTE_ORDER).getInt();
    }
    // endregion
}
