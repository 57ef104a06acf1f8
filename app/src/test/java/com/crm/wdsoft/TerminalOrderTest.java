/*
 * submitScreen goes from the store tab to the ordering screen, searches 云帆N5, checks its info
 * screen and buys it now, which lands on the submit screen. Each test first seeds crm addresses or
 * terminals in backend.store. The tests then check the order recorded in crm orders and its price
 * in cents, the count popup and the message shown without an address. The address editor's checks
 * on name, number and place are tested too.
 */
package com.crm.wdsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** From the store tab's ordering screen a terminal is searched, bought now and ordered to the clerk's address. */
@RunWith(RobolectricTestRunner.class)
public class TerminalOrderTest extends CrmTestBase {
    /**
     * This screen sits outside the CRM package prefix, so its full class name is given.
     */
    private static final String ORDERING = "com.jalnovia.app.mvp.module.ordering.OrderingActivity";

    private Activity submitScreen() throws InterruptedException {
        Activity main = atMain();
        click(main, R.id.bay); // the store tab
        // The layout is redone each round until the tab shows the ordering label.
        waitFor(() -> {
            layout(main);
            return find(main.getWindow().getDecorView(), main.getString(R.string.xo)) != null;
        });
        clickText(main, main.getString(R.string.xo));
        Activity ordering = follow(main, ORDERING).get();
        settle();
        clickText(ordering, ordering.getString(R.string.pr));
        Activity search = follow(ordering, CRM + "ordering.OrderSearchActivity").get();
        waitFor(() -> shows(search, "云帆N5"));
        tapRow(search, "云帆N5");
        Activity info = follow(search, CRM + "ordering.CommodityInfoActivity").get();
        waitFor(() -> shows(info, "屏幕尺寸："));
        assertTrue(shows(info, "屏幕尺寸：6.7英寸")); // the seed phone's screen, not its dimensions
        assertEquals("加入购物车|立即购买", text(info, R.id.asj) + "|" + text(info, R.id.ask));
        // A height over 100 shows the picture was laid out at a real size, not collapsed.
        assertTrue(info.findViewById(R.id.aio).getHeight() > 100); // the product picture
        info.findViewById(R.id.ask).performClick(); // buy now
        // Idling lets the work posted by the click run before the next screen is followed.
        idle();
        Activity submit = follow(info, CRM + "ordering.OrderSubmitActivity").get();
        settle();
        return submit;
    }

    @Test
    public void terminalOrdered() throws Exception {
        // The two addresses have the same receiver: busioId 7 is the default ('1') and busioId 8
        // is not.
        backend.store.data("crm").add("addresses", JsonParser.parseString(
                "[{busioId:7,receiver:'周先生',receiverNum:'13700001111',shipAddress:'港湾路1号',defaultAddr:'1',state:'1'},"
                + "{busioId:8,receiver:'周先生',receiverNum:'13700001111',shipAddress:'港湾路2号',defaultAddr:'0',state:'1'}]"));
        Activity submit = submitScreen();
        waitFor(() -> shows(submit, "港湾路1号")); // the address list's answer, which the order needs
        assertTrue(shows(submit, "数量：1  颜色：蓝色"));
        assertEquals("搜索商品", text(submit, R.id.asj)); // the bottom bar: the product search, then the submit
        assertEquals("提交订单", text(submit, R.id.ask));
        layout(submit);
        click(submit, R.id.b4x); // the address row opens the clerk's addresses
        Activity addresses = follow(submit, CRM + "ordering.OrderingAddressListActivity").get();
        waitFor(() -> shows(addresses, "港湾路2号"));
        assertTrue(shows(addresses, addresses.getString(R.string.crm_address_edit)));
        clickText(addresses, addresses.getString(R.string.crm_address_edit)); // the editor's title action 清除 empties its prefilled fields
        Activity edit = follow(addresses, CRM + "ordering.EditOrderingAddressActivity").get();
        layout(edit);
        assertEquals("周先生", inputs(edit.getWindow().getDecorView()).get(0).getText().toString());
        assertEquals("清除", text(edit, R.id.y1));
        click(edit, R.id.y1);
        // 清除 empties the first field, which held the receiver's name.
        assertEquals("", inputs(edit.getWindow().getDecorView()).get(0).getText().toString());
        clickText(addresses, addresses.getString(R.string.crm_address_delete)); // only the address other than the default shows it
        clickText(addresses, "删除"); // the popup's button
        // After the delete one address is left, the default one at 港湾路1号, which the order below
        // still uses.
        waitFor(() -> backend.store.data("crm").getAsJsonArray("addresses").size() == 1);
        click(submit, R.id.ask);
        waitFor(() -> nextStarted(submit) != null);
        Activity done = follow(submit, CRM + "ordering.OrderSuccessActivity").get();
        JsonObject order = backend.store.data("crm").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("港湾路1号", order.get("shipAddress").getAsString());
        // T2001 is the terminal id recorded for the bought 云帆N5; the cents test changes the price
        // of this same id.
        assertEquals("T2001", order.getAsJsonArray("listOrderGoodsDetailForm").get(0).getAsJsonObject().get("phoneId").getAsString());
        assertTrue(shows(done, done.getString(R.string.a1x) + order.get("orderId").getAsString()));
        assertEquals("查看订货记录|返回", text(done, R.id.asj) + "|" + text(done, R.id.ask));
        click(done, R.id.asj); // the clerk's orders
        Activity orders = follow(done, CRM + "ordering.OrderInfoActivity").get();
        click(orders, R.id.mu);
        clickText(orders, "确定"); // today, as the date picker opens at
        click(orders, R.id.mz);
        waitFor(() -> shows(orders, "云帆N5"));
        // find returns the first view showing this price, and its id must be the line's price
        // view.
        assertEquals(R.id.b4r, find(orders.getWindow().getDecorView(), "¥ 2999.00").getId()); // the line's price (before the total's)
        // The date is formatted with a trailing space in the default time zone, as the record line
        // shows it.
        assertTrue(shows(orders, new java.text.SimpleDateFormat("yyyy-MM-dd ").format(new java.util.Date()))); // the order's day as recDate gives it
    }

    @Test
    public void priceWithCentsOrderedToTheCent() throws Exception {
        for (com.google.gson.JsonElement t : backend.store.data("crm").getAsJsonArray("terminals")) {
            if ("T2001".equals(t.getAsJsonObject().get("phoneId").getAsString())) {
                // If the line's price were cut off after multiplying by 100, it would give 1998;
                // the assertion below requires 1999, so the amount must be rounded.
                t.getAsJsonObject().addProperty("price", "19.99"); // 19.99 * 100 is 1998.9999999999998 as a double
            }
        }
        backend.store.data("crm").add("addresses", JsonParser.parseString(
                "[{busioId:7,receiver:'周先生',receiverNum:'13700001111',shipAddress:'港湾路1号',defaultAddr:'1',state:'1'}]"));
        Activity submit = submitScreen();
        waitFor(() -> shows(submit, "港湾路1号"));
        click(submit, R.id.ask);
        waitFor(() -> backend.store.data("crm").has("orders"));
        JsonObject line = backend.store.data("crm").getAsJsonArray("orders").get(0).getAsJsonObject()
                .getAsJsonArray("listOrderGoodsDetailForm").get(0).getAsJsonObject();
        assertEquals(1999, line.get("price").getAsInt()); // the unit price in cents
    }

    @Test
    public void clearedCountIsNotConfirmed() throws Exception {
        Activity submit = submitScreen();
        layout(submit);
        click(submit, R.id.to); // the row's count opens the count popup
        android.view.View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        ((android.widget.EditText) popup.findViewById(R.id.tu)).setText("");
        popup.findViewById(R.id.ty).performClick(); // confirm with no count
        idle();
        // Confirming an empty count leaves the row's count at 1.
        assertEquals("1", text(submit, R.id.to));
    }

    @Test
    public void orderNeedsAnAddress() throws Exception {
        Activity submit = submitScreen();
        // No addresses were seeded, so submitting must stop before any order is stored.
        click(submit, R.id.ask);
        settle();
        assertTrue(shows(submit, "请设置正确的收货地址"));
        assertTrue(!backend.store.data("crm").has("orders"));
        // idleMainLooper advances the main looper by five seconds and runs the delayed tasks that
        // fall due.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(!shows(submit, "请设置正确的收货地址")); // the message line hides again after a short while
    }

    @Test
    public void addressNeedsNameNumberAndPlace() throws Exception {
        Activity submit = submitScreen();
        layout(submit);
        click(submit, R.id.b4y); // no address yet: the order's row adds one
        Activity a = follow(submit, CRM + "ordering.EditOrderingAddressActivity").get();
        layout(a);
        // The checks run in order: the name is reported first, then the phone once a name is
        // present, and the save happens only with all three fields filled.
        click(a, R.id.aj8);
        assertEquals("名字不能为空", toast());
        java.util.List<android.widget.EditText> in = inputs(a.getWindow().getDecorView());
        in.get(0).setText("周先生");
        click(a, R.id.aj8);
        assertEquals("手机号码不能为空", toast());
        in.get(1).setText("13700001111");
        in.get(2).setText("港湾路1号");
        click(a, R.id.aj8);
        waitFor(() -> backend.store.data("crm").has("addresses") && backend.store.data("crm").getAsJsonArray("addresses").size() > 0);
        assertEquals("港湾路1号", backend.store.data("crm").getAsJsonArray("addresses").get(0).getAsJsonObject().get("shipAddress").getAsString());
    }
}
