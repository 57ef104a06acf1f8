package com.jalnovia.cm10085;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.view.View;

import com.jalnovia.app.start.StartTestBase;
import com.jalnovia.cm10085.nfc.NfcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

/** Issue 18 job 3: on the phone-NFC read screen, the reading tips, the notices and the NFC settings shortcut. */
@RunWith(RobolectricTestRunner.class)
public class ReadHelpScreensTest extends StartTestBase {

    @Test
    public void tipsNoticesAndTheNfcSettingsShortcut() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter adapter = shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication()));
        adapter.setEnabled(true);
        Activity init = launch(SMRZInitActivity.class.getName(), new Intent().putExtra("transactionId", "T-9")).get();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.findViewWithTag(10011).performClick(); // phone NFC
        find(root, "确定").performClick();
        Intent reader = nextStarted(init);
        NfcActivity nfc = (NfcActivity) follow(init, NfcActivity.class.getName()).get();

        clickText(nfc, "读取窍门");
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("将身份证贴在手机背面NFC感应区", tips.getListView().getAdapter().getItem(0));
        tips.dismiss();

        nfc.panel.noticeIcon.performClick();
        Activity notices = follow(nfc, NoticeActivity.class.getName()).get();
        assertNotNull(find(notices.getWindow().getDecorView(), "暂无通知"));

        adapter.setEnabled(false); // the reader screen again, with NFC off
        NfcActivity off = (NfcActivity) launch(NfcActivity.class.getName(), reader).get();
        clickText(off, "去设置");
        assertEquals(Settings.ACTION_NFC_SETTINGS, nextStarted(off).getAction());
        assertTrue(off.isFinishing());
        assertTrue(init.isFinishing());
    }
}
