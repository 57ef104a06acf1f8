/*
 * Seeds two CRM clients and one unread message for the first store, opens the customer tab and
 * checks the chat control's new-message mark. It then checks the client rows and deletes one
 * through its row's menu and the confirm dialog. Views are found by their text and then by
 * climbing parents to the first ancestor holding the wanted id. The deletion is verified both on
 * screen and in the backend's client array.
 */
package com.jalnovia.app.mvp.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.framework.base.util.AppPackageInfo;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer tab lists the store's customers and marks an unread message; one is deleted from its row's menu. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h3000dp")
public class CustomerListTest extends MainTabTestBase {

    @Test
    public void listAndDelete() throws Exception {
        backend.store.data("crm").add("clients", com.google.gson.JsonParser.parseString("[{clientid:1,name:'Li Lei',number:'13900000011',sex:1},"
                + "{clientid:2,name:'Han Meimei',number:'13900000012',sex:2}]"));
        com.google.gson.JsonObject store = backend.store.data("store");
        // The message's storeid is copied from the first store in the backend's data, so the
        // message belongs to that store.
        store.getAsJsonArray("messages").add(com.google.gson.JsonParser.parseString("{storeid:"
                + store.getAsJsonArray("stores").get(0).getAsJsonObject().get("storeid") + ",read:false}"));
        Activity main = main();
        click(main, R.id.baz);
        waitFor(() -> find(main.getWindow().getDecorView(), "Han Meimei") != null);
        View bar = find(main.getWindow().getDecorView(), main.getString(R.string.ft));
        // Climbs from the bar's title text to the first ancestor holding the y1 chat control.
        while (bar.findViewById(R.id.y1) == null) {
            bar = (View) bar.getParent();
        }
        android.widget.TextView chat = bar.findViewById(R.id.y1);
        // Index 2 of getCompoundDrawables is the right-hand drawable, and the mark is identified
        // by the resource it was created from, pk.
        waitFor(() -> chat.getCompoundDrawables()[2] != null && org.robolectric.Shadows.shadowOf(chat.getCompoundDrawables()[2]).getCreatedFromResId() == R.drawable.pk);
        assertEquals(R.drawable.pk, org.robolectric.Shadows.shadowOf(chat.getCompoundDrawables()[2]).getCreatedFromResId()); // the new-message mark
        assertTrue(AppPackageInfo.isAppInForeground(main)); // the screen polled from is in the foreground
        assertNotNull(find(main.getWindow().getDecorView(), "Li Lei"));
        View row = find(main.getWindow().getDecorView(), "Han Meimei");
        while (row.findViewById(R.id.crm_customer_menu) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.crm_customer_menu).performClick();
        idle();
        // The confirm button's text comes from string bc, and clickInDialog searches the newest
        // showing dialog first.
        clickInDialog(main.getString(R.string.bc));
        waitFor(() -> find(main.getWindow().getDecorView(), "Han Meimei") == null);
        assertNull(find(main.getWindow().getDecorView(), "Han Meimei"));
        // Only one of the two seeded clients is left in the backend.
        assertEquals(1, backend.store.data("crm").getAsJsonArray("clients").size());
    }
}
