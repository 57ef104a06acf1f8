package com.jalnovia.app.mvp.presenter.iotopen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnovia.app.R;
import com.jalnovia.app.start.StartTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opens an IoT number from the number screen the real-name chain opens to the CRM order id shown. */
@RunWith(RobolectricTestRunner.class)
public class IotOpenScreensTest extends StartTestBase {
    private static final String P = "com.jalnovia.app.mvp.module.opencard.iotopen.";

    @Test
    public void randomNumberOpensWithCrmOrderId() throws Exception {
        atMain(); // then the chain's hand-off to the number screen
        Activity choose = launch(P + "IotChooseNumActivity", null).get();
        click(choose, R.id.ae7);
        click(choose, R.id.aef);
        waitFor(() -> !text(choose, R.id.ae0).isEmpty());
        click(choose, R.id.aeg);
        waitFor(() -> nextStarted(choose) != null);
        Activity imsi = follow(choose, P + "IotAcquireImsiActivity").get();
        type(imsi, R.id.ae1, "89860012345678901001");
        click(imsi, R.id.ae2);
        waitFor(() -> !text(imsi, R.id.ae3).isEmpty());
        assertEquals("460040012301001", text(imsi, R.id.ae3));
        click(imsi, R.id.ae5);
        waitFor(() -> nextStarted(imsi) != null);
        assertEquals("IOT1001", text(follow(imsi, P + "IotOpenSuccessActivity").get(), R.id.aer));
    }
}
