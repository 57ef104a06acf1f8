package com.jalnovia.app.mvp.module.o2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 15 job 4: the O2O store's businesses set from the store tab's store icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class O2oStoreTest extends MainTabTestBase {
    private static final String O2O = "com.jalnovia.app.mvp.module.o2o.";

    private JsonArray business() {
        return backend.store.data("store").getAsJsonObject("o2oBusiness").getAsJsonArray("10010");
    }

    @Test
    public void joinPhoneSales() throws Exception {
        Activity main = main();
        click(main, R.id.bay);
        settle();
        click(main, R.id.bap); // the store icon, shown with the O2O store
        Activity home = open(main, O2O + "MyStoreHomeActivity");
        clickText(home, home.getString(R.string.a1));
        Activity join = open(home, O2O + "JoinO2ONewRetailActivity");
        waitFor(() -> find(join.getWindow().getDecorView(), "A A1") != null); // the stored hot model
        click(join, R.id.ahk); // the O2O switch on
        View row = find(join.getWindow().getDecorView(), "手机");
        while (row.findViewById(R.id.b7t) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.b7t).performClick();
        waitFor(() -> business().get(0).getAsJsonObject().get("join").getAsInt() == 1);
        assertEquals(1, business().get(0).getAsJsonObject().get("join").getAsInt());
        assertEquals(0, business().get(1).getAsJsonObject().get("join").getAsInt());
        click(join, R.id.ahk); // off again: every business is left
        waitFor(() -> business().get(0).getAsJsonObject().get("join").getAsInt() == 0);
        assertEquals(0, business().get(0).getAsJsonObject().get("join").getAsInt());
        assertNotNull(find(join.getWindow().getDecorView(), "A A1"));
    }
}
