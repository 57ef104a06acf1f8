/*
 * Text style presets, each a four-slot Object array holding a color, two floats and an int, boxed
 * automatically. The first slot holds a color resource id in every preset except plainStyle, which
 * holds the color value Color.WHITE; both are Integers, so a reader cannot tell them apart by
 * type.
 */
package com.jalnovia.app.mvp.config;

import android.graphics.Color;

import com.jalnovia.app.R;

@SuppressWarnings("WeakerAccess")
public class StyleConfig {
    /**
     *  标题文本
     */
    public static final Object[] titleStyle = new Object[]{R.color.bc, 13f, 0.35f, Color.WHITE};
    /**
     * The only preset whose last slot is 5 instead of Color.WHITE.
     */
    public static final Object[] subtitleStyle = new Object[]{R.color.bh, 12f, 0.65f, 5};

    public static final Object[] plainStyle = new Object[]{Color.WHITE, 13f, 0.35f, Color.WHITE};

    public static final Object[] captionStyle = new Object[]{R.color.bc, 13f, 0.65f, Color.WHITE};
    public static final Object[] hintStyle = new Object[]{R.color.bi, 13f, 0.65f, Color.WHITE};
    public static final Object[] badgeStyle = new Object[]{R.color.b8, 13f, 0.65f, Color.WHITE};

    public static final Object[] bigTitleStyle = new Object[]{R.color.bc, 18f, 1.0f, Color.WHITE};

    public static final Object[] bodyStyle = new Object[]{R.color.bc, 14f, 0.35f, Color.WHITE};
}
