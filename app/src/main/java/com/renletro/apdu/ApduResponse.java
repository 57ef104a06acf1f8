package com.renletro.apdu;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * A reader or SAM server frame: cmd, p1, status, 2-byte big-endian data length, data. The same
 * frame goes to the reader, to the SAM server and back.
 */
public class ApduResponse {
    private byte cmd, p1, status;
    private byte[] data = new byte[0];

    public ApduResponse setCmd(byte cmd) { this.cmd = cmd; return this; }

    public ApduResponse setP1(byte p1) { this.p1 = p1; return this; }

    public ApduResponse setStatus(byte status) { this.status = status; return this; }

    public ApduResponse setData(byte... data) { this.data = data == null ? new byte[0] : data; return this; }

    public ApduResponse build() { return this; }

    public byte cmd() { return cmd; }

    public byte p1() { return p1; }

    public int status() { return status; }

    public byte[] data() { return data; }

    public int length() { return 5 + data.length; }

    public byte[] raw() {
        byte[] raw = new byte[5 + data.length];
        raw[0] = cmd;
        raw[1] = p1;
        raw[2] = status;
        raw[3] = (byte) (data.length >> 8);
        raw[4] = (byte) data.length;
        System.arraycopy(data, 0, raw, 5, data.length);
        return raw;
    }

    /** Parses one frame; null when raw is shorter than its header and length say. */
    public static ApduResponse parse(byte[] raw) {
        if (raw == null || raw.length < 5) return null;
        int len = ((raw[3] & 0xff) << 8) | (raw[4] & 0xff);
        if (raw.length < 5 + len) return null;
        return new ApduResponse().setCmd(raw[0]).setP1(raw[1]).setStatus(raw[2]).setData(Arrays.copyOfRange(raw, 5, 5 + len));
    }

    public static ApduResponse read(DataInputStream in) throws IOException {
        byte[] head = new byte[5];
        in.readFully(head);
        byte[] raw = Arrays.copyOf(head, 5 + (((head[3] & 0xff) << 8) | (head[4] & 0xff)));
        in.readFully(raw, 5, raw.length - 5);
        return parse(raw);
    }
}
