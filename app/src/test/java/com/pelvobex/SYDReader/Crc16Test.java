package com.pelvobex.SYDReader;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The SYD reader's frames are checked with CRC-16 (polynomial 0x1021, start 0). */
public class Crc16Test {

    @Test
    public void crcOfTheCheckStringAndOfAPrefix() {
        byte[] data = "123456789".getBytes();
        assertEquals(0x31C3, Crc16.crc16(data, data.length));
        // only the first length bytes count
        assertEquals(Crc16.crc16("1234".getBytes(), 4), Crc16.crc16(data, 4));
    }
}
