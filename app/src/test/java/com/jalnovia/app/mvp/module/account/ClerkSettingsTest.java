package com.jalnovia.app.mvp.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.R;
import com.jalnovia.app.start.StartTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reset an operator's password, bind the device, version and update. */
@RunWith(RobolectricTestRunner.class)
public class ClerkSettingsTest extends StartTestBase {
    private static final String MODIFY = "com.jalnovia.app.mvp.module.account.password.PasswordModifyActivity";

    private Activity passwordScreen() throws Exception {
        return passwordScreen(logIn(null, "13800000001").get(), "13800000001"); // the login keeps the clerk's number and way
    }

    private Activity passwordScreen(Activity main, String account) throws Exception {
        waitFor(() -> com.jalnovia.app.mvp.prefs.StoreCache.getInstance().getStore(false) != null); // the clerk's store, which the main screen asks for
        click(main, R.id.bb5);
        Activity manager = follow(main, "com.jalnovia.app.mvp.module.main.nav.PasswordManagerActivity").get();
        assertEquals(0, manager.findViewById(R.id.hl).getTop() + manager.findViewById(R.id.pc).getTop()); // 返回 of the 返回 | 密码管理 bar at the content's top: no blank band above it
        clickText(manager, manager.getString(R.string.ym));
        Activity modify = follow(manager, MODIFY).get();
        settle(); // the operator list
        click(modify, R.id.a3_);
        waitFor(() -> backend.store.smsCodes.containsKey(account));
        return modify;
    }

    /** Whether a dialog shown since the last reset shows this text (the main screen's notice may come too). */
    private static boolean dialogShows(String text) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    private void resetWith(Activity modify, String code) throws InterruptedException {
        type(modify, R.id.a39, code);
        type(modify, R.id.j4, "new-pass-7");
        type(modify, R.id.agr, "new-pass-7");
        click(modify, R.id.a3a);
    }

    /** The clerk of two operator entries, logged in with the first entry the login offers: every operator listed and drawn. */
    @Test
    public void resetPasswordOfTheClerksOperators() throws Exception {
        Activity login = follow(launch(LUNCH, null).get(), LOGIN).get();
        type(login, R.id.j3, "13800000002");
        click(login, R.id.j5);
        waitFor(() -> backend.store.smsCodes.containsKey("13800000002"));
        type(login, R.id.j4, backend.store.smsCodes.get("13800000002"));
        click(login, R.id.lt);
        clickText(login, "GZ0002"); // the entry chosen in the login's list
        waitFor(() -> nextStarted(login) != null && MAIN.equals(nextStarted(login).getComponent().getClassName()));
        Activity modify = passwordScreen(follow(login, MAIN).get(), "13800000002");
        assertTrue(text(modify, R.id.a3_).startsWith("重新获取")); // the code sent: it counts down
        assertFalse(modify.findViewById(R.id.a3_).isEnabled());
        assertEquals("13800000002", text(modify, R.id.a5a));
        for (String operid : new String[]{"GZ0002", "SZ0002"}) {
            android.view.View row = find(modify.getWindow().getDecorView(), operid);
            assertTrue(operid, row != null && row.getHeight() > 0); // each operator's row on screen
        }
        resetWith(modify, backend.store.smsCodes.get("13800000002"));
        assertToast("密码修改成功");
        assertEquals("new-pass-7", backend.store.clerk("13800000002").get("password").getAsString());
        assertEquals("com.jalnovia.app.mvp.module.login.LoginActivity", nextStarted(modify).getComponent().getClassName());
    }

    @Test
    public void resetRefusesAWrongCodeAndAnEmptyOne() throws Exception {
        Activity modify = passwordScreen();
        String code = backend.store.smsCodes.get("13800000001");
        ShadowDialog.reset();
        resetWith(modify, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> dialogShows("验证码错误或已失效，请重新获取"));
        assertTrue(dialogShows("验证码错误或已失效，请重新获取"));
        assertEquals("111111", backend.store.clerk("13800000001").get("password").getAsString());
        ShadowToast.reset();
        resetWith(modify, "");
        assertEquals("请输入验证码", toast()); // the empty field's hint
        assertEquals("111111", backend.store.clerk("13800000001").get("password").getAsString());
    }

    /** 错误上报 on the refusal's 错误提示 (a dialog of no listener) opens the error report, which the clerk uploads. */
    @Test
    public void aWrongCodesRefusalIsReported() throws Exception {
        Activity modify = passwordScreen();
        ShadowDialog.reset();
        resetWith(modify, backend.store.smsCodes.get("13800000001").equals("000000") ? "111111" : "000000");
        waitFor(() -> dialogShows("验证码错误或已失效，请重新获取"));
        clickText(modify, "错误上报");
        waitFor(() -> dialogShows("上传错误报告"));
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "验证码错误或已失效，请重新获取") != null);
        reportUploaded("验证码错误或已失效，请重新获取");
    }

    private Activity bindScreen() throws Exception {
        atMain(); // the clerk logged in, as the bind screen finds it
        return launch("com.jalnovia.app.mvp.module.login.LoginBindActivity",
                new Intent().putExtra("accountId", "13800000001")).get();
    }

    @Test
    public void bindTheDeviceAndLogIn() throws Exception {
        Activity bind = bindScreen();
        type(bind, R.id.m4, "测试店员");
        type(bind, R.id.m6, "0001");
        ShadowToast.reset(); // the login showed the same text
        click(bind, R.id.j5);
        waitFor(() -> "已成功发送验证码".equals(toast()));
        type(bind, R.id.m8, backend.store.smsCodes.get("13800000001"));
        click(bind, R.id.lt);
        waitFor(() -> backend.store.devices.containsKey("13800000001"));
        waitFor(() -> PreferenceStore.getInstance().getBoolean("hsh_config", "IS_NEED_PUSH", false)); // the bind's answer, after the server kept the device
        assertTrue(backend.store.devices.containsKey("13800000001"));
        assertTrue(PreferenceStore.getInstance().getBoolean("hsh_config", "IS_NEED_PUSH", false));
    }

    @Test
    public void bindRefusesEmptyFieldsAndAWrongCode() throws Exception {
        Activity bind = bindScreen();
        click(bind, R.id.j5);
        assertEquals(bind.getString(R.string.vu), toast());
        type(bind, R.id.m4, "测试店员");
        type(bind, R.id.m6, "00001");
        click(bind, R.id.j5);
        assertEquals(bind.getString(R.string.vw), toast());
        type(bind, R.id.m6, "0001");
        click(bind, R.id.lt);
        assertEquals(bind.getString(R.string.vy), toast());
        click(bind, R.id.j5);
        String[] sent = new String[1];
        waitFor(() -> (sent[0] = backend.store.smsCodes.get("13800000001")) != null);
        type(bind, R.id.m8, sent[0].equals("000000") ? "111111" : "000000");
        click(bind, R.id.lt);
        settle();
        assertNull(backend.store.devices.get("13800000001"));
        assertFalse(PreferenceStore.getInstance().getBoolean("hsh_config", "IS_NEED_PUSH", false)); // the refused bind asks no push at the next login
    }

    @Test
    public void versionScreenShowsTheQrCodeAndOffersTheNewerVersion() throws Exception {
        Activity main = atMain();
        click(main, R.id.bbd);
        Activity version = follow(main, "com.jalnovia.app.mvp.module.version.VersionActivity").get();
        waitFor(() -> ((ImageView) version.findViewById(R.id.bgf)).getDrawable() instanceof BitmapDrawable);
        String scanned = app.framework.base.webview.WebPage.scanned(((ImageView) version.findViewById(R.id.bgf)).getDrawable());
        backend.store.seed.getAsJsonObject("version").addProperty("versionCode", 99999);
        backend.store.seed.getAsJsonObject("version").addProperty("versionName", "9.9.9");
        backend.store.seed.getAsJsonObject("version").addProperty("fullContent", "修复若干问题");
        ShadowDialog.reset();
        click(version, R.id.bgh);
        assertEquals("未检查到新版本", toast());
        waitFor(() -> dialogShows("修复若干问题"));
        assertTrue(dialogShows("修复若干问题"));
        assertTrue(dialogShows("发现新版本 9.9.9"));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); // 立即更新
        idle();
        assertEquals(scanned, nextStarted(version).getDataString()); // the QR is the download address 立即更新 opens
    }

    @Test
    public void versionScreenSaysUpToDateWhenNothingNewer() throws Exception {
        Activity main = atMain();
        click(main, R.id.bbd);
        Activity version = follow(main, "com.jalnovia.app.mvp.module.version.VersionActivity").get();
        ShadowDialog.reset();
        click(version, R.id.bgh); // no record of this version yet: asks the server, which knows nothing newer
        waitFor(() -> com.app.jaf.data.VersionRepository.getInstance().findVersion("ANDROID",
                com.jalnovia.app.BuildInfo.versionName, com.jalnovia.app.BuildInfo.versionCode) != null);
        click(version, R.id.bgh);
        assertEquals("已经是最新版本", toast());
        settle();
        assertFalse(dialogShows("发现新版本 " + com.jalnovia.app.BuildInfo.versionName)); // no update prompt
    }
}
