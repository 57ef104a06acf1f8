package com.solnevia.channelassistant_sdk.logic;

import android.content.Context;

/**
 * dp 与 px 换算(四舍五入)
 */
public class MyDrawableUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
