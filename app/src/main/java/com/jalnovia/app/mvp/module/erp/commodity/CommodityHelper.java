/*
 * Formats price strings for display and holds a two-slot set of static refresh flags, which
 * screens raise after shelf or price changes and which each list consumes once to decide whether
 * to reload.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.text.TextUtils;

import app.framework.base.util.Validator;

import com.app.jaf.util.NumberUtils;

public class CommodityHelper {

    /**
     * 格式化价格
     */
    public static String formatPrice(String price) {
        // Null or empty input gives the placeholder text; any other text is parsed with a 0.0
        // fallback before formatting, so unparseable input formats as zero.
        if (TextUtils.isEmpty(price)) {
            return "暂无";
        } else {
            return NumberUtils.getTwoDecimalFormat().format(Validator.parseDouble(price, 0.0));
        }
    }


    /**
     * 上下架或定价后，用来标识各列表是否需要刷新数据
     */
    private static boolean[] refreshFlags = {false, false};

    public static void setAllRefresh(boolean refresh) {
        for (int i = 0; i < refreshFlags.length; i++) {
            refreshFlags[i] = refresh;
        }
    }

    /**
     * Returns true at most once for each time a slot is raised, because a set flag is cleared as
     * it is read; an out-of-range index returns false.
     */
    public static boolean consumeRefresh(int index) {
        if (index < 0 || index >= refreshFlags.length) {
            return false;
        }

        if (refreshFlags[index]) {
            refreshFlags[index] = false;
            return true;
        }

        return false;
    }
}
