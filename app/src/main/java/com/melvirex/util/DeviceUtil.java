/*
 * Builds device identifiers and descriptive strings from telephony, Wi-Fi, settings and Build
 * data, with system services reached through DataUtil.instance except in getMacId, which takes a
 * Context. generateDeviceUniqueId hashes IMEI, a Build-derived digit string and the Android ID
 * once, then serves the stored value from SharedPreferences on later calls. getDeviceID computes a
 * separate hash on each call from a wider set including Wi-Fi and Bluetooth MAC values, without
 * storing it. The private getters turn failures into empty strings so the concatenation can
 * proceed.
 */
package com.melvirex.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.util.DataUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class DeviceUtil {
    /**
     * Initialized when the class loads, so DataUtil.instance must already be set before any member
     * of this class is first used.
     */
    private static SharedPreferences sp = DataUtil.instance.getSharedPreferences(
            DeviceUtil.class.getSimpleName(),
            Context.MODE_PRIVATE);
    private static final String TAG = "DeviceUtil";

    public static String generateDeviceUniqueId()
    {
        String id = null;
        id = sp.getString("deviceId", null);
        if (id == null) {
            // getBluetoothId always contributes an empty string; a null IMEI or Android ID is
            // concatenated as the text null.
            String deviceUniqueId = getImeiId() + getBuildId()
                    + getAndroidId() + getBluetoothId();
            id = MD5Util.strToMd5(deviceUniqueId);
            // Falls back to a random UUID if the hash is null or blank, so the stored id is never
            // empty.
            if (id == null || id.trim().equals("")) {
                id = UUID.randomUUID().toString();
            }
            // commit writes synchronously, so the id is saved before returning and later calls
            // read it back instead of recomputing.
            sp.edit().putString("deviceId", id).commit();
        }
        return id;
    }

    private static String getAndroidId()
    {
        String androidId = null;
        try
        {
            androidId = android.provider.Settings.Secure.getString(DataUtil.instance.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e)
        {
            androidId = "";
        }
        return androidId;
    }

    private static String getBluetoothId()
    {
        String btId = "";
        return btId;
    }

    private static String getBuildId()
    {
        String buildId = "";
        try
        {
            // "35" followed by 13 digits, each a Build string's length mod 10; a seven-character
            // MODEL contributes 7, a twelve-character one 2. Any exception, such as a null field,
            // leaves the whole value empty because the assignment never completes.
            buildId = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                    (Build.CPU_ABI.length() % 10) +
                    (Build.DEVICE.length() % 10) +
                    (Build.DISPLAY.length() % 10) +
                    (Build.HOST.length() % 10) +
                    (Build.ID.length() % 10) +
                    (Build.MANUFACTURER.length() % 10) +
                    (Build.MODEL.length() % 10) +
                    (Build.PRODUCT.length() % 10) +
                    (Build.TAGS.length() % 10) +
                    (Build.TYPE.length() % 10) +
                    (Build.USER.length() % 10);
        } catch (Exception e)
        {
        }
        return buildId;
    }

    public static String getDeviceID()
    {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) DataUtil.instance.getSystemService(Context.TELEPHONY_SERVICE);

        // Get IMEI ID
        String m_szImei = tm.getDeviceId();

        // Pseudo ID built from Build fields
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) +
                (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) +
                (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); // 13 digits

        String m_szAndroidID = android.provider.Settings.Secure.getString(DataUtil.instance.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        // Get MAC ID
        WifiManager wm = (WifiManager) DataUtil.instance.getSystemService(Context.WIFI_SERVICE);
        // A null value here or from the Bluetooth lookup below is appended as the text null.
        String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();

        // Get Bluetooth MAC
        String m_szBTMAC = BluetoothAdapter.getDefaultAdapter() != null ? BluetoothAdapter.getDefaultAdapter().getAddress() : null;

        System.out.println("m_szBTMAC " + m_szBTMAC);

        String m_szLongID = m_szImei + m_szDevIDShort + m_szAndroidID + m_szWLANMAC + m_szBTMAC;
        System.out.println("m_szLongID " + m_szLongID);

        // compute md5
        MessageDigest m = null;
        try
        {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e)
        {
            ThrowableExtension.printStackTrace(e);
        }
        m.update(m_szLongID.getBytes(), 0, m_szLongID.length());
        // get md5 bytes
        byte p_md5Data[] = m.digest();

        // create a hex string
        String m_szUniqueID = null;
        for (int i = 0; i < p_md5Data.length; i++)
        {
            // Masking with 0xFF turns the signed byte into 0–255; values up to 0xF get a leading 0
            // so each byte yields two hex digits, e.g. 10 becomes "0a" and, after toUpperCase,
            // "0A".
            int b = (0xFF & p_md5Data[i]);
            // if it is a single digit, make sure it have 0 in front (proper
            // padding)
            if (b <= 0xF)
                m_szUniqueID = m_szUniqueID + "0";
            // add number to string
            m_szUniqueID = m_szUniqueID + Integer.toHexString(b);
        }
        // hex string to uppercase
        m_szUniqueID = m_szUniqueID.toUpperCase();
        Log.d(TAG, "-------------DeviceID------------" + m_szUniqueID);

        Log.d(TAG, "DeviceId that generated MPreferenceActivity:" + m_szUniqueID);
        return m_szUniqueID;

    }

    public static String getDeviceName()
    {
        // Produces text of the form "<manufacturer> <model> Android <release>,API <sdk level>".
        return Build.MANUFACTURER + " " + Build.MODEL + " Android "
                + Build.VERSION.RELEASE + ",API "
                + Build.VERSION.SDK_INT;
    }

    private static String getImeiId()
    {
        String imeiId = "";
        try
        {
            imeiId = ((TelephonyManager) DataUtil.instance.getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId();
        } catch (Exception e)
        {
        }
        return imeiId;
    }

    public static String getMacId(Context context)
    {
        String macId = "";
        try
        {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Any exception leaves the initial empty string.
            macId = wm.getConnectionInfo().getMacAddress();
        } catch (Exception e)
        {
        }
        return macId;
    }

    public static String getPhoneModel()
    {
        String deviceName = "";
        try
        {
            deviceName = Build.BRAND + " " + Build.MODEL;
        } catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
        }
        return deviceName;
    }

}
