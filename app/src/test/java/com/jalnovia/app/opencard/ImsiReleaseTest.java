/*
 * Drives the IMSI release screen, reached from the open-card menu, through both input refusals, a
 * successful release and a second release of the same SIM, which is then refused as not locked.
 */
package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A blank SIM's IMSI released, from the open-card menu's query group. */
@RunWith(RobolectricTestRunner.class)
public class ImsiReleaseTest extends MenuTestBase {
    private static final String SIM = "89860012345678901002";

    @Test
    public void lockedSimIsReleasedThenRefusedAsNotLocked() throws Exception {
        Activity unlock = fromMenu(OPEN_CARD, R.string.zr, "com.jalnovia.app.mvp.module.opencard.imsi.ImsiUnlockActivity");
        click(unlock, R.id.ajn);
        assertEquals("请先输入SIM卡号", toast());
        // The hyphens make this value fail the digits-or-letters check.
        type(unlock, R.id.ajm, "8986-0012");
        click(unlock, R.id.ajn);
        assertEquals("SIM卡号只能包含数字或字母", toast());

        type(unlock, R.id.ajm, SIM);
        click(unlock, R.id.ajn);
        waitForDialog("解捆绑成功");
        assertEquals(true, shown("解捆绑成功"));
        clickText(unlock, "确定");
        assertEquals("", text(unlock, R.id.ajm));
        // A release leaves the SIM's lockedTo empty in the backend's iot data.
        assertEquals("", backend.store.data("iot").getAsJsonObject("sims").getAsJsonObject(SIM).get("lockedTo").getAsString());

        // Without the reset, the earlier format toast would still be read, and the wait below
        // would end at once.
        ShadowToast.reset();
        type(unlock, R.id.ajm, SIM);
        click(unlock, R.id.ajn);
        waitFor(() -> toast() != null);
        assertEquals("该SIM卡IMSI未锁定，无需解锁", toast());
    }
}
