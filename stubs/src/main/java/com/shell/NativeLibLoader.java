// Stand-in for the SDK native-library loader com.shell.NativeLibLoader (not served): the native
// libraries do not exist here (their Java faces are stand-ins too), so there is nothing to load.
package com.shell;

import android.app.Application;

public final class NativeLibLoader {
    private NativeLibLoader() {
    }

    public static void loadSdk(Application application) {
    }
}
