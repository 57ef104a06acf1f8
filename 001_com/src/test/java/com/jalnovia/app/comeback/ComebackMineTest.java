package com.jalnovia.app.comeback;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 10 job 5: the clerk's returning customers to follow up, listed by state, one opened in detail. */
@RunWith(RobolectricTestRunner.class)
public class ComebackMineTest extends MenuTestBase {
    private static final String P = "com.jalnovia.app.mvp.module.opencard.comeback.";

    @Test
    public void pendingCustomersAreListedAndOneOpens() throws Exception {
        atMain();
        Activity main = launch(P + "ComebackMainActivity", null).get();
        clickText(main, "我的回流"); // the tile says what it opens
        Activity mine = follow(main, P + "ComebackMineActivity").get();
        waitFor(() -> find(mine.getWindow().getDecorView(), "134****0002") != null);
        assertEquals(true, find(mine.getWindow().getDecorView(), "134****0001") != null);
        assertEquals(null, find(mine.getWindow().getDecorView(), "134****0003")); // done, not pending
        clickText(mine, "134****0002");
        Activity detail = follow(mine, P + "ComebackMineDetailActivity").get();
        waitFor(() -> "134****0002".equals(text(detail, R.id.a5a)));
        assertEquals("134****0002", text(detail, R.id.a5a));
        assertEquals("待处理", text(detail, R.id.a5_));
    }
}
