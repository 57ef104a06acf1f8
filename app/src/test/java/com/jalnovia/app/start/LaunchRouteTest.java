/*
 * Checks where the launcher sends the user for each stored login state, for a refused IMEI and for
 * an incoming link. Each check reads the first activity the launcher asks to start.
 */
package com.jalnovia.app.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch and route from the launcher, and the ESOP link. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRouteTest extends StartTestBase {

    private String routeFromLauncher() throws Exception {
        // Clears the singletons that cache the login, so each call routes from the stored
        // preferences as a fresh start would.
        newProcess(org.robolectric.RuntimeEnvironment.getApplication());
        Activity lunch = launch(LUNCH, null).get();
        return shadowOf(lunch).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routes() throws Exception {
        assertEquals("logged out", LOGIN, routeFromLauncher());
        loggedIn(0);
        assertEquals("logged in today", MAIN, routeFromLauncher());
        // Yesterday's date: with the base's clock set to noon, that session began before today's
        // 04:00 and has expired.
        loggedIn(1);
        assertEquals("session from before 04:00", LOGIN, routeFromLauncher());
    }

    /** A device that does not give out its IMEI (Android 10 and later) still routes to the login screen. */
    @Test
    public void routesWhenTheImeiIsRefused() throws Exception {
        // Robolectric's telephony shadow is told the app lacks phone-state permission, so reading
        // the IMEI is refused as on newer Android.
        shadowOf((android.telephony.TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertEquals(LOGIN, routeFromLauncher());
    }

    @Test
    public void esopLinkFillsAccount() {
        // The account query parameter of the link must be copied into the login screen's account
        // field.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hsh://app:10000/redirect?system=ESOP&account=13800000001"));
        Activity lunch = launch(LUNCH, link).get();
        Activity login = follow(lunch, LOGIN).get();
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.j3)).getText().toString());
    }
}
