package com.jalnovia.app.mvp.module.substore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.framework.base.bean2.Payload;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Address2;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import xiaofei.library.hermeseventbus.HermesEventBus;

/** Issue 15 job 5: a sub-store added from the store tab's sub-store tile, with its manager's SMS code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SubStoreTest extends MainTabTestBase {
    private static final String SUB = "com.jalnovia.app.mvp.module.substore.";

    @Test
    public void addSubStore() throws Exception {
        Activity main = main();
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xr));
        Activity index = open(main, SUB + "SubStoreIndexActivity");
        click(index, R.id.aqq);
        Activity form = open(index, SUB + "SubStoreManagementActivity");
        Address2 address = new Address2(); // as the map page hands it back
        address.setProvince("8 Harbour Road");
        address.setCity("44");
        address.setDistrict("4401");
        address.setStreet("440106");
        HermesEventBus.getDefault().post(new Payload(address));
        idle();
        click(form, R.id.aeq);
        assertEquals("请输入店铺名称", toast()); // an empty name
        type(form, R.id.apz, "HarbourKiosk");
        click(form, R.id.aq0);
        Intent selector = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity(); // taken by the test
        Activity select = launch(selector.getComponent().getClassName(), selector).get();
        clickText(select, "Kiosk");
        shadowOf(form).receiveResult(selector, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        type(form, R.id.aq4, "SunLi");
        type(form, R.id.aq6, "11010119900307663X");
        type(form, R.id.anw, "13912345678");
        click(form, R.id.a3_);
        waitFor(() -> backend.store.smsCodes.containsKey("substore:13912345678"));
        String code = backend.store.smsCodes.get("substore:13912345678");
        type(form, R.id.aq8, "000000".equals(code) ? "111111" : "000000");
        click(form, R.id.aeq);
        waitFor(() -> "短信验证码错误".equals(toast()));
        assertEquals("短信验证码错误", toast()); // a wrong SMS code
        type(form, R.id.aq8, code);
        click(form, R.id.aeq);
        Activity list = open(form, SUB + "SubStoreIndexActivity");
        waitFor(() -> find(list.getWindow().getDecorView(), "HarbourKiosk") != null);
        assertNotNull(find(list.getWindow().getDecorView(), "HarbourKiosk"));
        assertEquals("2", backend.store.data("substore").getAsJsonArray("subStores").get(0).getAsJsonObject().get("storeProperty").getAsString());
    }
}
