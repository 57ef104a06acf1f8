/*
 * Extends ChainSteps to drive the open-card flow from the menu through reading a card to the
 * real-name photo screen, after turning on the backend's liveness config and switch. Each test
 * first primes LivenessDetector.putResult with the outcome the detector will report, then taps the
 * face slot and follows the start of MotionLivenessActivity. On success a small JPEG comes back,
 * the result is passed to the photo screen by hand, and the face image must land in
 * PreferenceStore. On failure no code and no image are primed, and the liveness screen must end
 * canceled with "TIMEOUT".
 */
package com.example.common_motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.ChainSteps;
import com.sensetime.senseid.sdk.liveness.interactive.LivenessDetector;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The face slot of the real-name photo screen runs the liveness check and shows its image. */
@RunWith(RobolectricTestRunner.class)
public class LivenessCheckTest extends ChainSteps {
    static final String PHOTOS = "com.jalnovia.app.mvp.module.opencard.realname.RealNameFaceRecognitionActivity";
    static final String LIVENESS = MotionLivenessActivity.class.getName();

    /** The server's config and switch ask for the liveness check; a card read from the open-card menu: its photo screen. */
    Activity photoScreen() throws Exception {
        // Both settings are written before the menu opens, so the requests the flow makes later
        // already see liveness asked for.
        backend.store.data("opencard").getAsJsonObject("realNameConfig").addProperty("isliveness", 1);
        serverSwitch("switch4app_living", 1);
        Activity menu = openCardMenu().get();
        menuItem(menu, R.string.zq);
        Activity read = next(menu, RN + "RealNameReadCardActivity");
        readCard(read, card("李四", "440101198505051234", "1"));
        type(read, R.id.qr, "13912345678");
        click(read, R.id.agy);
        return follow(read, PHOTOS).get();
    }

    @Test
    public void passedCheckFillsTheFaceSlot() throws Exception {
        // A 4 by 4 bitmap compressed at JPEG quality 90 gives real image bytes for the success
        // result.
        Bitmap face = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The result is primed before any screen opens, so the liveness screen finds it once it
        // runs.
        LivenessDetector.putResult(ResultCode.OK, jpeg.toByteArray());

        Activity photos = photoScreen();
        click(photos, R.id.ajg);
        // The started intent is kept before follow, so the same request can be answered through
        // receiveResult below.
        Intent asked = nextStarted(photos);
        Activity liveness = follow(photos, LIVENESS).get();
        assertEquals(Activity.RESULT_OK, shadowOf(liveness).getResultCode());
        // Robolectric does not pass a finished activity's result back to its caller, so the shadow
        // delivers the liveness screen's code and intent to the photo screen.
        shadowOf(photos).receiveResult(asked, Activity.RESULT_OK, shadowOf(liveness).getResultIntent());
        // Running the queued main-thread work lets the photo screen finish handling the result
        // before the stored image is read.
        idle();
        assertNotNull(PreferenceStore.getInstance().getString("RECORD_BASE64", "KEY_SP_FACE_BITMAP_HEAD"));
    }

    @Test
    public void failedCheckReturnsNoImage() throws Exception {
        LivenessDetector.putResult(null, null);
        Activity photos = photoScreen();
        click(photos, R.id.ajg);
        Activity liveness = follow(photos, LIVENESS).get();
        // Idling lets the liveness screen reach its end state before its result code and extras
        // are read.
        idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(liveness).getResultCode());
        assertEquals("TIMEOUT", shadowOf(liveness).getResultIntent().getStringExtra("ResultCode"));
    }
}
