/*
 * Drives the IoT number opening through Robolectric, from the open-card menu's IoT entry to the
 * success screen. The real-name steps come from the ChainSteps helpers: card read, contact number,
 * photos and submit. The tip screen's button hands a new intent back to the menu, which then
 * starts the number-choice screen. The number must be fetched before the next step, and a SIM
 * number typed before the IMSI is fetched; each skipped step is checked by its toast. The test
 * ends on the backend's stored order, whose customer must carry the certificate id read from the
 * card.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.ChainSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An IoT number opened from the open-card menu's IoT entry, through the real-name chain (type 11), to the CRM order id shown. */
@RunWith(RobolectricTestRunner.class)
public class IotOpenScreensTest extends ChainSteps {
    /**
     * Package prefix joined with the IoT screens' simple class names when following the screens
     * the app starts.
     */
    private static final String P = "com.jalnovia.app.mvp.module.opencard.iotopen.";

    @Test
    public void randomNumberOpensWithCrmOrderId() throws Exception {
        ActivityController<? extends Activity> menuC = openCardMenu();
        Activity menu = menuC.get();
        menuItem(menu, R.string.zt);
        Activity read = next(menu, RN + "RealNameReadCardActivity");
        readCard(read, card("赵六", "440101199303031234", "1"));
        type(read, R.id.qr, "13912345678");
        click(read, R.id.agy);
        Activity tip = photosAndSubmit(read);
        click(tip, R.id.xz);
        // The tip's button starts the menu again, and the new intent is delivered to the menu
        // instance already running rather than to a fresh one; that instance then starts the
        // number-choice screen.
        menuC.newIntent(nextStarted(tip));
        idle();
        Activity choose = follow(menu, P + "IotChooseNumActivity").get();
        // Clears the application's queue of started screens, so the choose screen's nextStarted
        // checks below see only its own starts.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the tip's own start, taken
        click(choose, R.id.ae7);
        click(choose, R.id.aeg);
        // Tapping the next button before any number has been fetched is refused with this toast,
        // and the screen stays.
        assertEquals("请先点击“获取号码”", toast());
        click(choose, R.id.aef);
        // The number arrives asynchronously, so the test waits until the number field shows text
        // before tapping next again.
        waitFor(() -> !text(choose, R.id.ae0).isEmpty());
        click(choose, R.id.aeg);
        waitFor(() -> nextStarted(choose) != null);
        Activity imsi = follow(choose, P + "IotAcquireImsiActivity").get();
        click(imsi, R.id.ae2);
        assertEquals("请先输入SIM卡号", toast());
        type(imsi, R.id.ae1, "89860012345678901001");
        click(imsi, R.id.ae2);
        waitFor(() -> !text(imsi, R.id.ae3).isEmpty());
        // The IMSI shown is the backend's answer for the SIM number typed above.
        assertEquals("460040012301001", text(imsi, R.id.ae3));
        click(imsi, R.id.ae5);
        waitFor(() -> nextStarted(imsi) != null);
        assertEquals("IOT1001", text(follow(imsi, P + "IotOpenSuccessActivity").get(), R.id.aer));
        // The order id shown on the success screen keys the backend's IoT orders, and its custid
        // links to the customers entry checked next.
        com.google.gson.JsonObject iot = backend.store.data("iot");
        String custId = iot.getAsJsonObject("orders").getAsJsonObject("IOT1001").get("custid").getAsString();
        assertEquals("440101199303031234", iot.getAsJsonObject("customers").getAsJsonObject(custId).get("certid").getAsString());
    }
}
