package com.jalnovia.app.mvp.module.yiban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 15 job 9: a customer's business in force, checked from the drawer with the customer's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCheckTest extends MainTabTestBase {

    @Test
    public void completedTransactions() throws Exception {
        Activity main = main();
        click(main, R.id.bb6);
        Activity check = open(main, "com.jalnovia.app.mvp.module.yiban.CustomerCheckActivity");
        type(check, R.id.j3, "13900000002");
        click(check, R.id.j5);
        waitFor(() -> backend.store.smsCodes.containsKey("13900000002"));
        String code = backend.store.smsCodes.get("13900000002");
        type(check, R.id.j4, "000000".equals(code) ? "111111" : "000000");
        click(check, R.id.j6);
        settle();
        assertEquals("短信验证码错误", toast()); // a wrong code uses the code up
        assertEquals(null, nextStarted(check));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS); // the resend countdown
        click(check, R.id.j5);
        waitFor(() -> backend.store.smsCodes.containsKey("13900000002"));
        type(check, R.id.j4, backend.store.smsCodes.get("13900000002"));
        click(check, R.id.j6);
        Activity business = open(check, "com.jalnovia.app.mvp.module.yiban.YibanBusinessActivity");
        waitFor(() -> find(business.getWindow().getDecorView(), "58 plan") != null);
        assertNotNull(find(business.getWindow().getDecorView(), "58 plan"));
        assertNotNull(find(business.getWindow().getDecorView(), "Broadband 200M"));
    }

    /** Type 1 from the drawer: after the customer's code, the number's data-plan usage. */
    @Test
    public void dataPlanProducts() throws Exception {
        Activity main = main();
        click(main, R.id.bb7);
        Activity check = open(main, "com.jalnovia.app.mvp.module.yiban.CustomerCheckActivity");
        type(check, R.id.j3, "13900000002");
        click(check, R.id.j5);
        waitFor(() -> backend.store.smsCodes.containsKey("13900000002"));
        type(check, R.id.j4, backend.store.smsCodes.get("13900000002"));
        click(check, R.id.j6);
        Activity flow = open(check, "com.jalnovia.app.mvp.module.flowmanager.FlowManagerActivity");
        waitFor(() -> "20480.00 MB".equals(text(flow, R.id.b92)));
        assertEquals("20480.00 MB", text(flow, R.id.b92));
        assertEquals("15360.00 MB", text(flow, R.id.b93));
        assertEquals("5120.00 MB", text(flow, R.id.b94));
    }
}
