/*
 * Two tests run from the main screen that atMain reaches. The drawer's personal-info screen shows
 * the clerk phone stored in preferences and opens an H5 page with a random suffix. The settings
 * screen opens the lock-pattern screen, and its logout removes the operator token from the
 * backend, returns to LUNCH and stores the login flag as false.
 */
package com.jalnovia.app.mvp.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.R;
import com.jalnovia.app.start.StartTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal info from the drawer, and the settings screen's rows as far as their code goes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StartTestBase {

    @Test
    public void personInfoShowsTheClerksPhoneAndOpensTheAccountPage() throws Exception {
        Activity main = atMain();
        click(main, R.id.bb4);
        Activity info = follow(main, "com.jalnovia.app.mvp.module.main.nav.PersonInfoActivity").get();
        // The shown phone must be the one the login stored in preferences, so both are checked.
        assertEquals("13800000001", PreferenceStore.getInstance().getString("hsh_config", "employee_tel"));
        assertTrue(find(info.getWindow().getDecorView(), "13800000001") != null);
        click(info, R.id.agu);
        String url = nextStarted(info).getStringExtra("H5_URL");
        assertTrue(url, url.contains("?_randomNum_wv="));
    }

    @Test
    public void settingsOpenTheGestureLockAndLogOut() throws Exception {
        atMain();
        // The token is read before logout so that its later removal from the backend can be
        // checked.
        String token = PreferenceStore.getInstance().getString("hsh_config", "operatorToken");
        Activity settings = launch("com.jalnovia.app.mvp.module.setting.SettingActivity", null).get();
        clickText(settings, settings.getString(R.string.y9));
        assertEquals("com.jalnovia.app.mvp.module.lockpattern.SetLockActivity", nextStarted(settings).getComponent().getClassName());
        follow(settings, "com.jalnovia.app.mvp.module.lockpattern.SetLockActivity");
        clickText(settings, settings.getString(R.string.yb));
        clickText(settings, settings.getString(R.string.bc)); // the confirm dialog
        waitFor(() -> !backend.store.tokens.containsKey(token));
        assertFalse(backend.store.tokens.containsKey(token));
        waitFor(() -> nextStarted(settings) != null);
        assertEquals(LUNCH, nextStarted(settings).getComponent().getClassName()); // back to the launcher
        // The default is true, so this passes only if the flag was actually stored as false.
        assertFalse(PreferenceStore.getInstance().get("hsh_config", "__isLogin___", true));
    }
}
