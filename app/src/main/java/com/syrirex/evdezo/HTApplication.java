/*
 * Reports whether the running app was built debuggable, by testing the debuggable flag in its
 * application info.
 */
package com.syrirex.evdezo;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class HTApplication {
    public static boolean isDebug(Context ctx) {
        return ctx.getApplicationInfo() != null &&
                (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
