package com.crm.wdsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 16 jobs 3 and 4: from the sale tab's grid the phones in stock are fetched into the local
 * store; a bare phone is bought in a colour; a contract phone first needs the customer's SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPhoneTest extends CrmTestBase {

    private Activity phones() throws InterruptedException {
        Activity main = atMain();
        layout(main);
        clickText(main, main.getString(R.string.ws));
        Activity select = follow(main, CRM + "buyingmobile.SelectPhoneActivity").get();
        waitFor(() -> shows(select, "Aurora X1") && shows(select, "Nimbus N5"));
        return select;
    }

    private static void detailOf(Activity select, String phone) {
        android.view.View row = startingWith(select.getWindow().getDecorView(), phone);
        ((android.view.View) row.getParent()).findViewById(R.id.b9y).performClick();
        idle();
    }

    @Test
    public void barePhoneBoughtInAColour() throws Exception {
        Activity select = phones();
        detailOf(select, "Nimbus N5");
        Activity detail = follow(select, CRM + "buyingmobile.BuyPhoneDetailActivity").get();
        waitFor(() -> "Blue".equals(text(detail, R.id.i8)) && "Nimbus N5".equals(text(detail, R.id.ht)));
        assertEquals("Nimbus N5", text(detail, R.id.ht));
        assertEquals("ROM容量：256G|RAM容量：12G", text(detail, R.id.i5) + "|" + text(detail, R.id.i4));
        click(detail, R.id.buy_btn);
        assertEquals("请首先选择颜色", toast());
        click(detail, R.id.i8);
        click(detail, R.id.buy_btn);
        Intent next = nextStarted(detail);
        Activity process = follow(detail, CRM + "buyingmobile.BuyPhoneProcessActivity").get();
        assertEquals("C3", next.getStringExtra("colorid"));
        assertEquals("2999", next.getStringExtra("phoneprice"));
        assertTrue(((FragmentActivity) process).getSupportFragmentManager().findFragmentByTag("frag")
                instanceof com.crm.wdsoft.fragment.terminal.e_2);
    }

    @Test
    public void contractPhoneNeedsTheCustomersCode() throws Exception {
        Activity select = phones();
        detailOf(select, "Aurora X1");
        android.app.Dialog verify = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView phone = verify.findViewById(R.id.q7), code = verify.findViewById(R.id.qa);
        phone.setText("1390000000");
        verify.findViewById(R.id.qb).performClick();
        assertEquals("请输入正确的移动号码", toast());
        phone.setText("13900000001");
        verify.findViewById(R.id.qb).performClick();
        waitFor(() -> backend.store.smsCodes.containsKey("13900000001"));
        settle();
        String sent = backend.store.smsCodes.get("13900000001");
        code.setText(sent.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.qc).performClick();
        assertEquals("密码输入错误，请重新输入！", toast());
        code.setText(sent);
        verify.findViewById(R.id.qc).performClick();
        waitFor(() -> nextStarted(select) != null);
        assertEquals(1, nextStarted(select).getIntExtra("iscontract", -1));
        Activity detail = follow(select, CRM + "buyingmobile.BuyPhoneDetailActivity").get();
        waitFor(() -> "Black".equals(text(detail, R.id.i8)));
        click(detail, R.id.i8);
        click(detail, R.id.buy_btn);
        Activity process = follow(detail, CRM + "buyingmobile.BuyPhoneProcessActivity").get();
        assertTrue(((FragmentActivity) process).getSupportFragmentManager().findFragmentByTag("frag")
                instanceof com.crm.wdsoft.fragment.terminal.a_2);
    }
}
