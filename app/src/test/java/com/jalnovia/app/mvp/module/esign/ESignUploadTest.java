/*
 * Opens the PDF screen for a past RealName business and picks the upload service's start intent
 * out of the services the app started, then runs that service under a ServiceController. After
 * signing, stopping the backend makes the submit fail, and leaving the screen returns isSucceed
 * "0". The backend is then restarted on the same port and a connectivity broadcast is sent, which
 * lets the service deliver the stored package. The test checks the stored record and form, then
 * opens the upload list through the service's notification.
 */
package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import backend.Backend;

import com.evledex.dzfs.R;
import com.evledex.dzfs.service.FileUploadSystemService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The PDF screen starts the upload service; a signed form's package whose
 * upload failed (no network) is sent by the service when the network is back, and listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ESignUploadTest extends ESignTestBase {

    @Test
    public void packageWhoseUploadFailedIsSentByTheService() throws Exception {
        Activity pdf = pdfScreen("B5001", "RealName");
        Intent start;
        // Started-service intents are drained until the upload service's intent is found, and the
        // others are skipped. A null here means it was never started, which fails the
        // assertNotNull below.
        while ((start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && !FileUploadSystemService.class.getName().equals(start.getComponent().getClassName())) {
            // the main screen's own services
        }
        assertNotNull(start);
        // create followed by startCommand gives the service the same start the system would, with
        // the intent the PDF screen sent.
        ServiceController<FileUploadSystemService> service = Robolectric.buildService(FileUploadSystemService.class, start)
                .create().startCommand(0, 1); // as the system runs it
        sign(pdf);
        // The port is kept so the restarted backend listens at the address the app still uses.
        int port = backend.port();
        backend.stop(); // the network is gone
        pdf.findViewById(R.id.tvSubmit).performClick();
        waitFor(ESignPdfTest.dialogText("上传失败"));
        clickText(pdf, "退出");
        assertEquals("0", shadowOf(pdf).getResultIntent().getStringExtra("isSucceed"));

        backend = Backend.start(port); // the network is back
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> backend.store.data("esign").getAsJsonObject("records").has("B5001")); // stored with its form
        // The record's gongdanId is the key its form is stored under in "forms".
        String gongdanId = backend.store.data("esign").getAsJsonObject("records").getAsJsonObject("B5001").get("gongdanId").getAsString();
        JsonObject form = backend.store.data("esign").getAsJsonObject("forms").getAsJsonObject(gongdanId);
        assertEquals("张小二", form.get("customerName").getAsString());
        assertTrue(form.get("files").toString().contains("dzgd.pdf"));

        NotificationManager nm = (NotificationManager) pdf.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        // The notification's content intent is a PendingIntent, and its saved intent is used to
        // launch UploadMrgActivity directly.
        Intent list = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity uploads = launch("com.evledex.dzfs.ui.activity.UploadMrgActivity", list).get();
        waitFor(() -> find(uploads.getWindow().getDecorView(), "客户：张小二") != null);
        assertNotNull(find(uploads.getWindow().getDecorView(), "ID：B5001"));
        // The controller, not the system, owns this service, so the test destroys it itself.
        service.destroy();
    }
}
