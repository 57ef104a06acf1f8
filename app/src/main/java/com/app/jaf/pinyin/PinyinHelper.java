/*
 * Holds one pinyin4j output format, set to lower case without tones, and converts text one char at
 * a time through it.
 */
package com.app.jaf.pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Turns Chinese text into toneless lower-case pinyin ("广州" as "guangzhou"). */
public final class PinyinHelper {
    private static final PinyinHelper INSTANCE = new PinyinHelper();
    /**
     * Configured once in the constructor and only read afterwards; the single shared instance uses
     * it for every conversion.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    /** Each Chinese character as its first reading; other characters stay as they are. */
    public String toPinyin(String text) {
        // Null input gives an empty string rather than an exception.
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j gives several readings for a character with more than one pronunciation
                // and null for non-Chinese characters; the exception comes from the output format
                // settings and is treated as no reading.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                readings = null;
            }
            if (readings != null && readings.length > 0) {
                // Only the first listed reading is kept, and readings are joined with no
                // separator; letters, digits and spaces pass through unchanged.
                out.append(readings[0]);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
