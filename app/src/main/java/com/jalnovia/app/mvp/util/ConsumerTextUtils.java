package com.jalnovia.app.mvp.util;

import android.content.Context;

import com.jalnovia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts of a customer record: its groups and its precondition tags.
 */
public class ConsumerTextUtils {

    /** The separator the group picker splits the names with. */
    public static final String SEPARATOR = "，";

    /**
     * The group names joined by "，"; "" for none.
     */
    public static String formatLabels(List<String> labels) {
        StringBuilder sb = new StringBuilder();
        if (labels != null) {
            for (String label : labels) {
                if (label == null || label.isEmpty()) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(SEPARATOR);
                }
                sb.append(label);
            }
        }
        return sb.toString();
    }

    /**
     * The tags of the flags that equal 1, in the order isaccepre, ismobpre, isphopre, joined by
     * "，".
     */
    public static String formatPreconditions(Context context, int isaccepre, int ismobpre, int isphopre) {
        List<String> tags = new ArrayList<>();
        if (isaccepre == 1) {
            tags.add(context.getString(R.string.eg));
        }
        if (ismobpre == 1) {
            tags.add(context.getString(R.string.ef));
        }
        if (isphopre == 1) {
            tags.add(context.getString(R.string.ed));
        }
        return formatLabels(tags);
    }
}
