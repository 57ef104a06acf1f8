/*
 * Base class for presenter tests. Before each test it starts a Backend on a free port, points the
 * app.server property at it, initializes NoHttp, and stores the operator token that logging in
 * clerk 13800000001's first entry returns. It then builds a bare Host activity for presenters to
 * run in. view() gives presenters a proxy view that records every call into one shared list, and
 * answer() polls that list while idling the main looper. After each test, queued requests are
 * dropped and the backend and property are cleared.
 */
package com.jalnovia.app.mvp.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.google.gson.JsonObject;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * Presenters as their screens drive them, against the backend replacement on a free port, with
 * the clerk's token as the login leaves it; view calls are recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class BackendHarness {
    /**
     * Minimal activity for presenters, with empty init so it shows no screen content; the
     * AppCompat theme is set before super.onCreate so creation uses it.
     */
    public static class Host extends AppActivity {
        @Override
        protected void onCreate(Bundle b) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(b);
        }

        @Override
        public void init() {
        }
    }

    protected Backend backend;
    protected AppActivity host;
    /** every view call, as "name" then its arguments */
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void up() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl then reports the real address.
        backend = Backend.start(0);
        System.setProperty("app.server", backend.baseUrl());
        NoHttp.initialize(InitializationConfig.newBuilder(RuntimeEnvironment.getApplication()).build());
        JsonObject entry = backend.store.clerk("13800000001").getAsJsonArray("entries").get(0).getAsJsonObject();
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication())
                .putString("hsh_config", "operatorToken", backend.store.login(entry).get("operatorToken").getAsString());
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void down() {
        // Requests still queued are dropped before the backend stops.
        com.jalnovia.app.start.StartTestBase.dropRequests();
        backend.stop();
        System.clearProperty("app.server");
    }

    @SuppressWarnings("unchecked")
    protected <V> V view(Class<V> type) {
        // Calls to methods declared on Object are not recorded. Every call returns null, so a view
        // method with a primitive return type would throw NullPointerException on unboxing.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> {
            if (m.getDeclaringClass() != Object.class) {
                calls.add(m.getName());
                // args is null for a method with no parameters, so only its name is recorded.
                calls.addAll(args == null ? new ArrayList<>() : Arrays.asList(args));
            }
            return null;
        });
    }

    /** Waits for the next view call and returns what came after its name. */
    protected Object answer(String name) throws Exception {
        // Up to 250 rounds of 20 ms, about 5 seconds, idling the main looper each round so that
        // posted callbacks can reach the view.
        for (int i = 0; i < 250 && !calls.contains(name); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int at = calls.indexOf(name);
        if (at < 0) {
            throw new AssertionError("the view got no " + name + ": " + calls);
        }
        // Only the first argument after the first match is returned. With calls
        // ["showImsiProgress", true, "showImsi", "460…"], answer("showImsi") returns "460…"; if
        // the name is last, it returns null.
        Object arg = at + 1 < calls.size() ? calls.get(at + 1) : null;
        // Everything recorded, including later calls, is discarded, so each answer starts from an
        // empty record.
        calls.clear();
        return arg;
    }
}
