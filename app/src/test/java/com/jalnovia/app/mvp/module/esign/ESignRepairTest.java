package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import com.evledex.dzfs.common.WorkDirHelper;
import com.google.gson.JsonParser;
import com.jalnovia.app.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A page's ask for the missing e-signed form of a past order refused; the
 * store tab's order list shows the channel's forms of the days or customer asked for, and reprints
 * one from the e-sign service, not one it does not hold; a customer without forms is told so (a
 * form signed and saved from the page: ESignPdfTest). A form's 补录 (signed, or a photo
 * only) lists it under 补录, its first signed form kept as the original beside the 补录.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ESignRepairTest extends ESignTestBase {
    @Test
    public void repairRefusals() throws Exception {
        Activity web = pageWithBridge();
        call(web, "callBackToESign", "B1001", "");
        assertEquals("订单号为空，不能补电子受理单", toast());
        call(web, "callBackToESign", "B404", "M2001");
        assertToast("查询资料失败，不能补电子受理单");
        pastBusiness("B1002");
        call(web, "callBackToESign", "B1002", "M2002");
        waitFor(() -> nextStarted(web) != null);
        Activity pdf = follow(web, PDF).get();
        shown(pdf);
        pdf.onBackPressed(); // the customer leaves the form unsigned
        clickText(pdf, "确定");
        shadowOf(web).receiveResult(pdf.getIntent(), shadowOf(pdf).getResultCode(), shadowOf(pdf).getResultIntent());
        assertEquals("电子签名失败", toast());
    }

    /** Another customer's (mobile) form of today, kept with the one file of its package. */
    private void formOfToday(String businessId, String mobile, String gongdanId, String file, String today) throws Exception {
        pastBusiness(businessId);
        backend.store.data("esign").getAsJsonObject("signInfos").getAsJsonObject(businessId).addProperty("bussinessDate", today);
        backend.store.data("esign").getAsJsonObject("signInfos").getAsJsonObject(businessId).addProperty("mobile", mobile);
        savedForm(gongdanId, businessId, file, pdfBytes());
    }

    @Test
    public void storeOrderListShowsTheSignedFormsAndReprints() throws Exception {
        hourNow(17); // the 补录s are made in the afternoon
        pastBusiness("B3001");
        savedForm("GD3001", "B3001", "dzgd.pdf", pdfBytes());
        pastBusiness("B3002"); // the same customer's form in another channel
        backend.store.data("esign").getAsJsonObject("signInfos").getAsJsonObject("B3002").addProperty("ext3", "W0002");
        backend.store.data("esign").getAsJsonObject("signInfos").getAsJsonObject("B3002").addProperty("bussinessDate", "2026-12-02 09:00:00");
        savedForm("GD3002", "B3002", "dzgd.pdf", pdfBytes());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        formOfToday("B3003", "13900003333", "GD3003", "dzgd.pdf", today); // another customer's form of today
        formOfToday("B3005", "13900005555", "GD3005", "update.pdf", today); // a form of today with its 补录 (a re-signed cover)
        formOfToday("B3006", "13900006666", "GD3006", "dzgd.pdf", today); // a third customer's form of today
        Activity main = atMain();
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xi));
        Intent open = nextStarted(main);
        assertEquals("200", open.getStringExtra("areaCode"));
        assertEquals("W0001", open.getStringExtra("channelCode"));
        Activity list = follow(main, "com.evledex.dzfs.ui.activity.OrderListActivity").get();
        android.view.View rows = list.findViewById(com.evledex.dzfs.R.id.rvOrder);
        ((android.widget.EditText) list.findViewById(com.evledex.dzfs.R.id.edtPhone)).setText("13900002222");
        list.findViewById(com.evledex.dzfs.R.id.btnQuery).performClick();
        waitFor(() -> find(rows, "2026-12-01 10:20:30") != null);
        assertNull(find(rows, "2026-12-02 09:00:00"));
        assertNull(find(rows, today));
        clickText(list, "2026-12-01 10:20:30");
        follow(list, "com.evledex.dzfs.ui.activity.PdfOrderActivity").get();
        File copy = new File(WorkDirHelper.getInstance().getOrderTempDir(), new com.evledex.dzfs.common.utils.DesUtils().encrypt("GD3001"));
        byte[] pdf = pdfBytes();
        waitFor(() -> copy.length() == pdf.length);
        assertArrayEquals(pdf, java.nio.file.Files.readAllBytes(copy.toPath()));
        copy.delete();
        clickText(list, "2026-12-01 10:20:30");
        follow(list, "com.evledex.dzfs.ui.activity.PdfOrderActivity").recreate(); // turned before the form came
        waitFor(() -> copy.length() == pdf.length);
        settle(); // the form comes to no screen

        ((android.widget.EditText) list.findViewById(com.evledex.dzfs.R.id.edtPhone)).setText("");
        list.findViewById(com.evledex.dzfs.R.id.btnQuery).performClick(); // no input: this week's forms
        waitFor(() -> find(rows, today) != null);
        assertNotNull(find(rows, today));
        assertNull(find(rows, "2026-12-01 10:20:30"));
        android.widget.Spinner filter = list.findViewById(com.evledex.dzfs.R.id.spFilter);
        filter.setSelection(1);
        assertEquals("补录", filter.getSelectedItem());
        list.findViewById(com.evledex.dzfs.R.id.btnQuery).performClick(); // only the forms with a 补录
        waitFor(() -> find(rows, "13900003333") == null);
        assertNotNull(find(rows, "13900005555"));
        filter.setSelection(2);
        assertEquals("非补录", filter.getSelectedItem());
        list.findViewById(com.evledex.dzfs.R.id.btnQuery).performClick();
        waitFor(() -> find(rows, "13900005555") == null);
        assertNotNull(find(rows, "13900003333"));

        long tapped = System.currentTimeMillis() / 1000 * 1000;
        Activity repair = repairOf(list, rows, "13900003333"); // a 补录 with a signature
        sign(repair);
        submit(repair);
        String made = backend.store.data("esign").getAsJsonObject("forms").getAsJsonObject("GD3003").get("bussinessDate").getAsString();
        long at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(made).getTime(); // the hour it was made, not 12 hours before
        org.junit.Assert.assertTrue(made, at >= tapped && at <= System.currentTimeMillis());
        assertEquals(new java.text.SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(at), heldForm("GD3003", "update.pdf").getAcroFields().getField("bussinessDate"));
        repair = repairOf(list, rows, "13900006666"); // a 补录 with a photo only
        tapOnScreen(repair.findViewById(com.evledex.dzfs.R.id.tvTakePhoto));
        Activity photos = follow(repair, "com.evledex.dzfs.ui.activity.PictureActivity").get();
        photos.findViewById(com.evledex.dzfs.R.id.tvAdd).performClick();
        clickText(photos, "从相册中选择");
        File jpg = File.createTempFile("photo", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(jpg)));
        clickText(photos, "完成");
        waitFor(photos::isFinishing);
        shadowOf(repair).receiveResult(photos.getIntent(), shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        submit(repair);
        filter.setSelection(1);
        list.findViewById(com.evledex.dzfs.R.id.btnQuery).performClick(); // both forms now listed under 补录
        waitFor(() -> find(rows, "13900003333") != null && find(rows, "13900006666") != null);
        for (String[] form : new String[][]{{"13900003333", "GD3003"}, {"13900006666", "GD3006"}}) {
            assertShown(list, form[0], form[1], "查看原件", pdf); // the first signed form
            byte[] update = java.util.Base64.getDecoder().decode(backend.store.data("esign").getAsJsonObject("forms")
                    .getAsJsonObject(form[1]).getAsJsonObject("contents").get("update.pdf").getAsString());
            org.junit.Assert.assertFalse(java.util.Arrays.equals(pdf, update));
            assertShown(list, form[0], form[1], "查看补录", update);
        }

        ((android.widget.EditText) list.findViewById(com.evledex.dzfs.R.id.edtPhone)).setText("13900009999");
        list.findViewById(com.evledex.dzfs.R.id.btnQuery).performClick(); // no form of this customer
        assertToast("无符合条件的记录");
        assertNull(find(rows, today));
        tapOnScreen(list.findViewById(com.evledex.dzfs.R.id.ivBack)); // the back picture leaves the list
        org.junit.Assert.assertTrue(list.isFinishing());
    }

    /** The 补录 screen of the listed form of this customer (mobile), from its row's 补录. */
    private static Activity repairOf(Activity list, android.view.View rows, String mobile) throws Exception {
        ((android.view.View) find(rows, mobile).getParent()).findViewById(com.evledex.dzfs.R.id.btnReset).performClick();
        return follow(list, PDF).get();
    }

    /** The order list shows this PDF for this customer's form (mobile, gongdanId) on this choice (查看原件 or 查看补录). */
    private static void assertShown(Activity list, String mobile, String gongdanId, String choice, byte[] expected) throws Exception {
        File copy = new File(WorkDirHelper.getInstance().getOrderTempDir(), new com.evledex.dzfs.common.utils.DesUtils().encrypt(gongdanId));
        copy.delete();
        clickText(list, mobile);
        clickText(list, choice);
        Activity order = follow(list, "com.evledex.dzfs.ui.activity.PdfOrderActivity").get();
        waitFor(() -> copy.length() == expected.length);
        assertArrayEquals(expected, java.nio.file.Files.readAllBytes(copy.toPath()));
        tapOnScreen(order.findViewById(com.evledex.dzfs.R.id.ivBack)); // 返回, shown above the PDF, closes the screen
        org.junit.Assert.assertTrue(order.isFinishing() && order.findViewById(com.evledex.dzfs.R.id.ivBack).getBottom() <= order.findViewById(com.evledex.dzfs.R.id.fragment_container).getTop());
    }

    @Test
    public void queryWithoutInputListsThePastWeeksForms() throws Exception {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, -3);
        String threeDaysAgo = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day.getTime());
        formOfToday("B3007", "13900007777", "GD3007", "dzgd.pdf", threeDaysAgo); // a customer's form of three days ago
        Activity main = atMain();
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xi));
        Activity list = follow(main, "com.evledex.dzfs.ui.activity.OrderListActivity").get();
        android.view.View rows = list.findViewById(com.evledex.dzfs.R.id.rvOrder);
        list.findViewById(com.evledex.dzfs.R.id.btnQuery).performClick(); // no input: the last seven days
        waitFor(() -> find(rows, "13900007777") != null);
        assertNotNull(find(rows, "13900007777"));
    }

    @Test
    public void formNotHeldByTheServiceIsNotShown() throws Exception {
        pastBusiness("B3004"); // signed, its package not yet with the e-sign service
        backend.store.data("esign").getAsJsonObject("records").add("B3004", JsonParser.parseString("{businessId:B3004,issucceed:'1'}"));
        Activity main = atMain();
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xi));
        Activity list = follow(main, "com.evledex.dzfs.ui.activity.OrderListActivity").get();
        ((android.widget.EditText) list.findViewById(com.evledex.dzfs.R.id.edtPhone)).setText("13900002222");
        list.findViewById(com.evledex.dzfs.R.id.btnQuery).performClick();
        clickText(list, "2026-12-01 10:20:30");
        follow(list, "com.evledex.dzfs.ui.activity.PdfOrderActivity");
        assertToast("加载工单失败");
    }

    static byte[] pdfBytes() throws Exception {
        try (java.io.InputStream in = ESignRepairTest.class.getResourceAsStream("/backend/esign/T1001.pdf")) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return out.toByteArray();
        }
    }
}
