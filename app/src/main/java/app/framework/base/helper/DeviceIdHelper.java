/*
 * Keeps a device identifier in the hsh_config preferences under PHONE_imieNo: getImei returns the
 * stored value and, only when it is empty, asks UiUtils.getDeviceId3 and stores the answer.
 */
package app.framework.base.helper;

import android.content.Context;
import android.text.TextUtils;

import app.framework.base.util.PreferenceStore;

import com.app.jaf.util.UiUtils;

public class DeviceIdHelper {
    public static String getSavedImei() {
        return PreferenceStore.getInstance().getString("hsh_config", "PHONE_imieNo", "");
    }

    public static String getImei(Context context) {
        String imei = getSavedImei();
        if (TextUtils.isEmpty(imei)) {
            imei = UiUtils.getDeviceId3(context);
            saveImei(imei);
        }
        return imei;
    }

    public static void saveImei(String imei) {
        // An empty id is never stored, so the lookup repeats on each call until it returns text.
        if (!TextUtils.isEmpty(imei)) {
            PreferenceStore.getInstance().putString("hsh_config", "PHONE_imieNo", imei);
        }
    }
}
