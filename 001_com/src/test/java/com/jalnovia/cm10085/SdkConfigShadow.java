package com.jalnovia.cm10085;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import util.Http;

/**
 * Stands in, for the tests, for the SDK's native config library behind the project's own
 * util.Http (its natives have no body here, and Http is the project's file, so a shadow gives
 * them one): the SDK's one host is the app.server setting.
 */
@Implements(Http.class)
public class SdkConfigShadow {
    @Implementation
    protected static String hosts() {
        return System.getProperty("app.server");
    }

    @Implementation
    protected static String key() {
        return System.getProperty("app.reqKey", "localkey");
    }
}
