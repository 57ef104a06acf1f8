/*
 * Walks the phone purchase flow against the test backend: from the stock list reached through the
 * main screen's grid, to a phone's detail and colour, to the step fragments that pick an IMEI and
 * commit an order. Helpers find each step through the fragment tagged frag. After the commit they
 * read the first stored order and the stock entry for its IMEI. The bare phone case covers the
 * refusals for a missing colour and a missing IMEI; the contract case adds the customer's SMS code
 * check and a plan with its product.
 */
package com.crm.wdsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the sale tab's grid the phones in stock are fetched into
 * the local store; a bare phone is bought in a colour, an IMEI of its stock and its order
 * committed; a contract phone first needs the customer's SMS code, then a contract and its product.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPhoneTest extends CrmTestBase {

    private Activity phones() throws InterruptedException {
        Activity main = atMain();
        // Lays the main screen out so that its grid has bound the entry clickText looks for.
        layout(main);
        clickText(main, main.getString(R.string.ws));
        Activity select = follow(main, CRM + "buyingmobile.SelectPhoneActivity").get();
        // Waits until both stocked phones show, so that callers can tap either one without racing
        // the stock reply.
        waitFor(() -> shows(select, "极光X1") && shows(select, "云帆N5"));
        return select;
    }

    private static void detailOf(Activity select, String phone) {
        // Finds the phone's name, then the b9y button in the same row.
        android.view.View row = startingWith(select.getWindow().getDecorView(), phone);
        ((android.view.View) row.getParent()).findViewById(R.id.b9y).performClick();
        idle();
    }

    /** The view of the purchase step shown now. */
    private static android.view.View step(Activity process) {
        return ((FragmentActivity) process).getSupportFragmentManager().findFragmentByTag("frag").getView();
    }

    /** Taps the IMEI in the step's list, goes on to the order and commits it: the order the backend holds. */
    private JsonObject commitWith(Activity process, String imei) throws InterruptedException {
        waitFor(() -> shows(process, imei));
        tapRow(process, imei);
        // Moves from the chosen IMEI to the amount screen; the second tap below commits.
        step(process).findViewById(R.id.crm_step_button).performClick();
        waitFor(() -> shows(process, "应付金额"));
        step(process).findViewById(R.id.crm_step_button).performClick();
        waitFor(() -> shows(process, "订单提交成功"));
        // Takes the first stored order, which assumes that each test commits only one.
        JsonObject order = backend.store.data("crm").getAsJsonArray("buyPhoneOrders").get(0).getAsJsonObject();
        assertTrue(shows(process, "订单提交成功，订单号：" + order.get("orderNo").getAsString()));
        assertEquals(imei, order.get("imei").getAsString());
        return order;
    }

    /** Whether the backend's stock holds the IMEI as sold by the order. */
    private boolean sold(String phoneId, String imei, JsonObject order) {
        // Scans the phone's stock for the IMEI; the entry counts as sold only if it carries this
        // order's number, and an IMEI missing from the stock gives false.
        for (com.google.gson.JsonElement e : backend.store.data("crm").getAsJsonObject("stock").getAsJsonArray(phoneId)) {
            if (e.getAsJsonObject().get("imei").getAsString().equals(imei)) {
                return order.get("orderNo").equals(e.getAsJsonObject().get("orderNo"));
            }
        }
        return false;
    }

    @Test
    public void barePhoneBoughtInAColour() throws Exception {
        Activity select = phones();
        detailOf(select, "云帆N5");
        Activity detail = follow(select, CRM + "buyingmobile.BuyPhoneDetailActivity").get();
        waitFor(() -> "蓝色".equals(text(detail, R.id.i8)) && "云帆N5".equals(text(detail, R.id.ht)));
        assertEquals("云帆N5", text(detail, R.id.ht));
        assertEquals("ROM容量：256G|RAM容量：12G", text(detail, R.id.i5) + "|" + text(detail, R.id.i4));
        android.widget.ImageView picture = detail.findViewById(R.id.hs); // the phone's picture: the replacement's grey placeholder
        // Waits for the loaded bitmap, recognised by a pixel colour and its width.
        waitFor(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(1, 1) == 0xFFBDBDBD);
        assertEquals(64, ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        click(detail, R.id.buy_btn);
        // Buying before a colour is chosen is refused with a toast.
        assertEquals("请首先选择颜色", toast());
        click(detail, R.id.i8);
        click(detail, R.id.buy_btn);
        Intent next = nextStarted(detail);
        Activity process = follow(detail, CRM + "buyingmobile.BuyPhoneProcessActivity").get();
        // The intent carries the chosen colour id and the price to the process screen.
        assertEquals("C3", next.getStringExtra("colorid"));
        assertEquals("2999", next.getStringExtra("phoneprice"));
        assertTrue(((FragmentActivity) process).getSupportFragmentManager().findFragmentByTag("frag")
                instanceof com.crm.wdsoft.fragment.terminal.ImeiStepFragment);
        waitFor(() -> shows(process, "862001000000018"));
        // Going on before an IMEI is picked is refused with a toast, and commitWith then continues
        // from the same step.
        step(process).findViewById(R.id.crm_step_button).performClick();
        assertEquals("请选择串号", toast());
        JsonObject order = commitWith(process, "862001000000018");
        // A bare phone pays its list price, 2999, unchanged.
        assertEquals(2999, order.get("totalFee").getAsInt());
        assertTrue(sold("T2001", "862001000000018", order));
    }

    @Test
    public void contractPhoneNeedsTheCustomersCode() throws Exception {
        Activity select = phones();
        detailOf(select, "极光X1");
        // A contract phone opens the code dialog before any detail screen.
        android.app.Dialog verify = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView phone = verify.findViewById(R.id.q7), code = verify.findViewById(R.id.qa);
        // Ten digits are rejected as an invalid mobile number.
        phone.setText("1390000000");
        verify.findViewById(R.id.qb).performClick();
        assertEquals("请输入正确的移动号码", toast());
        phone.setText("13900000001");
        verify.findViewById(R.id.qb).performClick();
        waitFor(() -> backend.store.smsCodes.containsKey("13900000001"));
        settle();
        String sent = backend.store.smsCodes.get("13900000001");
        // Picks a wrong code that surely differs from the one sent, whatever that code is.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.qc).performClick();
        assertEquals("密码输入错误，请重新输入！", toast());
        code.setText(sent);
        verify.findViewById(R.id.qc).performClick();
        waitFor(() -> nextStarted(select) != null);
        // The right code starts the detail screen with the contract flag set to 1.
        assertEquals(1, nextStarted(select).getIntExtra("iscontract", -1));
        Activity detail = follow(select, CRM + "buyingmobile.BuyPhoneDetailActivity").get();
        waitFor(() -> "黑色".equals(text(detail, R.id.i8)) && "极光X1".equals(text(detail, R.id.ht))); // both replies in, or 购买 says 无机型数据
        click(detail, R.id.i8);
        click(detail, R.id.buy_btn);
        Activity process = follow(detail, CRM + "buyingmobile.BuyPhoneProcessActivity").get();
        assertTrue(((FragmentActivity) process).getSupportFragmentManager().findFragmentByTag("frag")
                instanceof com.crm.wdsoft.fragment.terminal.ContractStepFragment);
        waitFor(() -> shows(process, "合约58元套餐") && shows(process, "客户13900000001 余额：0元"));
        tapRow(process, "合约58元套餐");
        waitFor(() -> shows(process, "预存话费100元"));
        tapRow(process, "预存话费100元");
        JsonObject order = commitWith(process, "861001000000011");
        assertEquals("13900000001", order.get("servnumber").getAsString());
        // The 1999 list price, less 600 with the plan, plus the 100 prestore: 1499.
        assertEquals(1999 - 600 + 100, order.get("totalFee").getAsInt());
        assertTrue(sold("T1001", "861001000000011", order));
        // The prestored 100 lands on the customer's balance, which showed 0 before.
        assertEquals(100, backend.store.data("crm").getAsJsonObject("customers").getAsJsonObject("13900000001").get("balance").getAsInt());
    }
}
