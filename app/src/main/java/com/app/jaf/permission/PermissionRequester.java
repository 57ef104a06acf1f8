package com.app.jaf.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for the permissions of one or more groups and runs the callback once all are granted: at
 * once when they already are, else after the user grants them all. If any is refused the callback
 * does not run and a toast says the job needs them.
 */
public final class PermissionRequester {
    private static final String TAG = "jaf:permission_request";
    private static int nextRequestCode = 0x4A00;

    private PermissionRequester() {
    }

    public static void request(Context context, PermissionCallback callback, String[]... groups) {
        List<String> missing = missing(context, groups);
        if (missing.isEmpty()) {
            callback.onGranted();
        } else if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.callback = callback;
            fragment.permissions = missing.toArray(new String[0]);
            fragment.requestCode = (nextRequestCode++) & 0xFF;
            fm.beginTransaction().add(fragment, TAG + fragment.requestCode).commitAllowingStateLoss();
        } else if (context instanceof Activity) {
            PlatformRequestFragment fragment = new PlatformRequestFragment();
            fragment.callback = callback;
            fragment.permissions = missing.toArray(new String[0]);
            ((Activity) context).getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
    }

    public static void requestPermissions(Context context, PermissionCallback callback, String[]... groups) {
        request(context, callback, groups);
    }

    public static void requestPermission(Context context, PermissionCallback callback, String[]... groups) {
        request(context, callback, groups);
    }

    /** The permissions of groups not yet granted, each once, in order. */
    static List<String> missing(Context context, String[]... groups) {
        Set<String> all = new LinkedHashSet<>();
        for (String[] group : groups) {
            if (group != null) {
                for (String permission : group) {
                    all.add(permission);
                }
            }
        }
        List<String> missing = new ArrayList<>();
        for (String permission : all) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Runs the callback when every permission asked is granted, else says the job needs them. */
    static void answer(Context context, PermissionCallback callback, int[] results) {
        boolean granted = results.length > 0;
        for (int result : results) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else if (context != null) {
            Toast.makeText(context, "缺少必要的权限，请在设置中开启后重试", Toast.LENGTH_LONG).show();
        }
    }

    /** Headless fragment that asks once and removes itself with the answer. */
    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;
        int requestCode;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated without its request: nothing to ask
                remove();
                return;
            }
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] asked, @NonNull int[] results) {
            if (code != requestCode) {
                return;
            }
            Context context = getActivity();
            remove();
            answer(context, callback, results);
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    /** The same headless fragment for a plain activity, on the platform's fragments. */
    public static class PlatformRequestFragment extends android.app.Fragment {
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated without its request: nothing to ask
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 0);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] asked, @NonNull int[] results) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer(getActivity(), callback, results);
        }
    }
}
