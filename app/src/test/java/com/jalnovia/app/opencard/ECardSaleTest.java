/*
 * Drives the electronic white-card sale under Robolectric. A number is picked from the choice
 * screen opened by the open-card menu and locked. On the IMSI screen, a SIM number is typed, its
 * IMSI fetched, and the sale confirmed onto a result screen. The helper imsiScreenFor brings each
 * test to the IMSI screen with a chosen number. The tests check the refusals for a missing pick or
 * SIM number, that a new search drops the pick, and that a SIM locked to another segment is
 * offered an unlock first. Afterwards the backend store is read to confirm the number's status and
 * the SIM's lock were written.
 */
package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An electronic white-card number sold onto a blank SIM, from the open-card menu. */
@RunWith(RobolectricTestRunner.class)
public class ECardSaleTest extends MenuTestBase {
    private static final String P = "com.jalnovia.app.mvp.module.opencard.ecardsell.";

    /**
     * Waits for the number to be listed, checks that locking with no pick is refused, then picks
     * the number's row, locks it, and follows the IMSI screen the choice screen starts.
     */
    private Activity imsiScreenFor(String number) throws Exception {
        Activity choose = fromMenu(OPEN_CARD, R.string.zn, P + "ECardChooseNumActivity");
        waitFor(() -> find(choose.getWindow().getDecorView(), number) != null);
        click(choose, R.id.a7r);
        assertEquals("请先选择您的号码", toast());
        clickText(choose, number);
        click(choose, R.id.a7r);
        waitFor(() -> nextStarted(choose) != null);
        return follow(choose, P + "ECardAcquireImsiActivity").get();
    }

    @Test
    public void numberIsWrittenToTheSimAndShown() throws Exception {
        Activity imsi = imsiScreenFor("15000003333");
        click(imsi, R.id.a8e);
        assertEquals("请先输入SIM卡号", toast());
        type(imsi, R.id.a8d, "89860098765432100001");
        click(imsi, R.id.a8e);
        // The IMSI arrives asynchronously, so the test waits until its field is filled before
        // confirming.
        waitFor(() -> !text(imsi, R.id.a8f).isEmpty());
        click(imsi, R.id.a8h);
        waitFor(() -> nextStarted(imsi) != null);
        Activity result = follow(imsi, P + "ECardSellResultActivity").get();
        assertEquals("15000003333", text(result, R.id.a5a));
        assertEquals("89860098765432100001", text(result, R.id.a8j));
        // The result screen repeats the number, the SIM number typed and the IMSI the backend gave
        // for that SIM.
        assertEquals("460021234500001", text(result, R.id.a8k));
        result.onBackPressed(); // back to the choose screen below, closing the screens above it
        // The whole flag set is compared, so the return must carry FLAG_ACTIVITY_CLEAR_TOP and no
        // other flag.
        assertEquals(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP, nextStarted(result).getFlags());
        // The third entry of the backend's number list must have status "2" once the sale is
        // confirmed.
        assertEquals("2", backend.store.data("ecard").getAsJsonArray("numbers").get(2).getAsJsonObject().get("status").getAsString());
    }

    /** A new search drops the pick, so the lock asks again instead of taking the old row's place. */
    @Test
    public void newSearchDropsThePick() throws Exception {
        Activity choose = fromMenu(OPEN_CARD, R.string.zn, P + "ECardChooseNumActivity");
        waitFor(() -> find(choose.getWindow().getDecorView(), "15000003333") != null);
        clickText(choose, "15000003333");
        // Searching with "5" replaces the list; 13900001111 leaving the view shows that the new
        // results are in.
        type(choose, R.id.a7t, "5");
        click(choose, R.id.a8_);
        waitFor(() -> find(choose.getWindow().getDecorView(), "13900001111") == null);
        click(choose, R.id.a7r);
        assertEquals("请先选择您的号码", toast());
        // Besides the toast, no screen may be started, so the row picked before the search is not
        // taken.
        assertEquals(null, nextStarted(choose));
    }

    @Test
    public void simLockedToAnotherSegmentIsUnlockedFirst() throws Exception {
        // The backend keeps this SIM locked to another segment.
        Activity imsi = imsiScreenFor("13900002222");
        type(imsi, R.id.a8d, "89860098765432100002");
        click(imsi, R.id.a8e);
        waitForDialog("白卡IMSI解锁"); // the offer to unlock the blank card's IMSI
        // While the unlock is only offered, no IMSI is shown and the confirm button stays
        // disabled.
        assertEquals("", text(imsi, R.id.a8f));
        assertEquals(false, imsi.findViewById(R.id.a8h).isEnabled());
        clickText(imsi, "白卡IMSI解锁"); // released, then the IMSI fetched again
        waitFor(() -> !text(imsi, R.id.a8f).isEmpty());
        assertEquals("460021234500002", text(imsi, R.id.a8f));
        // After the unlock, the backend stores an empty lockedTo for the SIM.
        assertEquals("", backend.store.data("ecard").getAsJsonObject("sims").getAsJsonObject("89860098765432100002").get("lockedTo").getAsString());
    }
}
