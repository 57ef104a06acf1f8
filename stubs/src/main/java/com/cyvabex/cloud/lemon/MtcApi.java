// Stand-in for the native video-call cloud SDK (lemon, Java face of a JNI library that is not served):
// init/login/logout/destroy. Login succeeds at once and posts MtcLoginOkNotification locally.
package com.cyvabex.cloud.lemon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import org.json.JSONObject;

public class MtcApi {
    static Context sContext;
    static boolean sLoggedIn;

    public static int init(Context context, JSONObject param) {
        sContext = context.getApplicationContext();
        return 0;
    }

    public static int login(String uid, JSONObject param) {
        sLoggedIn = true;
        post(new Intent("MtcLoginOkNotification"));
        return 0;
    }

    public static int logout() {
        if (sLoggedIn) {
            sLoggedIn = false;
            post(new Intent("MtcDidLogoutNotification"));
        }
        return 0;
    }

    public static void destroy() {
        sLoggedIn = false;
    }

    static void post(Intent intent) {
        if (sContext != null) {
            LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);
        }
    }
}
