package com.taltavik.agent.android.util;

import android.app.ActivityManager;
import android.content.Context;

/** Device facts for the agent's reports. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** Free memory in megabytes, as text ("" if unknown). */
    public static String getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return String.valueOf(info.availMem / (1024 * 1024));
    }
}
