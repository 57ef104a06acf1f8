/*
 * Collects hardware and system identifiers and derives a stable device key from them. getDeviceKey
 * concatenates the non-empty identifiers, hashes them with MD5 and saves the hash, so the key is
 * computed once and then reused. The MAC lookup tries three sources in turn, the Wi-Fi service,
 * the wlan0 network interface and shell commands, moving on whenever a source returns the
 * "02:00:00:00:00:00" value that each private getter uses for failure. The getters that read the
 * Context take it from AppContext, which must be initialized first.
 */
package app.framework.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.app.jaf.log.Logger2;
import com.app.jaf.util.Md5Utils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfo2 {
    /**
     * 获取设备的唯一标识码
     */
    public static String getDeviceKey() {
        PreferenceStore storage = PreferenceStore.getInstance();
        // Once saved, this key is returned unchanged even if an identifier later changes or
        // becomes readable.
        String deviceId = storage.getString("hsh_config", "___DEVICE_KEY_ID___");
        if (TextUtils.isEmpty(deviceId)) {
            String imei = DeviceInfo2.getImei();
            String androidId = DeviceInfo2.getAndroidId();
            String mac = DeviceInfo2.getMacAddress();
            String version = "" + DeviceInfo2.getSdkVersion();
            String manufacturer = DeviceInfo2.getManufacturer();
            String model = DeviceInfo2.getModel();
            StringBuilder sb = new StringBuilder();
            // Parts are appended only when non-empty, in a fixed order with no separator; with a
            // null IMEI the string simply starts with the Android ID.
            if (!TextUtils.isEmpty(imei)) {
                sb.append(imei);
            }
            if (!TextUtils.isEmpty(androidId)) {
                sb.append(androidId);
            }
            if (!TextUtils.isEmpty(mac)) {
                sb.append(mac);
            }
            if (!TextUtils.isEmpty(version)) {
                // version is built from an int, so it is never empty.
                sb.append(version);
            }
            if (!TextUtils.isEmpty(manufacturer)) {
                sb.append(manufacturer);
            }
            if (!TextUtils.isEmpty(model)) {
                sb.append(model);
            }

            Logger2.log("device:" + sb.toString());
            // The hash of the joined parts becomes the key; the raw parts are only logged.
            deviceId = Md5Utils.md5(sb.toString());
            Logger2.log("device md5:" + deviceId);
            storage.putString("hsh_config", "___DEVICE_KEY_ID___", deviceId);
        }

        return deviceId;
    }

    /**
     * android系统版本
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Android唯一标识码
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return Settings.Secure.getString(AppContext.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取设备的MAC地址
     */
    public static String getMacAddress() {
        String macSerial = DeviceInfo2.getWifiMac();

        // 尝试使用wlan0
        if ("02:00:00:00:00:00".equals(macSerial)) {
            macSerial = DeviceInfo2.getWlanMac();
        }

        // 尝试使用shell
        if ("02:00:00:00:00:00".equals(macSerial)) {
            macSerial = DeviceInfo2.getMacFromShell();
        }

        if ("02:00:00:00:00:00".equals(macSerial)) {
            // When all three sources fail, this text rather than an address becomes part of the
            // device key.
            macSerial = "please open wifi";
        }
        return macSerial;
    }

    /**
     * 获取设备商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // The pattern removes every whitespace run, so " Pixel 7 Pro" becomes "Pixel7Pro".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * 获取设备IMEI
     */
    public static String getImei() {
        TelephonyManager tm = (TelephonyManager) AppContext.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // getImei() on API 26 and above, getDeviceId() below that; null when no TelephonyManager
        // is available or reading the identifier is not permitted.
        try {
            return tm != null ? (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId()) : null;
        } catch (SecurityException e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * MAC地址
     */
    @SuppressLint("HardwareIds")
    private static String getWifiMac() {
        try {
            WifiManager wifi = (WifiManager) AppContext.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    return info.getMacAddress();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Reached when the service or connection info is missing or any exception is thrown.
        return "02:00:00:00:00:00";
    }

    private static String getWlanMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {

                // Only the interface named wlan0, compared case-insensitively, is read; all others
                // are skipped.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length <= 0) {
                    continue;
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two lowercase hex digits and a colon; %x on a byte prints
                    // its unsigned value, so 0xAB gives "ab" rather than a negative number.
                    res1.append(String.format("%02x:", b));
                }

                // Drops the trailing colon, so "0a:1b:" becomes "0a:1b".
                return res1.deleteCharAt(res1.length() - 1).toString();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return "02:00:00:00:00:00";
    }

    private static String getMacFromShell() {
        int exitCode;
        String wifiDevice;
        ShellExecutor.CommandResult result = ShellExecutor.exec2("getprop wifi.interface", false);
        exitCode = result.result;
        if (exitCode == 0) {
            wifiDevice = result.successMsg;
            if (wifiDevice != null) {
                // The interface name printed by the first command is used as is to build the sysfs
                // path read by the second.
                ShellExecutor.CommandResult result2 = ShellExecutor.exec2("cat /sys/class/net/" + wifiDevice + "/address", false);
                exitCode = result2.result;
                if (exitCode == 0) {
                    if (result2.successMsg != null) {
                        // The command output is returned without trimming or any format check.
                        return result2.successMsg;
                    }
                }
            }
        }
        // Any nonzero exit code or missing output from either command ends here.
        return "02:00:00:00:00:00";
    }
}
