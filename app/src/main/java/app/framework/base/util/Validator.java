/*
 * Lenient parsing of numeric text with fallback values, pattern checks for phone and ID numbers,
 * URL encoding, and a lookup from a status value to resource IDs. Null or empty input never
 * throws: the parsers return their fallback, the checks return false and urlEncode returns an
 * empty string.
 */
package app.framework.base.util;

import android.text.TextUtils;

import com.jalnovia.app.R;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class Validator {

    /**
     * 验证转换Double
     */
    public static Double parseDouble(String txt, Double defValue) {
        // Null, empty or unparsable text gives defValue. Surrounding whitespace is trimmed before
        // parsing.
        if (TextUtils.isEmpty(txt)) {
            return defValue;
        } else {
            try {
                return Double.parseDouble(txt.trim());
            } catch (Exception ignored) {
                return defValue;
            }
        }
    }

    /**
     * 验证转换Integer
     */
    public static Integer parseInteger(String txt, Integer defValue) {
        if (!TextUtils.isEmpty(txt)) {
            try {
                // Overflowing or decimal text such as "3000000000" or "12.5" throws here and
                // yields defValue.
                return Integer.parseInt(txt.trim());
            } catch (Exception ignored) {
            }
        }
        return defValue;
    }

    /**
     * 验证转换Long
     */
    public static Long parseLong(String txt) {
        if (TextUtils.isEmpty(txt)) {
            // Empty or unparsable text gives 0, so callers cannot tell it apart from a literal
            // "0".
            return new Long(0);
        } else {
            try {
                return Long.parseLong(txt.trim());
            } catch (Exception ignored) {
                return new Long(0);
            }
        }
    }

    /**
     * 判断号码是否属于指定号段
     */
    public static boolean isTelecomPhone(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return false;
        } else {
            // The trimmed text must be 1, then one of the listed two-digit pairs, then eight
            // digits: 11 digits in all.
            String regex = "^1(34|35|36|37|38|39|47|50|51|52|57|58|59|82|83|84|87|88|78|98)[0-9]{8}$";
            return Pattern.matches(regex, txt.trim());
        }
    }

    /**
     * 判断是否为手机号码
     */
    public static boolean isMobilePhone(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return false;
        } else {
            // The trimmed text must be 1, then one character from the bracketed class, then nine
            // digits.
            String regex = "^[1][3,4,5,6,7,8,9][0-9]{9}$";
            return Pattern.matches(regex, txt.trim());
        }
    }

    /**
     * 判断去掉空格后长度是否为11位
     */
    public static boolean hasValidLength(String txt) {
        // Only spaces are removed before counting, and digits are not checked, so "138 0013 8000"
        // passes.
        return !TextUtils.isEmpty(txt) && txt.replaceAll(" ", "").length() == 11;
    }

    public static boolean isIdCard(String idcard) {
        if (TextUtils.isEmpty(idcard)) {
            return false;
        } else {
            // 18 characters: a nonzero digit and five digits, a year starting 18, 19 or 20, a
            // month from 01 to 12, a day pattern, three digits, and a final digit or X/x.
            String regex = "^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
            return Pattern.matches(regex, idcard.trim());
        }
    }

    /**
     * 实现URL编码
     */
    public static String urlEncode(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return "";
        }
        try {
            // Spaces become "+" and non-ASCII text is percent-encoded from its UTF-8 bytes.
            return URLEncoder.encode(txt, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }
    }


    public static int getStatusResource(Integer status,int sourceTyp){
        // Type 1 picks one of two drawables, with null and 0 sharing one; type 2 picks one of
        // three strings for null, 0 and any other value; any other type returns -1.
        if(sourceTyp == 1){
            if(status == null || status == 0){
                return R.drawable.a20;
            }else {
                return R.drawable.a1z;
            }
        }else if(sourceTyp == 2){
            if(status == null){
                return R.string.em;
            }else{
                if(status == 0){
                    return R.string.el;
                }else{
                    return R.string.ek;
                }
            }
        }else{
            return -1;
        }
    }
}
