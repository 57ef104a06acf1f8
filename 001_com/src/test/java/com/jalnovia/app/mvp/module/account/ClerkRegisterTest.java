package com.jalnovia.app.mvp.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import app.framework.base.util.PreferenceStore;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.account.member.MemberAddFragment;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameFaceRecognitionFragment;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.result.CardResultBean;
import com.jalnovia.app.mvp.util.ResultTipStore;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Issue 20 jobs 1 and 2: a new clerk registers from the login screen's register link (way,
 * city, the clerk's ID card read through the real-name chain, post, phone and SMS code) and then
 * logs in; a shop manager adds an operator from the store tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ClerkRegisterTest extends MainTabTestBase {
    private static final String SELECT = "com.jalnovia.app.mvp.module.base.BaseSelectActivity";
    private static final String ADD = "com.jalnovia.app.mvp.module.account.member.MemberAddActivity";
    private static final String RN = "com.jalnovia.app.mvp.module.opencard.realname.";
    private static final String READ = RN + "RealNameReadCardActivity";

    /** The clerk let the app use the camera (the photo step asks for it). */
    @org.junit.Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    /** The member-mode flag is a static the next test's "new process" must not inherit. */
    @After
    public void newProcessMemberMode() {
        MemberAddFragment.memberMode = 1;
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

    /** The ID card reader's answer, as a reader screen returns it. */
    private static Intent card(String name, String number) {
        return new Intent().putExtra("idname", name).putExtra("idcardno", number).putExtra("idaddress", "佛山市禅城区测试路9号")
                .putExtra("idpolice", "佛山市公安局").putExtra("idborn", "19900101").putExtra("idsex", "1")
                .putExtra("idnation", "汉").putExtra("idtime", "2015010120350101").putExtra("idphoto", new byte[]{1, 2, 3});
    }

    /** The chain's photo step: the three photos saved, their face check passed, the tip screen. */
    private static void photos(Activity read) throws InterruptedException {
        Activity face = follow(read, RN + "RealNameFaceRecognitionActivity").get();
        for (int tap : new int[]{R.id.ajg, R.id.aji, R.id.ajk}) {
            click(face, tap);
            ShadowActivity.IntentForResult camera = shadowOf(face).getNextStartedActivityForResult();
            RealNameFaceRecognitionFragment.pendingImageData = android.util.Base64.encodeToString(("photo" + tap).getBytes(), android.util.Base64.NO_WRAP);
            shadowOf(face).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(face, R.id.agy);
        waitFor(() -> nextStarted(face) != null);
        Activity auth = follow(face, RN + "RealNameAuthActivity").get();
        click(auth, R.id.agy);
        waitFor(() -> nextStarted(auth) != null);
        follow(auth, RN + "RealNameTipActivity");
    }

    /** The registration form: post, phone, SMS code, agreement; then submit. */
    private String fill(Activity add, String post, String phone, boolean rightCode) throws InterruptedException {
        click(add, R.id.aoo);
        choose(add, post);
        type(add, R.id.qr, phone);
        click(add, R.id.a3_);
        waitFor(() -> backend.store.smsCodes.containsKey(phone));
        String code = backend.store.smsCodes.get(phone);
        type(add, R.id.a39, rightCode ? code : code.equals("000000") ? "111111" : "000000");
        ((CheckBox) add.findViewById(R.id.aoq)).setChecked(true);
        click(add, R.id.a3a);
        return code;
    }

    @Test
    public void selfRegisteredClerkCanLogIn() throws Exception {
        ActivityController<? extends Activity> loginScreen = follow(launch(LUNCH, null).get(), LOGIN);
        Activity login = loginScreen.get();
        click(login, R.id.lu);
        Activity region = follow(login, "com.jalnovia.app.mvp.module.account.member.MemberRegionActivity").get();
        type(region, R.id.aot, "W0100");
        click(region, R.id.aol);
        choose(region, "佛山市");
        assertEquals("佛山市", text(region, R.id.a5e));
        click(region, R.id.a3a);

        Activity read = follow(region, READ).get();
        assertEquals("获取店员身份证信息", text(read, R.id.ajp));
        PreferenceStore.getInstance().put("idcarddevice", "device", "huashi");
        click(read, R.id.ajr);
        shadowOf(read).receiveResult(shadowOf(read).getNextStartedActivity(), Activity.RESULT_OK, card("王小明", "440604199001011230"));
        waitFor(() -> "王小明".equals(text(read, R.id.aju)));
        click(read, R.id.agy);
        photos(read); // no clerk logged in: the anonymous face check

        // The chain's tip screen hands back to the login screen (tip 0).
        loginScreen.newIntent(new Intent(login, login.getClass()).putExtra("tipType", 0));
        Activity add = follow(login, ADD).get();
        assertEquals("王小明", text(add, R.id.x3));
        assertEquals("W0100", text(add, R.id.aon));
        String code = fill(add, "店主", "13912345678", true);
        waitFor(() -> nextStarted(add) != null);
        assertEquals("com.jalnovia.app.mvp.module.account.member.MemberAddTipActivity", nextStarted(add).getComponent().getClassName());
        JsonObject entry = backend.store.clerk("13912345678").getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("W0100", entry.get("wayid").getAsString());
        assertEquals("FS", entry.get("region").getAsString());
        assertEquals("440604199001011230", entry.get("idcard").getAsString());

        type(login, R.id.j3, "13912345678");
        click(login, R.id.j5);
        waitFor(() -> backend.store.smsCodes.containsKey("13912345678") && !code.equals(backend.store.smsCodes.get("13912345678")));
        type(login, R.id.j4, backend.store.smsCodes.get("13912345678"));
        click(login, R.id.lt);
        waitFor(() -> nextStarted(login) != null && MAIN.equals(nextStarted(login).getComponent().getClassName()));
        assertEquals(MAIN, nextStarted(login).getComponent().getClassName());
    }

    /** The main screen, with the way the real login keeps in the login bean and the clerk's store it asked for. */
    private Activity mainScreen() throws InterruptedException {
        Activity main = main();
        TokenLoginBean bean = PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        bean.setChannelId("W0001");
        bean.setChannelName("测试营业厅");
        PreferenceStore.getInstance().put("BEAN", "TokenLoginBean", bean);
        return main;
    }

    @Test
    public void managerAddsAnOperatorFromTheStoreTab() throws Exception {
        Activity main = mainScreen();
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xm));
        waitFor(() -> nextStarted(main) != null);
        Activity read = follow(main, READ).get();
        PreferenceStore.getInstance().put("idcarddevice", "device", "huashi");
        click(read, R.id.ajr);
        shadowOf(read).receiveResult(shadowOf(read).getNextStartedActivity(), Activity.RESULT_OK, card("钱店员", "440106199505051238"));
        waitFor(() -> "钱店员".equals(text(read, R.id.aju)));
        click(read, R.id.agy);
        photos(read); // the chain's face check, which hands back to the main screen (tip 0)
        mainController.newIntent(new Intent(main, main.getClass()).putExtra("tipType", 0));
        Activity add = follow(main, ADD).get();
        assertEquals("测试营业厅", text(add, R.id.aon));
        fill(add, "店员", "13712345678", true);
        waitFor(() -> nextStarted(add) != null);
        assertEquals("com.jalnovia.app.mvp.module.account.member.MemberAddTipActivity", nextStarted(add).getComponent().getClassName());
        JsonObject entry = backend.store.clerk("13712345678").getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("W0001", entry.get("wayid").getAsString());
        assertEquals("店员", entry.get("postname").getAsString());
        assertEquals("钱店员", entry.get("opername").getAsString());
    }

    @Test
    public void registerRefusesAnUnknownWayAWrongCodeAndAnEmptyChannel() throws Exception {
        Activity login = follow(launch(LUNCH, null).get(), LOGIN).get();
        click(login, R.id.lu);
        Activity region = follow(login, "com.jalnovia.app.mvp.module.account.member.MemberRegionActivity").get();
        click(region, R.id.aol);
        choose(region, "佛山市");
        click(region, R.id.a3a);
        assertEquals("请输入渠道信息", toast());

        // an unknown way: its posts cannot be found, the form stays unregistered
        PreferenceStore.getInstance().put("sp_member", "sp_member_channel", "W9999");
        PreferenceStore.getInstance().put("sp_member", "sp_member_region", "FS");
        Activity add = launch(ADD, null).get();
        click(add, R.id.aoo);
        assertToast("渠道编码不存在");

        PreferenceStore.getInstance().put("sp_member", "sp_member_channel", "W0100");
        add = launch(ADD, null).get();
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER", "IMG-REG-2");
        com.jalnovia.app.mvp.model.bean.IdCard id = new com.jalnovia.app.mvp.model.bean.IdCard();
        id.idName = "赵六";
        id.idCardNo = "440604199202021234";
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", id);
        fill(add, "店主", "13912340000", false);
        Activity form = add;
        waitFor(() -> nextStarted(form) != null);
        assertEquals("com.jalnovia.app.mvp.module.account.member.MemberAddTipActivity", nextStarted(form).getComponent().getClassName());
        CardResultBean result = ResultTipStore.getInstance().getTip();
        assertEquals("验证码错误或已失效，请重新获取", result.getTitle());
        assertNull(backend.store.clerk("13912340000"));
    }
}
