/*
 * Finds GuangdongCity constants by a linear scan over values(), matching trimmed input either
 * against getCode() or against getAreaCode(). The label and description helpers wrap findByCode
 * and turn a miss into an empty string instead of null.
 */
package app.framework.base.util;

import android.text.TextUtils;

import app.framework.base.constants.GuangdongCity;

public class EnumLookup {
    public EnumLookup() {
    }

    public static String getLabelByCode(String code) {
        GuangdongCity chEnum = findByCode(code);
        return chEnum != null ? chEnum.getName() : "";
    }

    public static String getDescByCode(String code) {
        GuangdongCity chEnum = findByCode(code);
        return chEnum != null ? chEnum.getAreaCode() : "";
    }

    public static GuangdongCity findByCode(String code) {
        GuangdongCity chEnum = null;
        // Null or empty input skips the scan and returns null.
        if (!TextUtils.isEmpty(code)) {
            GuangdongCity[] cities = GuangdongCity.values();
            int count = cities.length;

            for(int i = 0; i < count; ++i) {
                GuangdongCity e = cities[i];
                // Matching is exact and case-sensitive after trimming; if codes repeat, the first
                // constant in declaration order wins.
                if (code.trim().equals(e.getCode())) {
                    chEnum = e;
                    break;
                }
            }
        }

        return chEnum;
    }

    public static GuangdongCity findByName(String name) {
        GuangdongCity chEnum = null;
        if (!TextUtils.isEmpty(name)) {
            GuangdongCity[] cities = GuangdongCity.values();
            int count = cities.length;

            for(int i = 0; i < count; ++i) {
                GuangdongCity e = cities[i];
                // Despite the method name, the trimmed input is compared with getAreaCode(), the
                // same value getDescByCode returns.
                if (name.trim().equals(e.getAreaCode())) {
                    chEnum = e;
                    break;
                }
            }
        }

        return chEnum;
    }
}
