package com.jalnovia.app.mvp.module.customerexpand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.ChainSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The open-card menu's customer expansion finds a customer's target numbers; the
 * target goes on to the card screen, whose registration (the real-name chain) ties the new number
 * to it; the clerk's records list it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h3000dp")
public class CustomerExpandTest extends ChainSteps {

    static final String P = "com.jalnovia.app.mvp.module.";

    /** The customer expansion screen from its row in the open-card menu. */
    private Activity expand() throws Exception {
        Activity menu = openCardMenu().get();
        settle();
        row(menu, menu.getString(R.string.wa)).performClick();
        return next(menu, P + "customerexpand.CustomerExpandMainActivity");
    }

    @Test
    public void targetsOfANumberAndRecords() throws Exception {
        Activity expand = expand();

        type(expand, R.id.a6v, "1390000");
        click(expand, R.id.a6w);
        assertNotNull(clickableDialog("请输入正确的电话号码"));
        app.framework.main.view.dialog.AlertDialogBuilder.getInstance().dismiss();
        type(expand, R.id.a6v, "13900000009");
        click(expand, R.id.a6w);
        waitFor(() -> clickableDialog("-没有符合条件的号码-") != null);
        assertNotNull(clickableDialog("-没有符合条件的号码-"));
        app.framework.main.view.dialog.AlertDialogBuilder.getInstance().dismiss();

        type(expand, R.id.a6v, "13900000002");
        click(expand, R.id.a6w);
        waitFor(() -> find(expand.getWindow().getDecorView(), "18900000021") != null);
        assertNotNull(find(expand.getWindow().getDecorView(), "13900000022"));
        ((View) find(expand.getWindow().getDecorView(), "18900000021").getParent()).performClick(); // the row around its check box
        idle();
        click(expand, R.id.a7a);
        Activity tel = next(expand, P + "opencard.cardactivate.CardTelActivity");
        assertEquals("18900000021", tel.getIntent().getStringExtra("tarTel"));
        type(tel, R.id.qr, "13900000001");
        type(tel, R.id.j4, "123456");
        click(tel, R.id.ajo);
        Activity read = next(tel, RN + "RealNameReadCardActivity");
        readCard(read, card("王五", "440101199202023456", "0"));
        click(read, R.id.agy);
        photosAndSubmit(read);
        assertToast("关联成功");

        clickText(expand, expand.getString(R.string.fo));
        Activity records = next(expand, P + "customerexpand.CustomerExpandRecordActivity");
        click(records, R.id.a7c);
        waitFor(() -> find(records.getWindow().getDecorView(), "189****0021") != null); // the new record, masked
        assertNotNull(find(records.getWindow().getDecorView(), "189****0021"));
        assertNotNull(find(records.getWindow().getDecorView(), "189****0031"));
    }

    /** Each filter opens its popup of options over a see-through backdrop that a tap dismisses; a chosen option filters the targets. */
    @Test
    public void filtersShowTheirOptions() throws Exception {
        Activity expand = expand();
        int[] filters = {R.id.a6y, R.id.a71, R.id.a74};
        String[] options = {"异网商机", "电信", "广州"};
        for (int i = 0; i < filters.length; i++) {
            click(expand, filters[i]);
            android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(expand.getApplication()).getLatestPopupWindow();
            String option = options[i];
            waitFor(() -> find(popup.getContentView(), option) != null);
            assertNotNull(find(popup.getContentView(), option));
            popup.getContentView().findViewById(R.id.tz).performClick();
            idle();
            assertFalse(popup.isShowing());
        }

        click(expand, R.id.a71); // 电信 chosen: the app sends its code, and only the telecom target shows
        android.widget.PopupWindow carriers = org.robolectric.Shadows.shadowOf(expand.getApplication()).getLatestPopupWindow();
        ((View) find(carriers.getContentView(), "电信").getParent()).performClick();
        idle();
        type(expand, R.id.a6v, "13900000002");
        click(expand, R.id.a6w);
        waitFor(() -> find(expand.getWindow().getDecorView(), "18900000021") != null);
        assertNull(find(expand.getWindow().getDecorView(), "13900000022"));
    }

    /** A target chosen, then a filter opened and closed (the list emptied): the actions are off, a tap on one does nothing. */
    @Test
    public void filterClosedAfterAChoice() throws Exception {
        Activity expand = expand();
        type(expand, R.id.a6v, "13900000002");
        click(expand, R.id.a6w);
        waitFor(() -> find(expand.getWindow().getDecorView(), "18900000021") != null);
        ((View) find(expand.getWindow().getDecorView(), "18900000021").getParent()).performClick();
        idle();
        click(expand, R.id.a6y);
        org.robolectric.Shadows.shadowOf(expand.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tz).performClick();
        idle();
        tapOnScreen(expand.findViewById(R.id.a7a));
        assertNull(nextStarted(expand));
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
