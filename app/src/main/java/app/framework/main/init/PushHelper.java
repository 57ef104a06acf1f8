/*
 * Initializes SDKInitializer with the application context taken from the given context.
 */
package app.framework.main.init;

import android.content.Context;

import com.melvirex.common.util.SDKInitializer;

public class PushHelper {

    public static void init(Context appContext) {
        SDKInitializer.initialize(appContext.getApplicationContext());
    }
}
