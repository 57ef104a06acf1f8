package com.jalnovia.cm10085;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalnovia.cm10085.nfc.BluetoothActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Choosing the read way and vendor stores both and starts that reader with the caller's extras. */
@RunWith(RobolectricTestRunner.class)
public class SMRZInitActivityTest {

    static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void bluetoothReaderOfTheSecondVendorIsStoredAndStarted() {
        Intent start = new Intent().putExtra("transactionId", "T-42").putExtra("username", "clerk");
        SMRZInitActivity activity = Robolectric.buildActivity(SMRZInitActivity.class, start).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();

        root.findViewWithTag(10012).performClick();          // Bluetooth reader row
        button(root, "信通").performClick();                  // second vendor
        button(root, "确定").performClick();

        assertEquals(1, Sdk.getReaderType());
        assertEquals(1, Sdk.getReaderVendor());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BluetoothActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T-42", next.getStringExtra("transactionId"));
    }
}
