package com.jalnovia.app;

public class BaseBuildInfo {
    // we won't change this file with tinker patch
    public static String tinkerNotice = "I won't change with tinker patch!";

    /**
     * Same value as BuildInfo.fullVersionName in this base build.
     */
    public static String baseVersionName = "2.19.6_1.91-0711175201";
}
