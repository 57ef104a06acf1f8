package com.jalnovia.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.framework.base.util.PreferenceStore;
import app.framework.main.socket.SocketClient2;
import app.framework.main.view.dialog.AlertDialogBuilder;

import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * The start jobs as a user runs them: the backend replacement on a free local port, the app's
 * host setting pointing at it, the permissions granted, screens driven from the launcher.
 * The screens are reached by name: a job's test is skipped while its screen is still on the
 * pending list (not compiled yet).
 */
public abstract class StartTestBase {
    protected static final String LUNCH = "com.jalnovia.app.mvp.module.lunch.LunchActivity";
    protected static final String LOGIN = "com.jalnovia.app.mvp.module.login.LoginActivity";
    protected static final String MAIN = "com.jalnovia.app.mvp.module.main.MainActivity";
    static final String LOCK = "com.jalnovia.app.mvp.module.lockpattern.LockPatternActivity";

    protected Backend backend;
    private TimeZone zone;
    /** The screens this test started. */
    private static final java.util.List<ActivityController<? extends Activity>> started = new java.util.ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        if (ownBackend()) {
            backend = Backend.start(0);
            System.setProperty("app.server", backend.baseUrl());
        }
        // A zone where it is now noon: the 04:00 session expiry is then decided by the date alone.
        zone = TimeZone.getDefault();
        hourNow(12);
        Application app = RuntimeEnvironment.getApplication();
        newProcess(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Sets the default zone to one where it is now the hour given (the zone the test started in comes back after it). */
    protected static void hourNow(int hour) {
        long utc = (System.currentTimeMillis() / 3600000L) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (int) ((hour - utc + 36) % 24 - 12))));
    }

    @After
    public void stopBackend() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy(); // as the process ends them: their pollers stop
        }
        started.clear();
        dropRequests();
        endSocket();
        if (backend != null) {
            backend.stop();
        }
        if (zone != null) {
            TimeZone.setDefault(zone);
        }
    }

    /** Requests still in flight answer no later test (a late "log in again" would end its session). */
    public static void dropRequests() {
        com.app.jaf.nohttp.RequestManager.getInstance().cancelAll();
        com.yanzhenjie.nohttp.NoHttp.getRequestQueueInstance().cancelAll();
    }

    /**
     * The app's message socket (SocketClient2) ends with the test as at a logout: closed, no
     * reconnect; newProcess lets the next main screen connect it again, as a login does.
     */
    static void endSocket() {
        SocketClient2.getInstance().disconnect();
        try {
            java.lang.reflect.Field f = SocketClient2.class.getDeclaredField("client");
            f.setAccessible(true);
            com.neovisionaries.ws.client.WebSocket ws = (com.neovisionaries.ws.client.WebSocket) f.get(null);
            for (int i = 0; ws != null && i < 50 && ws.getState() != com.neovisionaries.ws.client.WebSocketState.CLOSED; i++) {
                Thread.sleep(20); // its threads end
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A new start of the app: the singletons that keep the first application context and the
     * session's cached login stay in the test JVM between tests, so they are cleared here.
     */
    static void newProcess(Application app) throws Exception {
        java.lang.reflect.Field context = app.framework.base.util.AppContext.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, null);
        PreferenceStore.getInstance(app);
        AlertDialogBuilder.getInstance().dismiss(); // the shared dialog's settings
        com.jalnovia.app.mvp.module.account.member.MemberAddFragment.memberMode = 1; // its field's start value
        SocketClient2.getInstance().setState(null); // the socket may connect again
        if (compiled("com.jalnovia.app.mvp.prefs.UserSession")) {
            Object session = Class.forName("com.jalnovia.app.mvp.prefs.UserSession").getMethod("getInstance").invoke(null);
            for (String name : new String[]{"loginBean", "lastLoginDate"}) {
                java.lang.reflect.Field f = session.getClass().getDeclaredField(name);
                f.setAccessible(true);
                f.set(session, null);
            }
        }
    }

    /** Whether the test starts its own backend replacement (else app.server names a running one). */
    protected boolean ownBackend() {
        return true;
    }

    static boolean compiled(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> cls(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String today(int daysBack) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysBack * 86400000L));
    }

    /** The state a login leaves behind, dated daysBack days ago. */
    protected static void loggedIn(int daysBack) {
        TokenLoginBean bean = new TokenLoginBean();
        bean.setAccountId("GZ0001");
        bean.setOperatorToken("token-GZ0001");
        bean.setRegion("GZ");
        PreferenceStore.getInstance().put("BEAN", "TokenLoginBean", bean);
        PreferenceStore.getInstance().put("hsh_config", "__isLogin___", true);
        PreferenceStore.getInstance().put("hsh_config", "IS_LOGIN_LASTTIME", today(daysBack));
        PreferenceStore.getInstance().put("hsh_config", "operatorToken", "token-GZ0001");
        PreferenceStore.getInstance().put("hsh_config", "H5_AccountId", "GZ0001");
    }

    /** The controller that started atMain's main screen (a test takes it through pause and resume). */
    protected ActivityController<? extends Activity> mainController;

    /**
     * Clerk 13800000001 logged in on the login screen that the launcher opens (operator id, the SMS
     * code the backend sent; a clerk still logged in goes straight on), the main screen that the
     * login opens followed and its own starts dropped: where a job's menu entry begins.
     */
    protected Activity atMain() throws InterruptedException {
        Activity from = launch(LUNCH, null).get();
        mainController = LOGIN.equals(nextStarted(from).getComponent().getClassName())
                ? logIn(follow(from, LOGIN).get(), "13800000001") : follow(from, MAIN);
        Activity main = mainController.get();
        waitFor(() -> com.jalnovia.app.mvp.prefs.StoreCache.getInstance().getStore(false) != null); // the clerk's store, from the main screen's own request
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen's own starts are not the job's
        }
        return main;
    }

    /**
     * The account and the SMS code it is sent typed on the login screen (a new launch when login
     * is null) and the login tapped: the main screen it opens (its requests still in flight).
     */
    protected ActivityController<? extends Activity> logIn(Activity login, String account) throws InterruptedException {
        Activity screen = login != null ? login : follow(launch(LUNCH, null).get(), LOGIN).get();
        String before = backend.store.smsCodes.get(account);
        type(screen, com.jalnovia.app.R.id.j3, account);
        click(screen, com.jalnovia.app.R.id.j5);
        waitFor(() -> backend.store.smsCodes.containsKey(account) && !backend.store.smsCodes.get(account).equals(before));
        type(screen, com.jalnovia.app.R.id.j4, backend.store.smsCodes.get(account));
        click(screen, com.jalnovia.app.R.id.lt);
        waitFor(() -> nextStarted(screen) != null && MAIN.equals(nextStarted(screen).getComponent().getClassName()));
        return follow(screen, MAIN);
    }

    protected static ActivityController<? extends Activity> launch(String name, Intent intent) {
        ActivityController<? extends Activity> c = intent == null
                ? Robolectric.buildActivity(cls(name)) : Robolectric.buildActivity(cls(name), intent);
        c.setup();
        started.add(c);
        idle();
        return c;
    }

    /** Starts the next activity the app asked for (it must be the named one), as the system would. */
    protected static ActivityController<? extends Activity> follow(Activity from, String name) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null || !name.equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + name + " but started " + next);
        }
        return launch(name, next);
    }

    protected static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets the HTTP worker threads answer, running the main looper meanwhile. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
    }

    /** Waits for this toast to be the latest, and fails if it is not. */
    protected static void assertToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(toast()));
        org.junit.Assert.assertEquals(text, toast());
    }

    /** Lets requests in flight answer (half a second), running the main looper meanwhile. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    protected static void click(Activity a, int id) throws InterruptedException {
        View v = a.findViewById(id);
        if (v.getTag(com.app.jaf.Resources2.Ids.jaf_tag_click) != null) {
            Thread.sleep(510); // a user's second tap on the same button, after the debounce time
        }
        v.performClick();
        idle();
    }

    /**
     * A finger's tap on this view where the screen shows it: scrolled into sight, it must be drawn
     * whole, with a height (a 0 px view or one out of sight cannot be tapped).
     */
    protected static void tapOnScreen(View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle();
        android.graphics.Rect r = new android.graphics.Rect();
        org.junit.Assert.assertTrue("not on the screen: " + v, v.getHeight() > 0 && v.getGlobalVisibleRect(r)
                && r.height() == v.getHeight() && r.width() == v.getWidth());
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0));
        }
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view showing this text: in the activity, or in the dialog or popup on top of it;
     * waits up to six seconds for a screen whose rows come from a request still in flight.
     */
    protected static void clickText(Activity a, String text) {
        for (int i = 0; i < 300; i++) {
            if (tryClickText(a, text)) {
                return;
            }
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
            idle();
        }
        throw new AssertionError("no view shows " + text + "; shown: " + shown(a.getWindow().getDecorView(), new java.util.ArrayList<>()));
    }

    private static java.util.List<CharSequence> shown(View v, java.util.List<CharSequence> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText());
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            shown(((android.view.ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static boolean tryClickText(Activity a, String text) {
        java.util.List<View> roots = new java.util.ArrayList<>();
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null) {
            roots.add(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null) {
            roots.add(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        }
        roots.add(a.getWindow().getDecorView());
        for (View root : roots) {
            View v = find(root, text);
            while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent(); // a tap on a plain label reaches the clickable row around it
            }
            if (v != null) {
                v.performClick();
                idle();
                return true;
            }
        }
        return false;
    }

    /** Uploads the open error report: 上传错误报告 turns to 已上传错误报告 and the backend keeps the report of the log with errMsg. */
    protected void reportUploaded(String errMsg) throws InterruptedException {
        TextView upload = (TextView) find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传错误报告");
        upload.performClick();
        waitFor(() -> "已上传错误报告".equals(upload.getText().toString()));
        org.junit.Assert.assertTrue(backend.store.errorLogs.values().stream().anyMatch(log -> errMsg.equals(log.get("errMsg").getAsString()) && log.has("report")));
    }

    protected static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Draws a pattern over the 3x3 grid of the lock view: cells numbered 0..8 row by row. */
    static void draw(Activity a, int id, int... cells) {
        View grid = a.findViewById(id);
        float w = grid.getWidth() / 3f;
        float h = grid.getHeight() / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            float x = (cells[i] % 3 + 0.5f) * w;
            float y = (cells[i] / 3 + 0.5f) * h;
            grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == cells.length - 1) {
                grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The input field of the dialog showing. */
    protected static android.widget.EditText dialogInput() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.view.View v = d.isShowing() ? first(d.getWindow().getDecorView()) : null;
            if (v != null) {
                return (android.widget.EditText) v;
            }
        }
        return null;
    }

    /** The first input field in v, depth first. */
    protected static android.view.View first(android.view.View v) {
        if (v instanceof android.widget.EditText) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = first(((android.view.ViewGroup) v).getChildAt(i));
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
