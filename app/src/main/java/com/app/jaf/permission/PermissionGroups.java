package com.app.jaf.permission;

import android.Manifest;

/** The runtime permissions each kind of job needs, asked for together. */
public final class PermissionGroups {
    private PermissionGroups() {
    }

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** What every start needs: storage for caches, downloads and photos. */
    public static final String[] BASE_PERMISSIONS = STORAGE;
    /** Reading the IMEI that identifies the device to the server. */
    public static final String[] DEVICE_ID_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    /** Bar and QR code scanning with the camera. */
    public static final String[] SCAN = CAMERA;
    public static final String[] SCAN_PERMISSIONS = SCAN;
    public static final String[] PHONE = {Manifest.permission.CALL_PHONE};
    public static final String[] SMS = {Manifest.permission.SEND_SMS};
    public static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    public static final String[] AUDIO = MICROPHONE;
    /** ID-card readers: Bluetooth LE scanning needs location; photos and logs go to storage. */
    public static final String[] READER_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] BASIC = READER_PERMISSIONS;
    /** Online identity check: the face camera and the device id. */
    public static final String[] ONLINE_PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
    public static final String[] ONLINE_AUTH = ONLINE_PERMISSIONS;
}
