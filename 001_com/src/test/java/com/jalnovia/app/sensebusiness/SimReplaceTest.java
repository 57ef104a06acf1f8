package com.jalnovia.app.sensebusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Issue 10 job 2: a customer's SIM replaced from the customer-service menu; the real-name chain
 * (type 7) is fed the card it read and its return with tipType 0.
 */
@RunWith(RobolectricTestRunner.class)
public class SimReplaceTest extends MenuTestBase {
    private static final String SIM = "89860000000000000012";

    private Activity replaceWith(String certId) throws Exception {
        ActivityController<? extends Activity> main = menuEntry(PasswordResetTest.MENU, R.string.a5v,
                "com.jalnovia.app.mvp.module.sensebusiness.sim.SimMainActivity");
        Activity a = main.get();
        type(a, R.id.qr, "13900000002");
        click(a, R.id.agy);
        waitFor(() -> nextStarted(a) != null);
        assertEquals("com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity", nextStarted(a).getComponent().getClassName());
        chainRead("张三", certId);
        chainDone(main);
        type(a, R.id.ah2, SIM);
        click(a, R.id.ant);
        waitFor(() -> a.findViewById(R.id.a3a).isEnabled());
        click(a, R.id.a3a);
        waitFor(() -> a.findViewById(R.id.aik) != null);
        return a;
    }

    @Test
    public void newSimShowsOnTheNumber() throws Exception {
        Activity a = replaceWith("440101199001011234");
        assertEquals(SIM, text(a, R.id.a8j));
        assertEquals(SIM, backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13900000002").get("simid").getAsString());
    }

    @Test
    public void anotherPersonsCardIsRefused() throws Exception {
        Activity a = replaceWith("440101198805052222");
        assertEquals(true, find(a.getWindow().getDecorView(), "证件与机主不一致") != null);
        assertFalse(backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13900000002").has("simid"));
    }
}
