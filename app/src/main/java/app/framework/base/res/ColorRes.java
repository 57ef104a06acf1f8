package app.framework.base.res;

import com.jalnovia.app.R;

/**
 * Colour resources of the framework's text styles.
 */
public final class ColorRes {

    public static final int color_999999 = R.color.color_999999;

    public static final int color_333333 = R.color.color_333333;

    private ColorRes() {
    }
}
