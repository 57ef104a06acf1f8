package com.pelvobex.protocol;

import java.io.ByteArrayOutputStream;

/** Collects the bytes of a frame: raw bytes, or hex text ("0101") as the bytes it spells. */
final class PduCipher {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    void reset() {
        out.reset();
    }

    void append(byte[] data) {
        if (data != null) out.write(data, 0, data.length);
    }

    void append(String hex) {
        if (hex == null) return;
        for (int i = 0; i + 1 < hex.length(); i += 2) out.write(Integer.parseInt(hex.substring(i, i + 2), 16));
    }

    byte[] toByteArray() {
        return out.toByteArray();
    }
}
