/*
 * Drives the comeback screens against the test backend inherited from MenuTestBase. The detail
 * helper logs in, opens the comeback main screen and its list of the clerk's customers, and checks
 * by masked phone which are listed: pending ones are shown and the done one is not. It then opens
 * one customer and waits for the detail to load. The tests check that detail's fields, a call
 * followed by a refusal remark that must appear on screen and in the backend's "comeback" data,
 * and the daily target numbers. Those numbers are named on a web page, listed as pending, and
 * refused on a second request.
 */
package com.jalnovia.app.comeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.framework.base.webview.WebPage;
import app.framework.base.webview.WebTestBase;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The clerk's returning customers to follow up, listed by state, one opened in detail. */
@RunWith(RobolectricTestRunner.class)
public class ComebackMineTest extends MenuTestBase {
    /**
     * Prefix joined with simple class names for the launch and follow calls.
     */
    private static final String P = "com.jalnovia.app.mvp.module.opencard.comeback.";

    private Activity detail(String hidePhone) throws Exception {
        atMain();
        Activity main = launch(P + "ComebackMainActivity", null).get();
        clickText(main, "我的回流"); // the tile says what it opens
        Activity mine = follow(main, P + "ComebackMineActivity").get();
        // The list loads asynchronously, so the test waits for one pending row before asserting
        // the others.
        waitFor(() -> find(mine.getWindow().getDecorView(), "134****0002") != null);
        assertEquals(true, find(mine.getWindow().getDecorView(), "134****0001") != null);
        assertEquals(null, find(mine.getWindow().getDecorView(), "134****0003")); // done, not pending
        clickText(mine, hidePhone);
        Activity detail = follow(mine, P + "ComebackMineDetailActivity").get();
        // Waiting on the company field makes sure the detail has loaded before the caller reads
        // any of its fields.
        waitFor(() -> !text(detail, R.id.a5d).isEmpty());
        return detail;
    }

    @Test
    public void pendingCustomersAreListedAndOneOpens() throws Exception {
        Activity detail = detail("134****0002");
        assertEquals("134****0002", text(detail, R.id.a5a));
        assertEquals("待处理", text(detail, R.id.a5_));
        assertEquals("测试科技有限公司", text(detail, R.id.a5d)); // 单位
    }

    /** After the call the remark opens; the refusal with its reason and remark is stored and shown. */
    @Test
    public void calledCustomerGetsRemark() throws Exception {
        Activity detail = detail("134****0001");
        // The remark button starts disabled and only becomes usable after the call button is
        // tapped.
        assertEquals(false, detail.findViewById(R.id.a5c).isEnabled());
        click(detail, R.id.a5b); // 拨打电话
        // Enabling happens after the call tap is handled, so the test waits rather than checking
        // at once.
        waitFor(() -> detail.findViewById(R.id.a5c).isEnabled());
        assertEquals(true, detail.findViewById(R.id.a5c).isEnabled());
        click(detail, R.id.a5c); // 备注
        click(detail, R.id.bgq); // 拒绝
        clickText(detail, "信号不好");
        type(detail, R.id.abm, "下月再联系");
        click(detail, R.id.bgw); // 登记
        waitFor(() -> "拒绝".equals(text(detail, R.id.a5m)));
        // The chosen reason and the typed remark are joined with "、" into one text.
        assertEquals("信号不好、下月再联系", text(detail, R.id.a5s));
        // The first entry of the stored comeback array is checked, so the refusal is shown to be
        // saved and not only drawn.
        com.google.gson.JsonObject stored = backend.store.data("opencard").getAsJsonArray("comeback").get(0).getAsJsonObject();
        assertEquals(2, stored.get("touchState").getAsInt());
        assertEquals("信号不好、下月再联系", stored.get("touchContent").getAsString());
    }

    /** Today's target numbers, gained once a day, are named by the page and listed as pending. */
    @Test
    public void gainedNumbersAreListedPending() throws Exception {
        atMain();
        Activity main = launch(P + "ComebackMainActivity", null).get();
        clickText(main, "获取目标号码");
        // The tap starts a web screen; its page is then loaded through the backend so its text can
        // be read.
        waitFor(() -> nextStarted(main) != null);
        String page = WebPage.load(backend, follow(main, WebTestBase.WEB).get());
        // Passing the page as the message shows its full text if the heading is missing.
        assertTrue(page, page.contains("<h1>今天的目标号码 134****0004 134****0005</h1>"));
        clickText(main, "我的回流");
        Activity mine = follow(main, P + "ComebackMineActivity").get();
        waitFor(() -> find(mine.getWindow().getDecorView(), "134****0005") != null);
        assertEquals(true, find(mine.getWindow().getDecorView(), "134****0004") != null);
        assertEquals(null, find(mine.getWindow().getDecorView(), "134****0006")); // no clerk's yet
        // Earlier toasts are cleared so shown() only sees what the second tap produces.
        ShadowToast.reset();
        // Without this pause the second tap would fall inside the first tap's debounce and be
        // ignored, not refused.
        Thread.sleep(510); // past the debounce of the first tap
        clickText(main, "获取目标号码");
        waitFor(() -> shown("今天的目标号码已经获取过了，请在任务清单查看"));
        assertEquals(true, shown("今天的目标号码已经获取过了，请在任务清单查看"));
        // The refused request starts no screen.
        assertEquals(null, nextStarted(main));
    }
}
