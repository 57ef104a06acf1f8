package com.renletro.codec;

import com.fenravo.dycardidauth.IDCfengduan;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * The 256-byte text block of an ID card (UTF-16LE): name 30, gender 2, nation 4, birthday 16,
 * address 70, number 36, issuing office 30, valid from 16, valid to 16 bytes.
 */
public class IdentityParser {
    private static final String[] KEYS = {"ID_NAME", "ID_GENDER", "ID_NATION", "ID_BIRTHDAY", "ID_ADDRESS",
            "ID_NUMBER", "ID_ASSIGN_ORG", "ID_VALID_FROM", "ID_VALID_TO"};
    private static final int[] LENGTHS = {30, 2, 4, 16, 70, 36, 30, 16, 16};

    public static Map<String, String> parse(byte[] text, Map<String, String> into) {
        Map<String, String> map = into != null ? into : new HashMap<String, String>();
        int offset = 0;
        for (int i = 0; i < KEYS.length; i++) {
            map.put(KEYS[i], new String(text, offset, LENGTHS[i], Charset.forName("UTF-16LE")).trim());
            offset += LENGTHS[i];
        }
        map.put("ID_GENDER_NAME", "1".equals(map.get("ID_GENDER")) ? "男" : "2".equals(map.get("ID_GENDER")) ? "女" : "未知");
        try {
            IDCfengduan names = new IDCfengduan();
            names.set_NATION_Code(map.get("ID_NATION"));
            map.put("ID_NATION_NAME", names.get_NATION_CName());
        } catch (RuntimeException unknownCode) {
            map.put("ID_NATION_NAME", map.get("ID_NATION"));
        }
        return map;
    }
}
