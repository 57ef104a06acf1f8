package com.syrirex.evdezo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {
    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Keeps the application context so this checker never holds on to an Activity.
        mContext = context.getApplicationContext();
    }

    private boolean lacksPermission(String permission) {
        // Only an explicit denial counts as lacking.
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * this method will check all permission by any permissions not pass return true, if all pass return false;
     */
    public boolean lacksPermissions(String... permissions) {
        // With no permissions passed the loop never runs and the result is false.
        boolean lack = false;
        for (String per : permissions) {
            if (lacksPermission(per)) {
                lack = true;
                break;
            }
        }
        return lack;
    }
}
