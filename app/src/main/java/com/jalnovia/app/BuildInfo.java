/*
 * Build facts kept as mutable statics: patching switched off, version 2.19.6_1 with code 91, and a
 * full name that joins both and adds a suffix.
 */
package com.jalnovia.app;

public class BuildInfo {
    public static boolean patchEnabled = false;

    public static String versionName = "2.19.6_1";

    public static int versionCode = 91;

    public static String baseApkNote = "I am the base apk";

    public static String fullVersionName = "2.19.6_1.91-0711175201";

    public static String buildScope = "all";
}
