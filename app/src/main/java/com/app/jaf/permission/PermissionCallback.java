package com.app.jaf.permission;

/** Runs once every permission asked for is granted. */
public interface PermissionCallback {
    void onGranted();
}
