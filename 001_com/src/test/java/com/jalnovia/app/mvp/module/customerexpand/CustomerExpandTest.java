package com.jalnovia.app.mvp.module.customerexpand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 15 job 10: the open-card menu's customer expansion finds a customer's target numbers, goes on to the number's card screen, and lists the clerk's records. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h3000dp")
public class CustomerExpandTest extends MainTabTestBase {

    static final String P = "com.jalnovia.app.mvp.module.";

    @Test
    public void targetsOfANumberAndRecords() throws Exception {
        main();
        Activity menu = launch(P + "opencard.OpenCardActivity", null).get();
        settle();
        row(menu, menu.getString(R.string.wa)).performClick();
        Activity expand = open(menu, P + "customerexpand.CustomerExpandMainActivity");

        type(expand, R.id.a6v, "1390000");
        click(expand, R.id.a6w);
        assertNotNull(clickableDialog("请输入正确的电话号码"));
        dropSharedDialog();
        type(expand, R.id.a6v, "13900000009");
        click(expand, R.id.a6w);
        waitFor(() -> clickableDialog("-没有符合条件的号码-") != null);
        dropSharedDialog();

        type(expand, R.id.a6v, "13900000002");
        click(expand, R.id.a6w);
        waitFor(() -> find(expand.getWindow().getDecorView(), "18900000021") != null);
        assertNotNull(find(expand.getWindow().getDecorView(), "13900000022"));
        ((View) find(expand.getWindow().getDecorView(), "18900000021").getParent()).performClick(); // the row around its check box
        idle();
        click(expand, R.id.a7a);
        Activity card = open(expand, P + "opencard.cardactivate.CardTelActivity");
        assertEquals("18900000021", card.getIntent().getStringExtra("tarTel"));

        clickText(expand, expand.getString(R.string.fo));
        Activity records = open(expand, P + "customerexpand.CustomerExpandRecordActivity");
        click(records, R.id.a7c);
        waitFor(() -> find(records.getWindow().getDecorView(), "18900000031") != null);
    }

    /** The clickable view holding this text. */
    private static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View clickableDialog(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
