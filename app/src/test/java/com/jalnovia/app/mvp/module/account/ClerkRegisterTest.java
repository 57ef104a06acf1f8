package com.jalnovia.app.mvp.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;


import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.opencard.ChainSteps;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;

/**
 * A new clerk registers from the login screen's register link (way,
 * city, the real-name chain of type 9: the clerk's card, photos, face check and the remote
 * agent's video check; post, phone and SMS code) and then logs in; a shop manager adds an
 * operator from the store tab through the same chain, whose first login keeps the store of her way.
 */
@RunWith(RobolectricTestRunner.class)
public class ClerkRegisterTest extends MainTabTestBase {
    private static final String SELECT = "com.jalnovia.app.mvp.module.base.BaseSelectActivity";
    private static final String ADD = "com.jalnovia.app.mvp.module.account.member.MemberAddActivity";
    private static final String RN = "com.jalnovia.app.mvp.module.opencard.realname.";
    private static final String READ = RN + "RealNameReadCardActivity";

    /** The clerk let the app use the camera and microphone (the photo step and the video check ask for them). */
    @org.junit.Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    }

    /** Opens the selector the screen asked for, taps the item and hands its result back. */
    private static void choose(Activity from, String item) throws InterruptedException {
        waitFor(() -> nextStarted(from) != null);
        Intent asked = nextStarted(from);
        Activity select = follow(from, SELECT).get(); // takes the request from the started list
        clickText(select, item);
        ShadowActivity s = shadowOf(select);
        shadowOf(from).receiveResult(asked, s.getResultCode(), s.getResultIntent());
        idle();
    }

    /**
     * The clerk's card read on the chain's card screen, the three photos, the face check, the
     * remote agent's video check (this business's face check leads to it): the tip screen that
     * hands back to the screen the chain returns to.
     */
    private static Activity chain(Activity read, String name, String number) throws InterruptedException {
        ChainSteps.readCard(read, ChainSteps.card(name, number, "1"));
        assertEquals(name, text(read, R.id.aju));
        click(read, R.id.agy);
        Activity passed = ChainSteps.remoteCheck(ChainSteps.photosAndSubmit(read), true);
        assertEquals(0, passed.getIntent().getIntExtra("tipType", -1));
        return passed;
    }

    /** The registration form: post, phone, SMS code, agreement; then submit. */
    private String fill(Activity add, String post, String phone, boolean rightCode) throws InterruptedException {
        click(add, R.id.aoo);
        choose(add, post);
        type(add, R.id.qr, phone);
        String before = backend.store.smsCodes.get(phone);
        click(add, R.id.a3_);
        waitFor(() -> backend.store.smsCodes.containsKey(phone) && !backend.store.smsCodes.get(phone).equals(before));
        String code = backend.store.smsCodes.get(phone);
        type(add, R.id.a39, rightCode ? code : code.equals("000000") ? "111111" : "000000");
        ((CheckBox) add.findViewById(R.id.aoq)).setChecked(true);
        click(add, R.id.a3a);
        return code;
    }

    /**
     * The shop's phone that its last clerk logged out of from the main screen's drawer; the
     * launcher then opens the login screen. (The main screen sets the video SDK up and the logout
     * leaves the cleared login bean that the video check's login takes: on a phone that never
     * showed the main screen the video button of the remote check does nothing.)
     */
    private ActivityController<? extends Activity> loginScreen() throws InterruptedException {
        return logOut(atMain());
    }

    /** The drawer's logout on this main screen: the login screen the launcher then opens. */
    private ActivityController<? extends Activity> logOut(Activity main) throws InterruptedException {
        click(main, R.id.bb3);
        clickText(main, main.getString(R.string.bc));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the logout's restart of the launcher, started below
        }
        return follow(launch(LUNCH, null).get(), LOGIN);
    }

    /** From the login screen's register link: the way typed, the city chosen, the chain's card screen. */
    private static Activity register(ActivityController<? extends Activity> loginScreen, String way) throws InterruptedException {
        Activity login = loginScreen.get();
        click(login, R.id.lu);
        Activity region = follow(login, "com.jalnovia.app.mvp.module.account.member.MemberRegionActivity").get();
        click(region, R.id.aol);
        choose(region, "佛山市");
        assertEquals("佛山市", text(region, R.id.a5e));
        click(region, R.id.a3a);
        assertEquals("请输入渠道信息", toast());
        type(region, R.id.aot, way);
        click(region, R.id.a3a);
        Activity read = follow(region, READ).get();
        assertEquals("获取店员身份证信息", text(read, R.id.ajp));
        return read;
    }

    @Test
    public void selfRegisteredClerkCanLogIn() throws Exception {
        ActivityController<? extends Activity> loginScreen = loginScreen();
        Activity login = loginScreen.get();
        Activity read = register(loginScreen, "W0100");
        ChainSteps.returnTo(chain(read, "王小明", "440604199001011230"), loginScreen); // no clerk logged in: the anonymous face check
        Activity add = ChainSteps.next(login, ADD);
        assertEquals("王小明", text(add, R.id.x3));
        assertEquals("W0100", text(add, R.id.aon));
        fill(add, "店主", "13912345678", false);
        Activity refused = ChainSteps.next(add, "com.jalnovia.app.mvp.module.account.member.MemberAddTipActivity");
        assertNotNull(find(refused.getWindow().getDecorView(), "验证码错误或已失效，请重新获取"));
        assertNull(backend.store.clerk("13912345678"));
        fill(add, "店主", "13912345678", true);
        ChainSteps.next(add, "com.jalnovia.app.mvp.module.account.member.MemberAddTipActivity");
        JsonObject entry = backend.store.clerk("13912345678").getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("W0100", entry.get("wayid").getAsString());
        assertEquals("FS", entry.get("region").getAsString());
        assertEquals("440604199001011230", entry.get("idcard").getAsString());

        logIn(login, "13912345678");
    }

    @Test
    @Config(qualifiers = "h1600dp") // the store grid's rows under its figures are laid out
    public void managerAddsAnOperatorFromTheStoreTab() throws Exception {
        ActivityController<? extends Activity> mainC = logIn(null, "13800000001");
        Activity main = mainC.get();
        waitFor(() -> com.jalnovia.app.mvp.prefs.StoreCache.getInstance().getStore(false) != null); // the clerk's store, which the main screen asks for
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xm));
        Activity read = ChainSteps.next(main, READ);
        ChainSteps.returnTo(chain(read, "钱店员", "440106199505051238"), mainC);
        Activity add = ChainSteps.next(main, ADD);
        assertEquals("测试营业厅", text(add, R.id.aon));
        fill(add, "店员", "13712345678", true);
        ChainSteps.next(add, "com.jalnovia.app.mvp.module.account.member.MemberAddTipActivity");
        JsonObject entry = backend.store.clerk("13712345678").getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("W0001", entry.get("wayid").getAsString());
        assertEquals("店员", entry.get("postname").getAsString());
        assertEquals("钱店员", entry.get("opername").getAsString());

        // her first login keeps the store of her way, and her own 操作员管理 opens
        Activity hers = logIn(logOut(main).get(), "13712345678").get();
        waitFor(() -> com.jalnovia.app.mvp.prefs.StoreCache.getInstance().getStore(false) != null);
        assertEquals("测试门店", com.jalnovia.app.mvp.prefs.StoreCache.getInstance().getStore(false).getStore().getStorename());
        settle();
        org.junit.Assert.assertNotEquals("请求失败，网络不好或者服务器不稳定!", toast());
        click(hers, R.id.bay);
        clickText(hers, hers.getString(R.string.xm));
        ChainSteps.next(hers, READ);
    }

    /** A way the backend does not know: the form, reached through the chain, cannot find its posts. */
    @Test
    public void unknownWayHasNoPosts() throws Exception {
        ActivityController<? extends Activity> loginScreen = loginScreen();
        ChainSteps.returnTo(chain(register(loginScreen, "W9999"), "赵六", "440604199202021234"), loginScreen);
        Activity add = ChainSteps.next(loginScreen.get(), ADD);
        click(add, R.id.aoo);
        assertToast("渠道编码不存在");
    }
}
