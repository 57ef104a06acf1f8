package com.jalnovia.app.mvp.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 15 job 7: the customer tab lists the store's customers; one is deleted from its row's menu. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h3000dp")
public class CustomerListTest extends MainTabTestBase {

    @Test
    public void listAndDelete() throws Exception {
        backend.store.data("crm").add("clients", com.google.gson.JsonParser.parseString("[{clientid:1,name:'Li Lei',number:'13900000011',sex:1},"
                + "{clientid:2,name:'Han Meimei',number:'13900000012',sex:2}]"));
        Activity main = main();
        click(main, R.id.baz);
        waitFor(() -> find(main.getWindow().getDecorView(), "Han Meimei") != null);
        assertNotNull(find(main.getWindow().getDecorView(), "Li Lei"));
        View row = find(main.getWindow().getDecorView(), "Han Meimei");
        while (row.findViewById(R.id.crm_customer_menu) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.crm_customer_menu).performClick();
        idle();
        clickInDialog(main.getString(R.string.bc));
        waitFor(() -> find(main.getWindow().getDecorView(), "Han Meimei") == null);
        assertNull(find(main.getWindow().getDecorView(), "Han Meimei"));
        assertEquals(1, backend.store.data("crm").getAsJsonArray("clients").size());
    }
}
