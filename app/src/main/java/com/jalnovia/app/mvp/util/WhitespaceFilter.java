/*
 * Input filter that removes space, newline and carriage return from inserted text. The instance is
 * only made through createDefault. filter first checks the whole source for any separator. If
 * there is one, it copies the runs between separators in start..end into a builder.
 */
package com.jalnovia.app.mvp.util;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * 输入框去除空格和换行过滤器
 */
public class WhitespaceFilter implements InputFilter {

    private final char[] separators;

    private WhitespaceFilter(char[] separators) {
        // A null array becomes an empty one, so no char counts as a separator and filter always
        // returns null.
        this.separators = separators != null ? separators : new char[]{};
    }

    public static WhitespaceFilter createDefault() {
        // Only these three chars are removed, so tabs and other whitespace pass through.
        return new WhitespaceFilter(new char[]{' ', '\n', '\r'});
    }

    private boolean isSeparator(char c) {
        for (char separator : this.separators) {
            if (separator == c) {
                return true;
            }
        }
        return false;
    }

    private boolean containsSeparator(CharSequence str) {
        String string = str.toString();
        for (char separator : this.separators) {
            if (string.indexOf(separator) >= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        SpannableStringBuilder builder = null;
        if (containsSeparator(source)) {
            builder = new SpannableStringBuilder();
            int keepOffset = start;

            char c;
            // Example: source "a b\n" with start 0 and end 4 appends "a" at i=1 and "b" at i=3.
            // keepOffset then equals end, so nothing more is appended and the result is "ab".
            for (int i = start; i < end; i++) {
                c = source.charAt(i);
                if (isSeparator(c)) {
                    if (i != keepOffset) {
                        builder.append(source.subSequence(keepOffset, i));
                    }
                    keepOffset = i + 1;
                }
            }

            if (keepOffset < end) {   // append the last "word", if there is one
                builder.append(source.subSequence(keepOffset, end));
            }
        }
        // Null when no separator was found, which an InputFilter uses to keep the source as it is.
        return builder;
    }
}
