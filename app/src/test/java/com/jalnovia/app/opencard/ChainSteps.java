package com.jalnovia.app.opencard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameFaceRecognitionFragment;
import com.jalnovia.app.start.StartTestBase;

import java.util.ArrayList;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The steps of the real-name chain as a clerk takes them: the open-card menu, the card reader's
 * answer (the id* extras a reader activity returns), the three photos the camera screen hands
 * back, the screens after them, the remote agent's video check (the cloud SDK's verdict, or the
 * video service's through the push service) and the tip screen's return to the screen the chain
 * was started from.
 */
@Config(qualifiers = "w360dp-h900dp") // a phone screen tall enough for the step screens' lists
public abstract class ChainSteps extends StartTestBase {
    public static final String RN = "com.jalnovia.app.mvp.module.opencard.realname.";
    protected static final String MENU = "com.jalnovia.app.mvp.module.opencard.OpenCardActivity";

    /** The clerk let the app use the camera and microphone (the photo steps and the video check ask for them). */
    @org.junit.Before
    public void grantCamera() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
    }

    /** A new process: the push SDK's singletons from an earlier test are gone. */
    @org.junit.Before
    public void newPushProcess() throws Exception {
        for (String[] f : new String[][]{{"com.melvirex.common.tcp.push.MessageService", "client"},
                {"com.melvirex.common.apns.PushMessageProcessor", "instance"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        com.melvirex.common.base.AppGlobal.isBingUserSuccess = false;
    }

    /** The services the app started, run as the system would (the push service of the video check). */
    private final java.util.Map<Class<?>, ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();

    @org.junit.After
    public void stopServices() {
        for (ServiceController<? extends android.app.Service> s : services.values()) {
            s.destroy();
        }
    }

    /** Runs the services the app started, as the system would, one instance a class. */
    protected void runServices() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends android.app.Service> cls = com.melvirex.common.tcp.push.MessageService.class;
            if (next.getComponent() != null) {
                try {
                    cls = Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Service.class);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            final Class<? extends android.app.Service> c = cls;
            ServiceController<? extends android.app.Service> s = services.computeIfAbsent(c, k -> org.robolectric.Robolectric.buildService(c).create());
            s.withIntent(next).startCommand(0, 1);
        }
    }

    /** Waits for the condition while the services run and the main looper's time goes on. */
    protected void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            runServices();
            later(100);
        }
        org.junit.Assert.assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The remote agent's verdict in a video check of mode 2: the call screen the tip's video button
     * opens, bound to the push service; the agent takes the photos' work order and decides in the
     * video service, whose push command ends the call.
     */
    protected void agentDecides(Activity video, boolean passes) throws InterruptedException {
        Activity call = next(video, "net.lanvevan.videocall.ui.BingoVideoCallActivity");
        String serial = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER");
        until(() -> backend.video.orders.containsKey(serial) && backend.video.orders.get(serial).has("channel"));
        org.junit.Assert.assertTrue(backend.video.decide(serial, passes));
        until(call::isFinishing);
    }

    /** The open-card menu of the sale tab, the clerk holding the menu tokens of the login. */
    protected ActivityController<? extends Activity> openCardMenu() throws InterruptedException {
        atMain();
        return launch(MENU, null);
    }

    /**
     * One of the app's switches as the server sets it: the login screen, shown before the clerk's
     * login, loads the switches and keeps them.
     */
    protected void serverSwitch(String name, int value) throws InterruptedException {
        backend.store.seed.getAsJsonObject("switches").addProperty(name, value);
        follow(launch(LUNCH, null).get(), LOGIN);
        waitFor(() -> PreferenceStore.getInstance().getObject("sp_switch_from_server", "KEY_SWITCH",
                com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseSwitchGsonBean.class) != null);
    }

    /** Whether the screen shows this view with some text (a step's view may not exist yet). */
    protected static boolean filled(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown() && ((android.widget.TextView) v).getText().length() > 0;
    }

    /** Runs the main looper's clock on by some milliseconds (the screens post delayed starts). */
    public static void later(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Waits for the app to ask for the named screen, then starts it. */
    public static Activity next(Activity from, String name) throws InterruptedException {
        waitFor(() -> {
            later(60);
            android.content.Intent i = nextStarted(from);
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(name);
        });
        android.content.Intent asked = nextStarted(from);
        if (asked == null || asked.getComponent() == null || !asked.getComponent().getClassName().equals(name)) {
            throw new AssertionError("expected " + name + " but started " + asked + "; last toast: " + toast());
        }
        return follow(from, name).get();
    }

    /** Taps the menu row showing this label. */
    protected static void menuItem(Activity menu, int label) {
        ArrayList<View> entry = new ArrayList<>();
        menu.getWindow().getDecorView().findViewsWithText(entry, menu.getString(label), View.FIND_VIEWS_WITH_TEXT);
        ((View) entry.get(0).getParent()).performClick();
        idle();
    }

    /** What a card reader returns for a card. */
    public static Intent card(String name, String certId, String sex) {
        return new Intent().putExtra("idname", name).putExtra("idsex", sex).putExtra("idnation", "汉")
                .putExtra("idborn", certId.substring(6, 10) + "-" + certId.substring(10, 12) + "-" + certId.substring(12, 14))
                .putExtra("idaddress", "广州市天河区体育西路1号").putExtra("idcardno", certId)
                .putExtra("idpolice", "广州市公安局天河分局").putExtra("idtime", "2016010120360101");
    }

    /**
     * Taps the card screen's read button (the first time, with no reader remembered, the picker
     * it shows: huashi, remembered) and answers the reader's request with the card.
     */
    public static void readCard(Activity read, Intent card) throws InterruptedException {
        click(read, R.id.ajr);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (picker != null && picker.isShowing() && find(picker.getWindow().getDecorView(), read.getString(R.string.readers_remember)) != null) {
            com.syrirex.device.ReaderPickerTest.pick(read, read.getString(R.string.readers_huashi), read.getString(R.string.bc));
        }
        ShadowActivity.IntentForResult asked = askedFor(read, "com.syrirex.huashi.IDCardIdentityActivity");
        shadowOf(read).receiveResult(asked.intent, Activity.RESULT_OK, card);
        settle();
    }

    /** The screen last started for a result, which must be the named one. */
    public static ShadowActivity.IntentForResult askedFor(Activity from, String name) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        if (asked == null || !asked.intent.getComponent().getClassName().equals(name)) {
            throw new AssertionError("expected " + name + " for a result but started " + (asked == null ? null : asked.intent));
        }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return asked;
    }

    /** Takes the three photos: each tap opens the camera screen, which hands its picture (a JPEG) back. */
    public static void takePhotos(Activity face) throws InterruptedException {
        int[] taps = {R.id.ajg, R.id.aji, R.id.ajk};
        for (int i = 0; i < taps.length; i++) {
            click(face, taps[i]);
            ShadowActivity.IntentForResult asked = askedFor(face, RN + "RealNameTakePhotoActivity");
            java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60 + i, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpg);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            RealNameFaceRecognitionFragment.pendingImageData = Base64.encodeToString(jpg.toByteArray(), Base64.NO_WRAP);
            shadowOf(face).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        }
    }

    /**
     * The remote agent's check that a passed face check of a special type leads to (tip 3): its
     * manual-check button, the video button of the tip it opens (tip 5), the video call the cloud
     * SDK places, in which the agent's verdict arrives as the SDK posts it. Returns the tip screen
     * the app opens then.
     */
    public static Activity remoteCheck(Activity tip, boolean agentPasses) throws InterruptedException {
        org.junit.Assert.assertEquals("tip " + text(tip, R.id.xw), 3, tip.getIntent().getIntExtra("tipType", -9));
        org.junit.Assert.assertTrue(text(tip, R.id.xw), text(tip, R.id.xw).endsWith("的人像与证件照比对一致")); // the check's title
        click(tip, R.id.xz);
        Activity video = next(tip, RN + "RealNameTipActivity");
        click(video, R.id.xz);
        agentReplies(next(video, "com.cyvabex.cloud.android.jusvcc.JusVccActivity"), agentPasses);
        return next(video, RN + "RealNameTipActivity");
    }

    /**
     * The agent's verdict in the video call (the cloud SDK posts it into the conference, room 1 of
     * its stand-in), then the agent leaves the room, which ends the call screen.
     */
    public static void agentReplies(Activity call, boolean passes) {
        android.support.v4.content.LocalBroadcastManager sdk = android.support.v4.content.LocalBroadcastManager.getInstance(call);
        sdk.sendBroadcast(new Intent("MtcConfDataReceivedNotification")
                .putExtra("extra_info", "{\"MtcConfDataTypeKey\":\"Verification\",\"MtcConfDataContentKey\":\"" + passes + "\"}"));
        sdk.sendBroadcast(new Intent("MtcConfDidLeaveNotification").putExtra("extra_info", "{\"MtcConfIdKey\":1,\"MtcConfReasonKey\":1}"));
        idle();
        org.junit.Assert.assertTrue(call.isFinishing());
    }

    /**
     * The tip screen's button that ends the chain: the app starts its return screen, which the
     * system brings back (singleTop/singleTask) with the new intent.
     */
    public static void returnTo(Activity tip, ActivityController<? extends Activity> back) throws InterruptedException {
        click(tip, R.id.xz);
        Intent asked = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (asked == null || !asked.getComponent().getClassName().equals(back.get().getClass().getName())) {
            throw new AssertionError("expected " + back.get().getClass().getName() + " but started " + asked);
        }
        back.newIntent(asked);
        idle();
    }

    /**
     * On a customer-service job's auth screen: customer 13900000002's number checked, the card of
     * this certificate read, the photos submitted: the tip screen that the owner's face check leads to.
     */
    public static Activity ownerChecked(Activity auth, String certId) throws InterruptedException {
        type(auth, R.id.qr, "13900000002");
        click(auth, R.id.agy);
        Activity read = next(auth, RN + "RealNameReadCardActivity");
        readCard(read, card("张三", certId, "1"));
        click(read, R.id.agy);
        return photosAndSubmit(read);
    }

    /** The photos uploaded, the auth screen's submit answered: the tip screen it opens. */
    public static Activity photosAndSubmit(Activity read) throws InterruptedException {
        return submitPhotos(follow(read, RN + "RealNameFaceRecognitionActivity").get());
    }

    /** The photo screen's three photos uploaded and the auth screen's submit answered: the tip screen. */
    public static Activity submitPhotos(Activity face) throws InterruptedException {
        takePhotos(face);
        click(face, R.id.agy);
        waitFor(() -> nextStarted(face) != null);
        Activity auth = follow(face, RN + "RealNameAuthActivity").get();
        org.junit.Assert.assertEquals("提交", text(auth, R.id.agy)); // below the three photos
        click(auth, R.id.agy);
        waitFor(() -> nextStarted(auth) != null);
        return follow(auth, RN + "RealNameTipActivity").get();
    }
}
