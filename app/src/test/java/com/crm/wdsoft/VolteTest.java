/*
 * register opens the VoLTE screen from the main screen's bb9 button, and enter fills its first two
 * boxes with an IMEI and a phone number. One test checks that a sign-up is stored in crm volte and
 * counted as 1 on the query screen. The other checks that a malformed number and a number from
 * another region are refused and that nothing is stored.
 */
package com.crm.wdsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.jalnovia.app.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A VoLTE sign-up from the drawer, then the clerk's records of today. */
@RunWith(RobolectricTestRunner.class)
public class VolteTest extends CrmTestBase {

    private Activity register() throws InterruptedException {
        Activity main = atMain();
        click(main, R.id.bb9);
        return follow(main, CRM + "volte.VolteRegisterActivity").get();
    }

    private static void enter(Activity a, String imei, String phone) {
        List<EditText> in = inputs(a.getWindow().getDecorView());
        in.get(0).setText(imei);
        in.get(1).setText(phone);
    }

    @Test
    public void signedUpAndListed() throws Exception {
        Activity reg = register();
        enter(reg, "861234567890123", "13900000001");
        click(reg, R.id.an9);
        assertToast("登记成功！");
        assertEquals("861234567890123", backend.store.data("crm").getAsJsonArray("volte").get(0).getAsJsonObject().get("imei").getAsString());
        click(reg, R.id.y1);
        Activity query = follow(reg, CRM + "volte.VolteRegisterQueryActivity").get();
        waitFor(() -> shows(query, "当前周期内登记总数：1"));
        assertTrue(shows(query, "当前周期内登记总数：1"));
    }

    @Test
    public void numberOfAnotherCityOrMalformedIsRefused() throws Exception {
        // A customer in region SZ is seeded so that its number exists but belongs to another city.
        backend.store.data("opencard").getAsJsonObject("customers").add("13900000055", JsonParser.parseString("{password:'123456',region:SZ}"));
        Activity reg = register();
        // A seven-digit number is refused by the screen itself, and its toast is read without
        // waiting.
        enter(reg, "", "1390000");
        click(reg, R.id.an9);
        assertEquals("输入的手机号码[1390000]有误！", toast());
        enter(reg, "", "13900000055");
        click(reg, R.id.an9);
        // The other-city refusal comes after a lookup, so the test waits for the toast ending in
        // 不允许登记。
        waitFor(() -> toast().endsWith("不允许登记。"));
        assertTrue(toast().endsWith("不允许登记。"));
        // Neither refusal may create the volte entry.
        assertTrue(!backend.store.data("crm").has("volte"));
    }
}
