/*
 * Turns raw GATT bytes and the integer type, permission and property values of services,
 * characteristics and descriptors into short readable strings; for example, a permission with both
 * read and write bits set becomes "READ|WRITE".
 */
package com.fenravo.dycardidauth.bluetoothle;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

/** Text forms of GATT values and flags for the BLE log. */
public class Utils {
    /**
     * Each byte becomes two uppercase hex digits plus a space, and trim drops the last space, so
     * {0x0A, 0xFF} gives "0A FF". Null gives an empty string.
     */
    public static String bytesToHexString(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X ", b & 0xff));
        return sb.toString().trim();
    }

    /**
     * Any value other than the primary constant reads as "SECONDARY".
     */
    public static String getServiceType(int type) {
        return type == BluetoothGattService.SERVICE_TYPE_PRIMARY ? "PRIMARY" : "SECONDARY";
    }

    public static String getCharPermission(int permission) {
        return flags(permission, new int[]{BluetoothGattCharacteristic.PERMISSION_READ,
                BluetoothGattCharacteristic.PERMISSION_WRITE}, new String[]{"READ", "WRITE"});
    }

    public static String getCharPropertie(int property) {
        return flags(property, new int[]{BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PROPERTY_INDICATE},
                new String[]{"READ", "WRITE", "WRITE_NO_RESPONSE", "NOTIFY", "INDICATE"});
    }

    public static String getDescPermission(int permission) {
        return flags(permission, new int[]{BluetoothGattDescriptor.PERMISSION_READ,
                BluetoothGattDescriptor.PERMISSION_WRITE}, new String[]{"READ", "WRITE"});
    }

    /**
     * Joins with "|" the names whose bits are set in value, in array order, so bits and names must
     * be the same length. If no listed bit is set, value 0 included, it returns the decimal value
     * instead.
     */
    private static String flags(int value, int[] bits, String[] names) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bits.length; i++) {
            if ((value & bits[i]) != 0) sb.append(sb.length() > 0 ? "|" : "").append(names[i]);
        }
        return sb.length() > 0 ? sb.toString() : String.valueOf(value);
    }
}
