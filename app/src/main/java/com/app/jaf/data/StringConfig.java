/*
 * Resolves display text by code from TipModel rows found through TipModelRepository, and falls
 * back to a caller-given default when there is no row or no text. Stored backslash-n pairs become
 * real line breaks. getFormattedString then substitutes [key] placeholders from a map.
 */
package com.app.jaf.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Map;

public class StringConfig {

    private static class InstanceHolder {
        private static final StringConfig INSTANCE = new StringConfig();
    }

    public static StringConfig getInstance() {
        return StringConfig.InstanceHolder.INSTANCE;
    }

    /**
     * 通过{@code code}获取字符串
     *
     * @param code    唯一标识
     * @param default_ 默认值
     * @return 字符串
     */
    public String getString(String code, String default_) {
        String result = default_;
        TipModel tipModel = TipModelRepository.getInstance().findByHshcode(code);
        if (tipModel != null) {
            String s = tipModel.getRemindword();
            if (!TextUtils.isEmpty(s)) {
                // The regex matches a backslash followed by n, so the stored four-character text
                // A, backslash, n, B comes back as A, a line break, then B.
                s = s.replaceAll("\\\\n", "\n");
                result = s;
            }
        }
        return result;
    }

    /**
     * 通过{@code map}匹配字符串,例:getFormattedString("CMSC1I002T1000","这是[a]内容",map)
     * 返回的字符串将把中括号对应的[a]中的内容替换成map中key为a的值
     * @param code 唯一标识
     * @param default_ 默认值
     * @param map 字符串配置
     * @return 字符串
     */
    public String getFormattedString(String code, String default_, @NonNull Map<String, String> map) {
        String string = getString(code, default_);
        // getString already falls back to default_, so this branch keeps default_ unformatted only
        // when both the stored text and default_ are empty. A non-empty default_ is formatted as
        // well.
        String result = default_;
        if (!TextUtils.isEmpty(string)) {
            String formatString = string;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Each [key] is replaced literally: "[n] [item]s left" with n=3 and item=book
                // gives "3 books left". A null map value makes String.replace throw
                // NullPointerException.
                formatString = formatString.replace("[" + entry.getKey() + "]", entry.getValue());
            }
            result = formatString;
        }
        return result;
    }

    /**
     * 根据{@code code}获取指引语
     *
     * @param code    唯一标识
     * @param default_ 默认值
     * @return 字符串
     */
    public String getGuideString(String code, String default_) {
        String result = default_;
        TipModel tipModel = TipModelRepository.getInstance().findByHshcode(code);
        if (tipModel != null) {
            // Same lookup and line-break handling as getString, but it reads the guideword column.
            String s = tipModel.getGuideword();
            if (!TextUtils.isEmpty(s)) {
                s = s.replaceAll("\\\\n", "\n");
                result = s;
            }
        }
        return result;
    }
}
