package com.evledex.dzfs.common.utils;

/**
 * 单位换算
 */
public class DensityUtils {
    /**
     * 厘米转为磅(PDF 单位)：1 英寸 = 2.54 厘米 = 72 磅
     */
    public static float cmToPound(float cm) {
        return cm * 72f / 2.54f;
    }
}
