package com.app.jaf.util;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

import java.text.DecimalFormat;

/** Number formats for amounts and an input filter for decimal amounts. */
public final class NumberUtils {
    /** Two-digit integers: 5 as "05". */
    public static final DecimalFormat twoDigitFormat = new DecimalFormat("00");
    /** At most one decimal: 12.5 as "12.5", 1250.0 as "1250". */
    public static final DecimalFormat oneDigitFormat = new DecimalFormat("0.#");

    private NumberUtils() {
    }

    /** Two decimals: 12.5 as "12.50". A new format each call, since formats are not thread-safe. */
    public static DecimalFormat getTwoDecimalFormat() {
        return new DecimalFormat("0.00");
    }

    /** Lets only an unsigned decimal with at most digits places after the point be typed. */
    public static InputFilter createDecimalFilter(final int digits) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                if (result.isEmpty()) {
                    return null;
                }
                String pattern = digits > 0 ? "\\d*(\\.\\d{0," + digits + "})?" : "\\d*";
                return result.matches(pattern) ? null : "";
            }
        };
    }

    public static void setDecimalInput(EditText editText, int digits) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{createDecimalFilter(digits)});
    }
}
