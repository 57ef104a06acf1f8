/*
 * Robolectric tests that register the own phone from the self-phone menu, confirm the gift prompt
 * and follow the SignActivity it starts, then draw on that screen's pad. signScreen stores the
 * registration screen in reg. After a successful signing, the test hands SignActivity's result
 * back to reg, which opens the result screen. stroke sends a made-up touch sequence to the view
 * that pad returns. Two strokes are accepted and uploaded to the backend's "esign" data, while an
 * empty pad or a single stroke brings a toast and stores nothing.
 */
package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evledex.dzfs.R;
import com.evledex.dzfs.ui.activity.SignActivity;
import com.google.gson.JsonObject;
import app.framework.base.webview.WebTestBase;
import com.jalnovia.app.opencard.MenuTestBase;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signature-only capture: the own-phone registration's "sign for the gift" opens
 * SignActivity (ESignManager.startSignActivity) with the phone's IMEI and numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class ESignSignatureTest extends MenuTestBase {
    /**
     * Package prefix of the registration screens, joined with class names for fromMenu and follow.
     */
    static final String REG = "com.jalnovia.app.mvp.module.selfphone.register.";
    /**
     * The key the backend stores the signature under, and the "iemi" extra SignActivity returns:
     * one object with the IMEI and phone typed in signScreen plus an empty second number.
     */
    static final String IEMI = "[{\"iemi\":\"861234567890127\",\"phones\":[\"13900004444\",\"\"]}]";

    @Before
    public void newSdk() throws Exception {
        // Runs before every test, so each one starts from the state WebTestBase.newSdkProcess sets
        // up.
        WebTestBase.newSdkProcess();
    }

    /** The own phone registered, its gift taken: the signing screen. */
    Activity signScreen() throws Exception {
        // Kept in the reg field because the success test feeds SignActivity's result back into
        // this screen afterwards.
        reg = fromMenu("com.jalnovia.app.mvp.module.selfphone.SelfPhoneHomeActivity", com.jalnovia.app.R.string.a4a, REG + "SelfPhoneRegisterActivity");
        type(reg, com.jalnovia.app.R.id.alz, "861234567890127");
        type(reg, com.jalnovia.app.R.id.am4, "13900004444");
        click(reg, com.jalnovia.app.R.id.amk);
        // Only after "是" is tapped does the registration start its next activity, which the wait
        // below polls for.
        waitForDialog("是");
        clickText(reg, "是");
        waitFor(() -> nextStarted(reg) != null);
        return follow(reg, SignActivity.class.getName()).get();
    }

    Activity reg;

    /** A zigzag stroke across the pad, as a finger writes. */
    static void stroke(View pad, float y) {
        // Every event shares the down time t, and each move is 10 ms later than the last, so a
        // stroke lasts 100 ms.
        long t = SystemClock.uptimeMillis();
        float w = pad.getWidth();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.1f, y, 0));
        for (int i = 1; i <= 8; i++) {
            // With a 1000-px-wide pad and y = 100, the moves go (200,160), (300,100), (400,160),
            // and so on up to (900,100): x climbs from 10% to 90% of the width and odd moves dip
            // 60 px.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.1f + i * 0.1f), y + (i % 2 == 0 ? 0 : 60), 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.9f, y, 0));
    }

    static View pad(Activity sign) {
        // The touch target is the container's first child, not the tablet_view container itself.
        return ((ViewGroup) sign.findViewById(R.id.tablet_view)).getChildAt(0);
    }

    @Test
    public void drawnSignatureIsUploadedAndReturned() throws Exception {
        Activity sign = signScreen();
        stroke(pad(sign), 100);
        stroke(pad(sign), 250);
        sign.findViewById(R.id.tablet_ok).performClick();
        // "signatures" appears in the backend's data only once the upload arrives, so the checks
        // below run after the network answer.
        waitFor(() -> backend.store.data("esign").has("signatures"));
        JsonObject saved = backend.store.data("esign").getAsJsonObject("signatures").getAsJsonObject(IEMI);
        assertTrue(saved.get("size").getAsInt() > 0);
        waitFor(() -> { // the answer reaches the screen, which closes three seconds later
            // Each poll moves the main looper's clock three seconds on, so the screen's delayed
            // finish runs without real waiting.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return sign.isFinishing();
        });
        assertEquals(200, shadowOf(sign).getResultCode());
        assertEquals("1", shadowOf(sign).getResultIntent().getStringExtra("isSucceed"));
        assertEquals(IEMI, shadowOf(sign).getResultIntent().getStringExtra("iemi"));
        // Robolectric does not deliver the result by itself. receiveResult gives reg
        // SignActivity's intent, code and data, and reg then starts the result screen.
        shadowOf(reg).receiveResult(sign.getIntent(), shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        waitFor(() -> nextStarted(reg) != null);
        follow(reg, REG + "SelfPhoneResultActivity");
    }

    @Test
    public void noSignatureIsRefused() throws Exception {
        Activity sign = signScreen();
        sign.findViewById(R.id.tablet_ok).performClick();
        // The first tap is made with nothing drawn.
        assertEquals("请在空白位上签名.", toast());
        stroke(pad(sign), 100); // one stroke is no signature
        sign.findViewById(R.id.tablet_ok).performClick();
        assertEquals("签名无效，请重签", toast());
        // Both refusals leave the screen open and put nothing in the backend.
        assertTrue(!sign.isFinishing() && !backend.store.data("esign").has("signatures"));
    }
}
