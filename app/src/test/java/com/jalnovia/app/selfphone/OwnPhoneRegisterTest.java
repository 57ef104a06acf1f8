/*
 * Tests own-phone registration by IMEI. register() opens the registration screen from the
 * own-phone menu. The first test types an IMEI and a number, answers 否 in the dialog, and checks
 * the result screen and the backend's phones entry keyed by that IMEI; it then opens the query
 * screen from the registration screen and finds the record. The batch test writes a records file
 * to the cache directory and hands its Uri back as the picker's result, then checks each record as
 * stored. The last test checks the order in which the form's refusals come.
 */
package com.jalnovia.app.selfphone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer's own phone registered by IMEI from the own-phone menu, then found by the query. */
@RunWith(RobolectricTestRunner.class)
public class OwnPhoneRegisterTest extends MenuTestBase {
    private static final String P = "com.jalnovia.app.mvp.module.selfphone.register.";
    /**
     * Used both as the typed value and as the key the backend stores the phone under.
     */
    private static final String IMEI = "861234567890127";

    private Activity register() throws Exception {
        return fromMenu("com.jalnovia.app.mvp.module.selfphone.SelfPhoneHomeActivity", R.string.a4a, P + "SelfPhoneRegisterActivity");
    }

    @Test
    public void registeredImeiIsShownAndFoundByTheQuery() throws Exception {
        Activity reg = register();
        type(reg, R.id.alz, IMEI);
        type(reg, R.id.am4, "13900000001");
        click(reg, R.id.amk);
        // Submitting asks a question in a dialog, which must be shown before 否 can be clicked.
        waitForDialog("否");
        clickText(reg, "否"); // no gift, no signing
        waitFor(() -> nextStarted(reg) != null);
        Activity result = follow(reg, P + "SelfPhoneResultActivity").get();
        assertEquals(IMEI, text(result, R.id.b6p));
        assertEquals(result.getString(R.string.a4u), text(result, R.id.b6m));
        // The backend stores the number under phones, keyed by this IMEI.
        assertEquals("13900000001", backend.store.data("opencard").getAsJsonObject("phones").getAsJsonObject(IMEI).get("phoneno").getAsString());

        // The registration screen is still there, so its y1 opens the query screen.
        click(reg, R.id.y1);
        Activity query = follow(reg, P + "SelfPhoneQueryActivity").get();
        type(query, R.id.alk, IMEI);
        click(query, R.id.alp);
        waitFor(() -> nextStarted(query) != null);
        Activity found = follow(query, P + "SelfPhoneResultActivity").get();
        assertEquals("有自带机登记信息", text(found, R.id.b6l));
    }

    /** The batch tab: a picked .txt file of records (header line, then imei|phone|phone2|imei2|phone|phone2), each stored. */
    @Test
    public void batchFileRecordsAreStored() throws Exception {
        Activity reg = register();
        // a68 switches to the batch tab before the file is chosen.
        click(reg, R.id.a68);
        java.io.File file = new java.io.File(reg.getCacheDir(), "imeis.txt");
        // A header line and two records. The first record fills only IMEI and number; the second
        // also has a second number and a second IMEI with its number.
        java.nio.file.Files.write(file.toPath(), ("IMEI|号码|号码2|IMEI2|号码|号码2\n"
                + "861234567890135|13900000011||||\n"
                + "861234567890143|13900000012|13900000013|861234567890150|13900000014|\n").getBytes("UTF-8"));
        click(reg, R.id.als);
        // Instead of a real picker, the activity started by als is answered with RESULT_OK and the
        // file's Uri.
        org.robolectric.Shadows.shadowOf(reg).receiveResult(org.robolectric.Shadows.shadowOf(reg).getNextStartedActivity(), Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        idle();
        // The header is not counted, so the two records give 2 valid records.
        assertEquals("文件共有2条有效记录", text(reg, R.id.alw));
        click(reg, R.id.alv);
        waitFor(() -> nextStarted(reg) != null);
        Activity result = follow(reg, P + "SelfPhoneResultActivity").get();
        idle();
        assertEquals(result.getString(R.string.a4u), text(result, R.id.b6m));
        com.google.gson.JsonObject phones = backend.store.data("opencard").getAsJsonObject("phones");
        assertEquals("13900000011", phones.getAsJsonObject("861234567890135").get("phoneno").getAsString());
        // The second record's later fields are stored as imei2 and imeiphoneno2 under its first
        // IMEI.
        assertEquals("861234567890150", phones.getAsJsonObject("861234567890143").get("imei2").getAsString());
        assertEquals("13900000013", phones.getAsJsonObject("861234567890143").get("imeiphoneno2").getAsString());
    }

    @Test
    public void emptyImeiAndWrongNumbersAreRefused() throws Exception {
        Activity reg = register();
        // The refusals come in order: an empty IMEI, then a 7-digit number, then a second number
        // typed without a second IMEI.
        click(reg, R.id.amk);
        assertEquals("输入或者扫码的IMEI1为空或者有误！", toast());
        type(reg, R.id.alz, IMEI);
        type(reg, R.id.am4, "1390000");
        click(reg, R.id.amk);
        assertEquals("输入的IMEI1对应的手机号1为空或者是非移动号码！", toast());
        type(reg, R.id.am4, "13900000001");
        type(reg, R.id.amc, "13900000002");
        click(reg, R.id.amk);
        assertEquals("输入的IMEI2为空！", toast());
    }
}
