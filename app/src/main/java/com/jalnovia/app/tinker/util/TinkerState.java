package com.jalnovia.app.tinker.util;

/**
 * Whether the app's screens are in the background, so that a patch can be applied (and the
 * process restarted) only while the user does not see it.
 */
public class TinkerState {

    private static volatile boolean background = false;

    public static boolean isBackground() {
        return background;
    }

    public static void setBackground(boolean isBackground) {
        background = isBackground;
    }
}
