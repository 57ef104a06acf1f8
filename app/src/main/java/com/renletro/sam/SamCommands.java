package com.renletro.sam;

/** SAM session parameters sent with the login of the "unicom_china" account. */
public class SamCommands {
    static byte protocol, keyType, level, mode, slot;
    static byte[] serial = new byte[0], deviceId = new byte[0], timestampBlock = new byte[0];

    public static void setProtocol(byte v) { protocol = v; }
    public static void setKeyType(byte v) { keyType = v; }
    public static void setLevel(byte v) { level = v; }
    public static void setMode(byte v) { mode = v; }
    public static void setSlot(byte v) { slot = v; }
    public static void setSerial(byte[] v) { serial = v; }
    public static void setDeviceId(byte[] v) { deviceId = v; }
    public static void setTimestampBlock(byte[] v) { timestampBlock = v; }

    /** protocol, keyType, level, mode, slot, then serial, deviceId and timestamp, each after its length byte. */
    public static byte[] session() {
        byte[] out = new byte[5 + 3 + serial.length + deviceId.length + timestampBlock.length];
        out[0] = protocol; out[1] = keyType; out[2] = level; out[3] = mode; out[4] = slot;
        int p = 5;
        for (byte[] b : new byte[][]{serial, deviceId, timestampBlock}) {
            out[p++] = (byte) b.length;
            System.arraycopy(b, 0, out, p, b.length);
            p += b.length;
        }
        return out;
    }
}
