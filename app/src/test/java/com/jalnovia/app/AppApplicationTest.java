/*
 * Checks under Robolectric that the manifest's application is AppApplication and that
 * TinkerPatchHelper holds an AppApplicationLike as its delegate. A screen-off broadcast must then
 * leave TinkerState reporting background, which shows that a receiver was registered at startup.
 */
package com.jalnovia.app;

import static org.junit.Assert.assertTrue;

import com.jalnovia.app.tinker.util.TinkerPatchHelper;
import com.jalnovia.app.tinker.util.TinkerState;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application the manifest names starts Tinker's entry, which creates the app's delegate. */
@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void startCreatesDelegateAndRegistersReceivers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertTrue(TinkerPatchHelper.getApplicationLike() instanceof AppApplicationLike);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts reach receivers through the main looper, so idling delivers it before the
        // check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(TinkerState.isBackground());
    }
}
