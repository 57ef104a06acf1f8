/*
 * Adds a TV package to mobile broadband through the SMS login, the package choice, the order
 * summary and the success screen, and also checks the login's two failing code cases. Each screen
 * is reached by waiting for the next activity to start and then following it. The submitted order
 * is then looked up in the backend's broadband store.
 */
package com.jalnovia.app.mvp.module.broadband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A TV package added to mobile broadband, from the hub, checked and submitted. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandAddTvTest extends BroadbandHubBase {
    private static final String TV = BB + "kdaddtv.";

    private Activity login() throws InterruptedException {
        Activity login = open(hub(), R.string.bj, TV + "KDAddTvActivity");
        settle();
        return login;
    }

    @Test
    public void tvAdded() throws Exception {
        Activity login = login();
        type(login, R.id._item_tv_et_iv__etr, "13800000001");
        // code() clears any earlier code for the number, taps send and returns the code the
        // backend then stored, so the typed code is the fresh one.
        type(login, R.id._item_get_code_et, code(login, R.id._item_get_code_button_tv, "13800000001"));
        click(login, R.id.zn);
        waitFor(() -> nextStarted(login) != null);
        Activity pkg = follow(login, TV + "KDAddTvChoosePackageActivity").get();
        assertEquals("13800000001", text(pkg, R.id.y6));
        packageRow(pkg, R.id.y8).performClick();
        click(pkg, R.id.y_);
        waitFor(() -> nextStarted(pkg) != null);
        Activity order = follow(pkg, TV + "KDAddTvOrderInfoActivity").get();
        assertEquals("广州市天河区体育西路1号", row3(order, R.id.yc));
        assertEquals("￥115", row3(order, R.id.yq)); // the package's fee and its one-off fee
        click(order, R.id.yr);
        waitFor(() -> nextStarted(order) != null);
        Activity done = follow(order, TV + "KDAddTvSuccessActivity").get();
        assertEquals("加装电视完成！", text(done, R.id.xw));
        JsonObject submitted = backend.store.data("broadband").getAsJsonObject("submitted");
        // Finds the order by its key prefix TVA and by the package TV1 that it carries in
        // commonStrParam.
        assertTrue(submitted.entrySet().stream().anyMatch(o -> o.getKey().startsWith("TVA")
                && "TV1".equals(o.getValue().getAsJsonObject().get("commonStrParam").getAsString())));
    }

    @Test
    public void emptyCodeAndWrongCode() throws Exception {
        Activity login = login();
        type(login, R.id._item_tv_et_iv__etr, "13800000001");
        click(login, R.id.zn);
        assertEquals("请输入您收到的短信码！", toast());
        // A code is requested first, so typing 000000 tests a wrong code rather than a missing
        // one.
        code(login, R.id._item_get_code_button_tv, "13800000001");
        type(login, R.id._item_get_code_et, "000000");
        click(login, R.id.zn);
        assertToast("验证码错误或已失效");
        // The failed login must not start the package screen.
        assertEquals(null, nextStarted(login));
    }
}
