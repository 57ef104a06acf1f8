/*
 * Holds version code 91 as a boxed Integer constant.
 */
package com.jalnovia.app;

public final class AppVersion {

    public final static Integer versionCode = 91;
}
