package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.common.WorkDirHelper;
import com.evledex.dzfs.common.ZipHelper;
import com.evledex.dzfs.db.BillInfo;
import com.evledex.dzfs.db.BillTable;
import com.evledex.dzfs.entity.GongDanBean;
import com.evledex.dzfs.entity.NotifyUpload;
import com.evledex.dzfs.service.FileUploadSystemService;
import com.google.gson.JsonObject;
import app.framework.base.webview.WebTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Issue 14 job 5: the background upload of a signed form's package, and the upload list. */
@RunWith(RobolectricTestRunner.class)
public class ESignUploadTest extends WebTestBase {

    /** The package the PDF screen leaves in the upload folder, with its bill row, as it makes them. */
    static File signedPackage(String businessId, String customer) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WorkDirHelper.init(app);
        GongDanBean bean = new GongDanBean(new Intent().putExtra("businessId", businessId).putExtra("customerName", customer)
                .putExtra("mobile", "13900005555").putExtra("areaCode", "200").putExtra("bussinessDate", "2026-12-03 11:00:00"));
        bean.bussinessIdArr = businessId;
        bean.outZipName = businessId + ".zip";
        Sdk.getInstance().gongDanBean = bean;
        try (FileOutputStream pdf = new FileOutputStream(new File(WorkDirHelper.getInstance().getTmpDir(), "dzgd.pdf"))) {
            pdf.write("%PDF-1.4\n%%EOF\n".getBytes("UTF-8"));
        }
        assertTrue(ZipHelper.saveZip(bean, null, null));
        BillTable.save(app.getContentResolver(), new BillInfo(null, businessId, customer, 2, new Date(), bean.outZipName, ""));
        return new File(WorkDirHelper.getInstance().getUploadDir(), bean.outZipName);
    }

    @Test
    public void signedPackageIsUploadedAndListed() throws Exception {
        Activity main = atMain();
        File zip = signedPackage("B5001", "王五");
        ServiceController<FileUploadSystemService> service = Robolectric.buildService(FileUploadSystemService.class,
                new Intent(main, FileUploadSystemService.class)).create().startCommand(0, 1);
        NotifyUpload notify = new NotifyUpload(); // as the PDF screen posts it once the package is made
        notify.setFileName(zip.getName());
        EventBus.getDefault().post(notify);
        waitFor(() -> !zip.exists());
        assertFalse(zip.exists());
        JsonObject form = backend.store.data("esign").getAsJsonObject("forms").getAsJsonObject("GD10001");
        assertEquals("王五", form.get("customerName").getAsString());
        assertTrue(form.get("files").toString().contains("dzgd.pdf"));
        assertEquals("GD10001", backend.store.data("esign").getAsJsonObject("records").getAsJsonObject("B5001").get("gongdanId").getAsString());

        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Intent list = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity uploads = launch("com.evledex.dzfs.ui.activity.UploadMrgActivity", list).get();
        waitFor(() -> find(uploads.getWindow().getDecorView(), "客户：王五") != null);
        assertNotNull(find(uploads.getWindow().getDecorView(), "客户：王五"));
        assertNotNull(find(uploads.getWindow().getDecorView(), "ID：B5001"));
        service.destroy();
    }
}
