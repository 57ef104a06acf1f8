package com.jalnovia.cm10085;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.google.gson.JsonArray;
import com.jalnovia.app.R;
import com.syrirex.device.ReaderTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import util.Http;

/**
 * The online real-name SDK as the card screen starts it; its server is the backend replacement of
 * this test (the SDK's host list, read once a process from its config library, is read again as a
 * new start of the app would).
 */
public abstract class OnlineTestBase extends ReaderTest {
    /** The card screen that started the SDK. */
    protected Activity read;

    @Before
    public void newSdkProcess() {
        ReflectionHelpers.setStaticField(Http.class, "hostList", new String[]{System.getProperty("app.server")});
        ReflectionHelpers.setStaticField(Http.class, "currentHost", System.getProperty("app.server"));
    }

    /** The card screen's picker, the online check chosen (its camera permission granted): the SDK's start. */
    protected SMRZInitActivity online() throws InterruptedException {
        read = cardScreen();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return (SMRZInitActivity) picked(read, R.string.readers_online, 100).get();
    }

    /** The read feedback the SDK's server kept, in the order received. */
    protected JsonArray feedback() {
        return backend.store.data("sdk").getAsJsonArray("feedback");
    }
}
