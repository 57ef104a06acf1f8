package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evledex.dzfs.R;
import com.evledex.dzfs.ui.activity.SignActivity;
import com.google.gson.JsonObject;
import app.framework.base.webview.WebTestBase;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 14 job 4: signature-only capture (SignActivity as ESignManager.startSignActivity opens it). */
@RunWith(RobolectricTestRunner.class)
public class ESignSignatureTest extends WebTestBase {
    static final String IEMI = "[{\"iemi\":\"861000000000009\",\"phones\":[\"13900004444\"]}]";

    Activity signScreen(String iemi) throws InterruptedException {
        atMain();
        return launch(SignActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), SignActivity.class)
                .putExtra("iemi", iemi)).get();
    }

    /** A zigzag stroke across the pad, as a finger writes. */
    static void stroke(View pad, float y) {
        long t = SystemClock.uptimeMillis();
        float w = pad.getWidth();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.1f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.1f + i * 0.1f), y + (i % 2 == 0 ? 0 : 60), 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.9f, y, 0));
    }

    static View pad(Activity sign) {
        return ((ViewGroup) sign.findViewById(R.id.tablet_view)).getChildAt(0);
    }

    @Test
    public void drawnSignatureIsUploadedAndReturned() throws Exception {
        Activity sign = signScreen(IEMI);
        stroke(pad(sign), 100);
        stroke(pad(sign), 250);
        sign.findViewById(R.id.tablet_ok).performClick();
        waitFor(() -> backend.store.data("esign").has("signatures"));
        JsonObject saved = backend.store.data("esign").getAsJsonObject("signatures").getAsJsonObject(IEMI);
        assertTrue(saved.get("size").getAsInt() > 0);
        waitFor(() -> { // the answer reaches the screen, which closes three seconds later
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return sign.isFinishing();
        });
        assertTrue(sign.isFinishing());
        assertEquals(200, shadowOf(sign).getResultCode());
        assertEquals("1", shadowOf(sign).getResultIntent().getStringExtra("isSucceed"));
        assertEquals(IEMI, shadowOf(sign).getResultIntent().getStringExtra("iemi"));
    }

    @Test
    public void noSignatureOrBadDevicesAreRefused() throws Exception {
        Activity sign = signScreen(IEMI);
        sign.findViewById(R.id.tablet_ok).performClick();
        assertEquals("请在空白位上签名.", toast());
        stroke(pad(sign), 100); // one stroke is no signature
        sign.findViewById(R.id.tablet_ok).performClick();
        assertEquals("签名无效，请重签", toast());
        assertTrue(!sign.isFinishing() && !backend.store.data("esign").has("signatures"));

        Activity bad = launch(SignActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), SignActivity.class)
                .putExtra("iemi", "[{\"iemi\":\"861000000000009\",\"phones\":[\" \"]}]")).get();
        clickText(bad, "确定"); // the dialog telling the devices' phones are not valid
        assertEquals("0", shadowOf(bad).getResultIntent().getStringExtra("isSucceed"));
    }
}
