/*
 * Works as an Android InputFilter. Each edit is weighed against the room left, and the inserted
 * text is kept, cut short or dropped.
 */
package com.jalnovia.app.mvp.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps a text at a length in which every Chinese (non-ASCII) character counts 2 and every other
 * character 1.
 */
public class ChineseLengthFilter implements InputFilter {

    private final int maxLength;

    public ChineseLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    static int weight(char c) {
        return c > 0x7f ? 2 : 1;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Weighs only the text that survives the edit, skipping the range dstart..dend being
        // replaced.
        int kept = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                kept += weight(dest.charAt(i));
            }
        }
        int room = maxLength - kept;
        if (room <= 0) {
            return "";
        }
        int used = 0;
        // For example, with maxLength 10 and a kept "abcd" weighing 4, the room is 6. "中文字" uses 6
        // and returns null, so it is kept whole. "中文字x" reaches 7 at x and is cut to "中文字".
        for (int i = start; i < end; i++) {
            used += weight(source.charAt(i));
            if (used > room) {
                return source.subSequence(start, i);
            }
        }
        return null;
    }
}
