package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.opencard.sim.SimRealNameSimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An O2O-ordered number put on a blank SIM, from the screen the web page's bridge
 * opens (SimRealNameSimActivity.start with order, number and certificate), through the chain and
 * the remote agent's video check, to the number, SIM and IMSI shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SimOnBlankCardTest extends ChainSteps {
    private static final String SIM = "com.jalnovia.app.mvp.module.opencard.sim.";

    @Test
    public void orderedNumberOpensOnTheBlankSim() throws Exception {
        Activity main = atMain();
        SimRealNameSimActivity.start(main, "O2O0001", "13700000001", "440101199001011234");
        Activity sim = next(main, SIM + "SimRealNameSimActivity");
        assertEquals("13700000001", text(sim, R.id.a5a));
        type(sim, R.id.j4, "2468");
        type(sim, R.id.agr, "2468");
        type(sim, R.id.ah2, "89860000000000000013");
        click(sim, R.id.ah3);
        assertEquals("请输入8位数字的服务密码", toast());
        type(sim, R.id.j4, "13572468");
        type(sim, R.id.agr, "13572468");
        click(sim, R.id.ah3);
        Activity read = next(sim, RN + "RealNameReadCardActivity");
        readCard(read, card("张三", "440101199001011234", "1"));
        click(read, R.id.agy);
        Activity tip = photosAndSubmit(read); // the face check passed: the remote agent's check is next
        assertEquals("张三的人像与证件照比对一致", text(tip, R.id.xw)); // the manual-check tip names the customer
        click(tip, R.id.xz);
        Activity video = next(tip, RN + "RealNameTipActivity");
        click(video, R.id.xz);
        agentDecides(video, true);
        Activity done = next(video, SIM + "SimSuccessActivity");
        assertEquals("13700000001", text(done, R.id.a5a));
        assertEquals("89860000000000000013", text(done, R.id.a8j));
        assertEquals("460000000000013", text(done, R.id.a8k));
        JsonObject cust = backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13700000001");
        assertEquals("13572468", cust.get("password").getAsString());
    }
}
