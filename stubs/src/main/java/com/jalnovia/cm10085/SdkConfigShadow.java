// Stand-in for the online real-name SDK's native "config" library (libconfig.so, not served) behind
// the project's own util.Http: a Robolectric shadow of Http's natives hosts() and key(), registered for
// every Robolectric run of the app in app's robolectric.properties (Http's System.loadLibrary is a
// no-op there). The SDK's one host is the app.server setting; its key the app.reqKey property.
package com.jalnovia.cm10085;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "util.Http")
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
