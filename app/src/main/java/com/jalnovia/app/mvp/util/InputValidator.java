package com.jalnovia.app.mvp.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Map;

import app.framework.base.helper.ToastHelper;

/**
 * Checks of form fields, number formatting, and the text forms of request parameters used in logs.
 */
public class InputValidator {

    /**
     * True when the field holds text other than blanks; otherwise shows the field's hint (or a
     * general prompt) and returns false.
     */
    public static boolean isFilled(TextView view) {
        if (view != null && !TextUtils.isEmpty(view.getText().toString().trim())) {
            return true;
        }
        CharSequence hint = view == null ? null : view.getHint();
        ToastHelper.getInstance().showLong(TextUtils.isEmpty(hint) ? "请填写完整信息" : hint.toString());
        return false;
    }

    public static boolean checkNotEmpty(TextView view) {
        return isFilled(view);
    }

    public static boolean isNotEmpty(TextView view) {
        return isFilled(view);
    }

    public static boolean validate(TextView view) {
        return isFilled(view);
    }

    /**
     * The number in the text formatted with the DecimalFormat pattern (half-up), e.g.
     * ("12.345", "0.00") gives "12.35"; empty or non-numeric text gives 0 in that pattern.
     */
    public static String formatNumber(String value, String pattern) {
        double number = 0d;
        if (!TextUtils.isEmpty(value)) {
            try {
                number = Double.parseDouble(value.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }

    /**
     * Count and colour of an ordered item, e.g. "数量：2  颜色：黑色".
     */
    public static String formatSpec(Context context, int num, String colorName) {
        return "数量：" + num + "  颜色：" + (colorName == null ? "" : colorName);
    }

    /** key=value pairs joined by "&". */
    public static String mapToString(Map<String, ?> params) {
        return join(params, false);
    }

    public static String format(Map<String, ?> params) {
        return join(params, false);
    }

    public static String formatParams(Map<String, ?> params) {
        return join(params, false);
    }

    public static String signParams(Map<String, ?> params) {
        return join(params, false);
    }

    /** key=value pairs, URL-encoded (UTF-8), joined by "&". */
    public static String encodeParams(Map<String, ?> params) {
        return join(params, true);
    }

    public static String toJson(Map<String, ?> params) {
        return new Gson().toJson(params);
    }

    private static String join(Map<String, ?> params, boolean encode) {
        if (params == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
            if (encode) {
                try {
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                sb.append(entry.getKey()).append('=').append(value);
            }
        }
        return sb.toString();
    }
}
