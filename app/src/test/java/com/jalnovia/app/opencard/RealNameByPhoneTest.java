/*
 * Starts the real-name screen by number directly, with a tel extra, after logging in. It checks
 * the agreement link's page, a wrong and then a right service password, the card read and the
 * photos. It then reads the customer record the backend saved. Leaving the tip screen restarts the
 * number screen, which clears its number.
 */
package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A customer's real-name registration by number and service password, from the
 * screen the web page and customer expansion open (RealNameAuthTelActivity with extra tel).
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameByPhoneTest extends ChainSteps {

    @Test
    public void customerIsRegisteredAfterItsPassword() throws Exception {
        atMain();
        // The number given as the tel extra is shown prefilled in qr.
        Intent entry = new Intent().putExtra("tel", "13900000004");
        ActivityController<? extends Activity> telC = launch(RN + "RealNameAuthTelActivity", entry);
        Activity tel = telC.get();
        assertEquals("13900000004", text(tel, R.id.qr));
        assertEquals(tel.getString(R.string.ye), text(tel, R.id.ly)); // the agreement link opens the 入网协议 the backend serves
        click(tel, R.id.ly);
        // The link starts a web screen, and WebPage.load fetches that intent's page from the
        // backend.
        assertTrue(app.framework.base.webview.WebPage.load(backend, next(tel, app.framework.base.webview.WebTestBase.WEB)).contains("入网协议"));
        type(tel, R.id.j4, "999999");
        click(tel, R.id.ajo);
        // The wrong password keeps the clerk on this screen, while 222333 below is accepted for
        // this number.
        assertToast("服务密码错误");
        type(tel, R.id.j4, "222333");
        click(tel, R.id.ajo);
        Activity read = next(tel, RN + "RealNameReadCardActivity");
        readCard(read, card("钱七", "440101199303033456", "1"));
        click(read, R.id.agy);
        Activity tip = photosAndSubmit(read);
        JsonObject cust = backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13900000004");
        assertTrue(cust.get("realName").getAsBoolean());
        assertEquals("钱七", cust.get("name").getAsString());
        click(tip, R.id.xz);
        Intent back = nextStarted(tip);
        assertEquals(RN + "RealNameAuthTelActivity", back.getComponent().getClassName());
        // The restart intent is delivered to the still-living number screen, which empties its
        // number field.
        telC.newIntent(back);
        assertEquals("", text(tel, R.id.qr));
    }
}
