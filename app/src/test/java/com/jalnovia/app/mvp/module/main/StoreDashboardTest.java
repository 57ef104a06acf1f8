/*
 * Seeds the fake backend with stock quantities and a commission row for last month, then checks
 * the store tab's header figures against them. The expected commission is summed from every stored
 * row of that month, so rows already in the store count as well. The second half runs the wallet
 * check dialog: it sends an SMS, rejects a wrong code, accepts the stored code, marks the store
 * verified and opens the next page.
 */
package com.jalnovia.app.mvp.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jalnovia.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The store tab's header from stored stock, receipts and commission; the wallet's SMS check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the store grid's rows under its figures are laid out
public class StoreDashboardTest extends MainTabTestBase {

    @Test
    public void headerFiguresAndWalletCheck() throws Exception {
        // Two product codes with quantities 3 and 7, expected in the first and second header
        // cells.
        backend.store.data("stock").add("quantities", JsonParser.parseString("{P1001:3,A2001:7}"));
        Calendar last = Calendar.getInstance();
        // Calendar.add rolls the year back as needed, so in January the month becomes December of
        // the previous year.
        last.add(Calendar.MONTH, -1);
        backend.store.data("reward").getAsJsonArray("rows").add(JsonParser.parseString("{calcmonth:'"
                + new SimpleDateFormat("yyyyMM").format(last.getTime()) + "',optype:销售,ltype:终端,stype:手机,paysum:88.5,paid:false}"));
        // Only rows whose calcmonth equals last month are added up; with just the seeded row the
        // sum is 88.5.
        double sum = 0;
        for (com.google.gson.JsonElement e : backend.store.data("reward").getAsJsonArray("rows")) {
            sum += e.getAsJsonObject().get("calcmonth").getAsString().equals(new SimpleDateFormat("yyyyMM").format(last.getTime()))
                    ? e.getAsJsonObject().get("paysum").getAsDouble() : 0;
        }
        Activity main = main();
        click(main, R.id.bay);
        View header = main.findViewById(R.id.bal);
        // Two decimals, so 88.5 is shown as "88.50".
        String reward = String.format("%.2f", sum);
        // Both the stock and the commission requests must have answered before the assertions run.
        waitFor(() -> "3".contentEquals(((TextView) header.findViewById(R.id.bag).findViewById(R.id.b41)).getText())
                && reward.contentEquals(((TextView) header.findViewById(R.id.bai).findViewById(R.id.b41)).getText())); // the tab's requests answered
        assertEquals("3", ((TextView) header.findViewById(R.id.bag).findViewById(R.id.b41)).getText().toString());
        assertEquals("7", ((TextView) header.findViewById(R.id.bah).findViewById(R.id.b41)).getText().toString());
        assertEquals(String.format("%.2f", sum), ((TextView) header.findViewById(R.id.bai).findViewById(R.id.b41)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.bag).findViewById(R.id.b42).getVisibility()); // a delivery note waits

        clickText(main, main.getString(R.string.xd));
        waitFor(() -> dialogView(main, R.id.ay8) != null);
        // The dialog is prefilled with the clerk's number, the same number whose code the backend
        // keeps under "wallet:13800000001".
        assertEquals("13800000001", ((TextView) dialogView(main, R.id.ay8)).getText().toString());
        dialogView(main, R.id.ay9).performClick();
        assertToast("发送成功"); // the send's answer
        ((TextView) dialogView(main, R.id.a39)).setText("000000".equals(backend.store.smsCodes.get("wallet:13800000001")) ? "111111" : "000000");
        clickInDialog("确定");
        assertToast("验证码错误");
        ((TextView) dialogView(main, R.id.a39)).setText(backend.store.smsCodes.get("wallet:13800000001"));
        clickInDialog("确定");
        waitFor(() -> nextStarted(main) != null);
        // A correct code sets walletVerified on the first stored store before the next screen
        // starts.
        assertTrue(backend.store.data("store").getAsJsonArray("stores").get(0).getAsJsonObject().get("walletVerified").getAsBoolean());
        assertEquals("app.framework.base.webview.X5WebViewActivtiy", nextStarted(main).getComponent().getClassName()); // the bank-account page
    }
}
