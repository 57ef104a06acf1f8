/*
 * Tests the online video real-name check started from the real-name tip screen, together with the
 * push layer under it, against the backend's push and video services. tipScreen sets the seeded
 * config's video mode, walks the base class's menu and owner-check chain to the manual-check
 * offer, records the upload serial and moves on to the tip screen. videoCall presses the tip
 * screen's button and waits until the push server holds a binding under the serial's md5. Each
 * test then acts on the backend (deciding the order, pushing, kicking, blocking verify, removing
 * the app's registration) and checks the screens, notifications, dialogs and session that follow.
 */
package net.lanvevan.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import app.framework.base.util.PreferenceStore;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.opencard.MenuTestBase;
import com.melvirex.common.base.AppGlobal;
import com.melvirex.common.model.MessageModel;

import backend.push.VideoService;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The video real-name check from the real-name tip screen (reached through a password
 * reset's chain), with the push SDK under it
 * (register, connect, verify, bind, pushed commands and messages, kick) against the push and
 * video service stand-ins of the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPushTest extends MenuTestBase {
    /** The photos' serial the chain's upload got: the video check's work order. */
    private String serial;

    /**
     * The clerk at the customer-service menu resetting a customer's service password, whose
     * real-name configuration asks for an online video check of this mode: the number checked, the
     * card read, the photos taken, the owner's face check passed, the manual check offered (tip 3)
     * and taken: the tip screen with the video button (tip 5).
     */
    private Activity tipScreen(int videoMode) throws Exception {
        // This has to run before the chain starts because it edits the seeded config that the
        // backend answers with; in these tests mode 2 leads to the call screen and mode 1 to
        // another activity.
        backend.store.data("opencard").getAsJsonObject("realNameConfigByType").getAsJsonObject("ResetPassword").addProperty("video", videoMode);
        Activity auth = menuEntry("com.jalnovia.app.mvp.module.sensebusiness.SenseBusinessActivity", R.string.a5u,
                "com.jalnovia.app.mvp.module.sensebusiness.password.PasswordAuthActivity").get();
        Activity manual = ownerChecked(auth, "440101199001011234");
        // The manual-check offer has tipType 3; the assertion stops the test here if the owner
        // check led somewhere else.
        assertEquals(3, manual.getIntent().getIntExtra("tipType", -1));
        // Read after the chain's photo upload has stored it; the same value keys the video order
        // and, through md5, the push user.
        serial = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER");
        click(manual, R.id.xz);
        return next(manual, RN + "RealNameTipActivity");
    }

    /** The tip screen's video button; for mode 2 the video call screen it opens, connected and bound. */
    private Activity videoCall(Activity tip) throws Exception {
        click(tip, R.id.xz);
        // Waits until the tip screen has started its next activity, so that follow has an intent
        // to open.
        waitFor(() -> nextStarted(tip) != null);
        Activity call = follow(tip, "net.lanvevan.videocall.ui.BingoVideoCallActivity").get();
        // The call counts as set up only once the push server has a device bound under the md5 of
        // the serial.
        until(() -> backend.push.bound.containsKey(VideoService.md5(serial)));
        return call;
    }

    @Test
    public void videoCheckMode2EndsWithTheAgentsResult() throws Exception {
        Activity tip = tipScreen(2);
        Activity call = videoCall(tip);
        JsonObject order = backend.video.orders.get(serial);
        // The order found under the serial carries the ID number entered during the chain.
        assertEquals("440101199001011234", order.get("idCard").getAsString());
        // The agent's decision is made only after the order has a channel and is still in the
        // calling state.
        until(() -> order.has("channel"));
        assertEquals("calling", order.get("state").getAsString());
        assertTrue(backend.video.decide(serial, true));
        until(call::isFinishing);
        until(() -> nextStarted(tip) != null);
        Activity passed = follow(tip, RealNameTipActivity.class.getName()).get();
        // After an approved call finishes, the tip screen is started again with tipType 0 and the
        // pass message.
        assertEquals(0, passed.getIntent().getIntExtra("tipType", -1));
        assertEquals("远程人工核验通过，请设置新密码", text(passed, R.id.xw));
    }

    /** The call's commands, and its result to the tip screen, come only from the app itself (the permission only apps signed as it hold). */
    @Test
    public void callTakesOnlyTheAppsOwnBroadcasts() throws Exception {
        videoCall(tipScreen(2));
        Application app = RuntimeEnvironment.getApplication();
        // The receivers must be guarded by this app-specific permission, and it must be signature
        // level, so that only apps signed like this one can send them these broadcasts.
        String own = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, app.getPackageManager().getPermissionInfo(own, 0).protectionLevel);
        // Each listed action needs at least one registered receiver, and every receiver for it
        // must name exactly that permission; a receiver with no permission or a different one
        // fails.
        for (String action : new String[]{"video_call_broadcast_action", "lanvevan_video_call.line", "lanvevan_video_call.fail",
                "lanvevan_video_call_verify_success", "lanvevan_video_call_verify_fail"}) {
            int receivers = 0;
            for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                if (w.getIntentFilter().hasAction(action)) {
                    assertEquals(action, own, w.broadcastPermission);
                    receivers++;
                }
            }
            assertTrue(action, receivers > 0);
        }
    }

    @Test
    public void agentsRefusalShowsTheRejection() throws Exception {
        Activity tip = tipScreen(2);
        Activity call = videoCall(tip);
        until(() -> backend.video.orders.get(serial).has("channel"));
        assertTrue(backend.video.decide(serial, false));
        until(call::isFinishing);
        until(() -> nextStarted(tip) != null);
        // The intent is read from the started intent instead of being followed, since its extras
        // carry the outcome: tipType -1 and the rejection title.
        Intent rejected = nextStarted(tip);
        assertEquals(RealNameTipActivity.class.getName(), rejected.getComponent().getClassName());
        assertEquals(-1, rejected.getIntExtra("tipType", 0));
        assertEquals("在线视频认证审核不通过", rejected.getStringExtra("tipTitle"));
    }

    @Test
    public void microphoneAllowedWhenAskedStartsTheCall() throws Exception {
        Activity tip = tipScreen(2);
        // Denied before the button press, so the call screen has to ask for the microphone itself.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        click(tip, R.id.xz);
        waitFor(() -> nextStarted(tip) != null);
        Activity call = follow(tip, "net.lanvevan.videocall.ui.BingoVideoCallActivity").get();
        ShadowActivity.PermissionsRequest asked = shadowOf(call).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO); // the clerk allows it
        // The result callback is fed directly with the request's own code and permissions; binding
        // is expected to happen only after this grant.
        call.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        until(() -> backend.push.bound.containsKey(VideoService.md5(serial)));
    }

    @Test
    public void videoCheckMode1EndsWithTheAgentsReply() throws Exception {
        Activity tip = tipScreen(1);
        click(tip, R.id.xz);
        until(() -> nextStarted(tip) != null);
        // Mode 1 opens a different activity, whose agent reply the base class supplies.
        agentReplies(follow(tip, "com.cyvabex.cloud.android.jusvcc.JusVccActivity").get(), true);
        until(() -> nextStarted(tip) != null);
        Activity passed = follow(tip, RealNameTipActivity.class.getName()).get();
        assertEquals("远程人工核验通过，请设置新密码", text(passed, R.id.xw));
    }

    private static boolean notified(NotificationManager nm, String text) {
        // Searches every notification posted so far, so an earlier message still matches after
        // later ones arrive.
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
            if (text.equals(String.valueOf(shadowOf(n).getContentText()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a push message whose content field holds the title and text object serialized as a
     * JSON string, not as a nested object; msgId tells the messages apart.
     */
    private static JsonObject notice(String id, String title, String text) {
        JsonObject content = new JsonObject();
        content.addProperty("title", title);
        content.addProperty("text", text);
        content.addProperty("isFloat", 0);
        content.addProperty("notifyStyle", 0);
        JsonObject m = new JsonObject();
        m.addProperty("msgId", id);
        m.addProperty("msgType", 0);
        m.addProperty("contentType", 1);
        m.addProperty("content", content.toString());
        m.addProperty("fromId", "shop-notice");
        m.addProperty("fromName", "门店通知");
        m.addProperty("fromType", 0);
        m.addProperty("toType", 0);
        return m;
    }

    @Test
    public void pushedMessagesShowAsNotificationsAndAKickLogsTheClerkOut() throws Exception {
        Activity tip = tipScreen(2);
        String user = VideoService.md5(serial);
        // The held message must then be delivered once the device binds, which the wait after
        // videoCall checks.
        assertFalse(backend.push.push(user, notice("n-0", "排队须知", "请准备好身份证原件"))); // kept: no device bound yet
        videoCall(tip);
        NotificationManager nm = (NotificationManager) tip.getSystemService(Context.NOTIFICATION_SERVICE);
        until(() -> notified(nm, "请准备好身份证原件")); // the offline message, delivered at bind
        assertTrue(backend.push.push(user, notice("n-1", "排队提醒", "坐席即将接入，请保持在线")));
        until(() -> notified(nm, "坐席即将接入，请保持在线"));

        // Kicking names another device; the app must show the toast and clear both the login and
        // the bind flag.
        assertTrue(backend.push.kick(user, "另一台手机"));
        until(() -> "您账号在其它设备登录，该设备自动下线！".equals(toast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(AppGlobal.isBingUserSuccess);
    }

    @Test
    public void anEarlierNotificationStillOpensItsOwnMessage() throws Exception {
        Activity tip = tipScreen(2);
        String user = VideoService.md5(serial);
        videoCall(tip);
        NotificationManager nm = (NotificationManager) tip.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(backend.push.push(user, notice("t-1", "排队提醒", "坐席即将接入，请保持在线")));
        until(() -> notified(nm, "坐席即将接入，请保持在线"));
        assertTrue(backend.push.push(user, notice("t-2", "排队须知", "请准备好身份证原件")));
        until(() -> notified(nm, "请准备好身份证原件"));
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
            if ("坐席即将接入，请保持在线".equals(String.valueOf(shadowOf(n).getContentText()))) {
                // This is checked after t-2 has been posted, so it fails if posting a later
                // message changed the extras in the earlier notification's intent.
                MessageModel clicked = shadowOf(n.contentIntent).getSavedIntent().getParcelableExtra("message.model.key");
                assertEquals("t-1", clicked.getMsgId()); // what a tap on it sends
            }
        }
    }

    @Test
    public void refusedVerifyEndsTheCallWithANetworkMessage() throws Exception {
        Activity tip = tipScreen(2);
        // Blocking this device's UID makes the push server refuse its verify; the screen must then
        // show the network dialog, bind nothing and stay open.
        backend.push.blocked.add(AppGlobal.pushDeviceUID);
        click(tip, R.id.xz);
        waitFor(() -> nextStarted(tip) != null);
        Activity call = follow(tip, "net.lanvevan.videocall.ui.BingoVideoCallActivity").get();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "网络不通，请稍候再试") != null); // not another dialog showing meanwhile
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "网络不通，请稍候再试"));
        assertFalse(backend.push.bound.containsKey(VideoService.md5(serial)));
        assertFalse(call.isFinishing());
    }

    @Test
    public void fiveRefusedRegistersEndTheCallWithANetworkMessage() throws Exception {
        Activity tip = tipScreen(2);
        // With the app's registration removed, every register is refused; exactly five attempts
        // are expected before the network dialog shows.
        backend.push.apps.remove("shop-assistant");
        click(tip, R.id.xz);
        waitFor(() -> nextStarted(tip) != null);
        follow(tip, "net.lanvevan.videocall.ui.BingoVideoCallActivity").get();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "网络不通，请稍候再试") != null); // not another dialog showing meanwhile
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "网络不通，请稍候再试"));
        assertEquals(5, backend.push.registers.size());
    }
}
