package com.jalnovia.app.sensebusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A customer's SIM replaced from the customer-service menu: the number checked,
 * the real-name chain (type 7: card, photos, the owner's face check, the remote agent's check),
 * the new SIM's IMSI and the change.
 */
@RunWith(RobolectricTestRunner.class)
public class SimReplaceTest extends MenuTestBase {
    private static final String SIM = "89860000000000000012";

    private ActivityController<? extends Activity> simMain() throws Exception {
        return menuEntry(PasswordResetTest.MENU, R.string.a5v, "com.jalnovia.app.mvp.module.sensebusiness.sim.SimMainActivity");
    }

    /** The owner's check and the agent's passed, the new SIM typed and its IMSI read: the SIM screen before its submit. */
    private Activity imsiRead(ActivityController<? extends Activity> main) throws Exception {
        Activity passed = remoteCheck(ownerChecked(main.get(), "440101199001011234"), true);
        assertEquals("远程人工核验通过，请填写sim卡信息", text(passed, R.id.xw));
        returnTo(passed, main);
        Activity a = main.get();
        type(a, R.id.ah2, SIM);
        click(a, R.id.ant);
        waitFor(() -> a.findViewById(R.id.a3a).isEnabled());
        return a;
    }

    @Test
    public void newSimShowsOnTheNumber() throws Exception {
        Activity a = imsiRead(simMain());
        click(a, R.id.a3a);
        waitFor(() -> a.findViewById(R.id.aik) != null);
        assertEquals(SIM, text(a, R.id.a8j));
        assertEquals("号码13900000002已换为SIM卡" + SIM, text(a, R.id.xw)); // the result's headline
        assertEquals(SIM, backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13900000002").get("simid").getAsString());
    }

    /**
     * A number not known refused in its 错误提示, then a SIM another shop took after its IMSI was
     * read: each refusal's error log shows its message and is reported.
     */
    @Test
    public void aTakenSimsRefusalIsReported() throws Exception {
        ActivityController<? extends Activity> main = simMain();
        type(main.get(), R.id.qr, "13900009999");
        click(main.get(), R.id.agy);
        waitForDialog("号码不存在");
        clickText(main.get(), "错误上报");
        waitForDialog("上传错误报告");
        reportUploaded("号码不存在");
        Thread.sleep(510); // the owner's check taps 下一步 again
        Activity a = imsiRead(main);
        backend.store.data("opencard").getAsJsonObject("sims").getAsJsonObject(SIM).addProperty("state", "used");
        click(a, R.id.a3a);
        waitFor(() -> a.findViewById(R.id.aik) != null);
        assertEquals("SIM卡已被使用", text(a, R.id.xw));
        assertEquals(View.VISIBLE, a.findViewById(R.id.xy).getVisibility());
        click(a, R.id.xy);
        waitForDialog("SIM卡已被使用");
        reportUploaded("SIM卡已被使用");
    }

    /** Another person's card: the owner's face check refuses it, the agent refuses a video check. */
    @Test
    public void anotherPersonsCardOrTheAgentsRefusalEndsTheChain() throws Exception {
        ActivityController<? extends Activity> main = simMain();
        Activity refused = ownerChecked(main.get(), "440101198805052222");
        assertEquals(-1, refused.getIntent().getIntExtra("tipType", 0));
        assertEquals("证件与机主不一致", text(refused, R.id.xw));
        returnTo(refused, main);
        Activity again = ownerChecked(main.get(), "440101199001011234");
        Activity rejected = remoteCheck(again, false);
        assertEquals(-1, rejected.getIntent().getIntExtra("tipType", 0));
        assertEquals("在线视频认证审核不通过", text(rejected, R.id.xw));
        assertFalse(backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13900000002").has("simid"));
    }
}
