/*
 * Checks PermissionRequester against the storage group and the device id group. With storage
 * granted but phone state not, the callback stays idle and missing reports phone state. Once
 * everything is granted the callback runs at once, and on a plain Activity it runs only after a
 * granted permission result comes back.
 */
package com.app.jaf.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The launch goes on only once storage and, with no IMEI saved, the phone state are granted. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    @Test
    public void callbackRunsOnlyWhenEveryPermissionOfEveryGroupIsGranted() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A one-slot array lets the lambda count its runs.
        int[] runs = {0};

        PermissionRequester.request(activity, () -> runs[0]++,
                PermissionGroups.BASE_PERMISSIONS, PermissionGroups.DEVICE_ID_PERMISSIONS);
        assertEquals(0, runs[0]);
        // Phone state comes first in the missing list, because the storage pair was granted above.
        assertEquals(Manifest.permission.READ_PHONE_STATE, PermissionRequester.missing(activity,
                PermissionGroups.BASE_PERMISSIONS, PermissionGroups.DEVICE_ID_PERMISSIONS).get(0));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The same call again, now with everything granted, runs the callback synchronously, with
        // no result round trip.
        PermissionRequester.request(activity, () -> runs[0]++,
                PermissionGroups.BASE_PERMISSIONS, PermissionGroups.DEVICE_ID_PERMISSIONS);
        assertEquals(1, runs[0]);
        assertFalse(PermissionRequester.missing(activity, PermissionGroups.BASE_PERMISSIONS).size() > 0);
    }

    @Test
    public void plainActivityRunsTheCallbackOnceTheUserGrants() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        int[] runs = {0};
        PermissionRequester.request(activity, () -> runs[0]++, PermissionGroups.DEVICE_ID_PERMISSIONS);
        // Runs pending main looper work before the started request is read.
        ShadowLooper.idleMainLooper();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        // Sends back the very names the request asked for, marked granted, in the extras of the
        // platform's permission request result.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(names, asked.getStringArrayExtra(names))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        assertEquals(1, runs[0]);
    }
}
