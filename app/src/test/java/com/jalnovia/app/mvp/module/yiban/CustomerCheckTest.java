package com.jalnovia.app.mvp.module.yiban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A customer's business in force, checked from the drawer with the customer's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCheckTest extends MainTabTestBase {

    @Test
    public void completedTransactions() throws Exception {
        Activity main = main();
        click(main, R.id.bb6);
        waitFor(() -> nextStarted(main) != null);
        Activity check = follow(main, "com.jalnovia.app.mvp.module.yiban.CustomerCheckActivity").recreate().get(); // as the system recreates it
        settle();
        assertEquals("客户核查", text(check, R.id.n5)); // its title keeps its text and back button
        assertTrue(check.findViewById(R.id.pc).hasOnClickListeners());
        type(check, R.id.j3, "13900000002");
        click(check, R.id.j5);
        waitFor(() -> backend.store.smsCodes.containsKey("13900000002"));
        String code = backend.store.smsCodes.get("13900000002");
        type(check, R.id.j4, "000000".equals(code) ? "111111" : "000000");
        click(check, R.id.j6);
        assertToast("短信验证码错误"); // a wrong code uses the code up
        assertEquals(null, nextStarted(check));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS); // the resend countdown
        click(check, R.id.j5);
        waitFor(() -> backend.store.smsCodes.containsKey("13900000002"));
        type(check, R.id.j4, backend.store.smsCodes.get("13900000002"));
        click(check, R.id.j6);
        Activity business = open(check, "com.jalnovia.app.mvp.module.yiban.YibanBusinessActivity");
        waitFor(() -> find(business.getWindow().getDecorView(), "58元套餐") != null);
        assertNotNull(find(business.getWindow().getDecorView(), "58元套餐"));
        assertNotNull(find(business.getWindow().getDecorView(), "宽带200M"));
        assertNotNull(find(business.getWindow().getDecorView(), "已办业务")); // the title names the screen
    }

    /** Type 1 from the drawer: after the customer's code, the number's data-plan usage. */
    @Test
    public void dataPlanProducts() throws Exception {
        Activity main = main();
        Activity flow = flowOf(main, "13900000002");
        assertEquals("20480.00 MB", text(flow, R.id.b92));
        assertEquals("15360.00 MB", text(flow, R.id.b93));
        assertEquals("5120.00 MB", text(flow, R.id.b94));
        // swiped to the time-limited, location and other tabs: the customer's time-limited data, none of the others
        assertEquals("2048.00 MB|1536.00 MB|512.00 MB", tab(flow, 2, R.id.b92, R.id.b93, R.id.b94));
        assertEquals(android.view.View.GONE, page(flow, 2).findViewById(R.id.b96).getVisibility()); // no empty month rows there
        assertEquals("0.00 MB|0.00 MB|0.00 MB", tab(flow, 4, R.id.b97, R.id.b98, R.id.b99));
        assertEquals(android.view.View.VISIBLE, page(flow, 4).findViewById(R.id.b96).getVisibility()); // the location tab shows them itself
        assertEquals("0.00 MB|0.00 MB|0.00 MB", tab(flow, 5, R.id.b97, R.id.b98, R.id.b99));
        // a customer with no time-limited data: that tab shows zero amounts (it threw on the missing products)
        com.google.gson.JsonObject flows = backend.store.data("store").getAsJsonObject("flows");
        flows.add("13900000003", flows.getAsJsonObject("13900000002").deepCopy());
        flows.getAsJsonObject("13900000003").remove("xianshiinfo");
        assertEquals("0.00 MB|0.00 MB|0.00 MB", tab(flowOf(main, "13900000003"), 2, R.id.b92, R.id.b93, R.id.b94));
    }

    /** The time-limited tab (tall enough for both rows): a tap on the product opens its rules, a second closes them and turns its arrow back; the common tab's plan row too. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void productRowsFold() throws Exception {
        View tab = page(flowOf(main(), "13900000002"), 2);
        ((View) find(tab, "夜间流量包").getParent()).performClick();
        idle();
        assertNotNull(find(tab, "夜间流量(23:00-07:00)"));
        assertEquals(180f, ((View) find(tab, "夜间流量包").getParent()).findViewById(R.id.s8).getRotation(), 0f);
        ((View) find(tab, "夜间流量包").getParent()).performClick();
        idle();
        assertEquals(null, find(tab, "夜间流量(23:00-07:00)"));
        assertEquals(0f, ((View) find(tab, "夜间流量包").getParent()).findViewById(R.id.s8).getRotation(), 0f);
        View common = page(flowOf(main(), "13900000002"), 0);
        common.findViewById(R.id.bd5).performClick();
        idle();
        assertEquals(180f, common.findViewById(R.id.bda).getRotation(), 0f);
        common.findViewById(R.id.bd5).performClick();
        idle();
        assertEquals(0f, common.findViewById(R.id.bda).getRotation(), 0f);
    }

    /** Type 1 from the drawer, the number's SMS code typed: its data-plan screen. */
    private Activity flowOf(Activity main, String number) throws Exception {
        click(main, R.id.bb7);
        Activity check = open(main, "com.jalnovia.app.mvp.module.yiban.CustomerCheckActivity");
        type(check, R.id.j3, number);
        click(check, R.id.j5);
        waitFor(() -> backend.store.smsCodes.containsKey(number));
        type(check, R.id.j4, backend.store.smsCodes.get(number));
        click(check, R.id.j6);
        Activity flow = open(check, "com.jalnovia.app.mvp.module.flowmanager.FlowManagerActivity");
        waitFor(() -> "20480.00 MB".equals(text(flow, R.id.b92)));
        return flow;
    }

    private static android.view.View page(Activity flow, int page) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) flow.findViewById(R.id.a8n);
        pager.setCurrentItem(page);
        idle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private static String tab(Activity flow, int page, int... ids) {
        android.view.View v = page(flow, page);
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() > 0 ? "|" : "").append(((android.widget.TextView) v.findViewById(id)).getText());
        }
        return out.toString();
    }
}
