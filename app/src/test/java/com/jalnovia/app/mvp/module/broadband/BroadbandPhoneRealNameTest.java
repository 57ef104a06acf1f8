/*
 * Drives the mobile-broadband real-name screens under Robolectric. The auth screen is opened from
 * the hub, a number and its SMS code are typed, and the real-name read-card and face screens
 * follow. The first test then checks the tip screen and the owner record the backend store keeps.
 * The second test walks the auth screen's refusals (a wrong code, then a number without mobile
 * broadband) and shows that the code first sent still passes afterwards. Both tests begin on a
 * fresh auth screen from auth().
 */
package com.jalnovia.app.mvp.module.broadband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.opencard.ChainSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Mobile-broadband real-name from the hub: the number's SMS code, the card read
 * (auth type 10: the real-name chain's card read and photos), the owner stored, the tip shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadbandPhoneRealNameTest extends BroadbandHubBase {
    /**
     * Compared with the class name of the started intent's component, and passed to follow to take
     * the read-card screen.
     */
    private static final String READ = "com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity";

    /**
     * Opens the hub and taps the item labelled R.string.ur, expecting the auth screen, whose name
     * is BB from the base class plus this suffix.
     */
    private Activity auth() throws InterruptedException {
        return open(hub(), R.string.ur, BB + "broadbandphone.BroadbandPhoneAuthActivity");
    }

    @Test
    public void ownerRegistered() throws Exception {
        Activity auth = auth();
        // The assertion fails if either the code button or the next button is enabled before
        // anything is typed.
        assertFalse(auth.findViewById(R.id.a3_).isEnabled() || auth.findViewById(R.id.a3a).isEnabled()); // nothing typed yet
        type(auth, R.id.j3, "13800000001");
        // The value code(...) returns for this number is typed as the SMS code.
        type(auth, R.id.a39, code(auth, R.id.a3_, "13800000001"));
        clickText(auth, "下一步"); // on to the card read
        waitFor(() -> nextStarted(auth) != null);
        Activity read = follow(auth, READ).get();
        // The camera permission is granted to the application before the card read, because the
        // chain goes on to the photo step.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ChainSteps.readCard(read, ChainSteps.card("李四", "440101199202020022", "1"));
        type(read, R.id.qr, "13800000001"); // the contact number
        click(read, R.id.agy);
        Activity tip = ChainSteps.submitPhotos(ChainSteps.next(read, "com.jalnovia.app.mvp.module.opencard.realname.RealNameFaceRecognitionActivity"));
        assertEquals(tip.getString(R.string.a36), text(tip, R.id.xz));
        // The tip embeds the number, so 13800000001 gives 手机宽带13800000001实名登记成功.
        assertEquals("手机宽带13800000001实名登记成功", text(tip, R.id.xw));
        // The owner is stored under realNames, keyed by the phone number, and its certId must
        // equal the ID on the card that was read.
        JsonObject stored = backend.store.data("broadband").getAsJsonObject("realNames").getAsJsonObject("13800000001");
        assertEquals("440101199202020022", stored.get("certId").getAsString());
    }

    @Test
    public void wrongCodeAndNumberWithoutMobileBroadband() throws Exception {
        Activity auth = auth();
        type(auth, R.id.j3, "13800000001");
        String code = code(auth, R.id.a3_, "13800000001");
        assertToast("验证码已发送至13800000001");
        type(auth, R.id.a39, "000000");
        click(auth, R.id.a3a);
        assertToast("验证码错误或已失效");
        type(auth, R.id.j3, "13900000009");
        click(auth, R.id.a3a);
        assertToast("该号码未开通手机宽带");
        // Neither refusal starts another screen.
        assertTrue(nextStarted(auth) == null);
        type(auth, R.id.j3, "13800000001");
        type(auth, R.id.a39, code); // the code sent still holds after a wrong one
        click(auth, R.id.a3a);
        waitFor(() -> nextStarted(auth) != null);
        // The read-card screen starts only once the right number and code are both in place.
        assertEquals(READ, nextStarted(auth).getComponent().getClassName());
    }
}
