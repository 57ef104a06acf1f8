package com.pelvobex.SYDReader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The data units of a frame by type ("0101" encrypted command, "0102" plain, "0201" result...).
 * Written as units of 2-byte length (little-endian, with the 4 head bytes), 2-byte type
 * (little-endian) and value; toString gives them as hex text.
 */
public class PduFields {
    public final Map<String, byte[]> values = new LinkedHashMap<String, byte[]>();

    public void add(String type, byte[] value) {
        values.put(type, value);
    }

    public boolean contains(String type) {
        return values.containsKey(type);
    }

    public byte[] getValue(String type) {
        return values.get(type);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, byte[]> e : values.entrySet()) {
            int len = e.getValue().length + 4;
            sb.append(String.format("%02X%02X", len & 0xff, (len >> 8) & 0xff));
            sb.append(e.getKey().substring(2, 4)).append(e.getKey().substring(0, 2));
            for (byte b : e.getValue()) sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
