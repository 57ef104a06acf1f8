/*
 * Input filter that strips emoji characters from text as it is typed or pasted. filter scans the
 * inserted range one char at a time, and also tries two-char pairs, against EMOJI_PATTERN. It
 * copies the text between matches into a new builder, and returns the source unchanged when the
 * pattern finds nothing in it.
 */
package com.jalnovia.app.mvp.util;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 去除输入Emoji表情过滤器
 */
public class EmojiFilter implements InputFilter {

  /**
   * Each alternative describes one emoji. filter only ever tests one char or a two-char pair
   * against it with matches.
   */
  public static final Pattern EMOJI_PATTERN = Pattern.compile(
          "(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)",
          Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    private boolean containsEmoji(CharSequence source) {
        return EMOJI_PATTERN.matcher(source).find();
    }

    private boolean matchesEmoji(CharSequence source) {
        return EMOJI_PATTERN.matcher(source).matches();
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        SpannableStringBuilder builder = null;
        // The quick check scans the whole source, not just start..end. A match anywhere makes the
        // loop rebuild the start..end range.
        if (containsEmoji(source)) {
            builder = new SpannableStringBuilder();
            int keepOffset = start;

            char c;
            // Example: for source "ab" plus a matching pair at 2..3 plus "c", with start 0 and end
            // 5, "ab" is appended at i=2. i then skips to 3 and keepOffset becomes 4, and the
            // trailing "c" is appended after the loop, giving "abc".
            for (int i = start; i < end; i++) {
                c = source.charAt(i);
                String character = String.valueOf(c);
                if (matchesEmoji(character)) {
                    if (i != keepOffset) builder.append(source.subSequence(keepOffset, i));
                    keepOffset = i + 1;
                } else if (i + 1 < end && matchesEmoji(source.subSequence(i, i + 2))) {
                    if (i != keepOffset) builder.append(source.subSequence(keepOffset, i));
                    i += 1;
                    keepOffset = i + 1;
                }
            }

            if (keepOffset < end) {   // append the last "word", if there is one
                builder.append(source.subSequence(keepOffset, end));
            }
        }
        // Returning the source unchanged tells the text view to keep the input as it is.
        return builder != null ? builder : source;
    }
}
