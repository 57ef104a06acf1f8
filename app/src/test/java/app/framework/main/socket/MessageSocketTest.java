package app.framework.main.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import app.framework.base.util.DeviceInfo2;
import backend.paths.StorePaths;

import com.app.jaf.holder.ValueHolder;
import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.start.StartTestBase;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The app's message socket (SocketClient2 on the backend's ws://host:port/s1) brings the
 * server's messages to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSocketTest extends StartTestBase {

    /** The main screen, its socket connected and its heartbeat in (the clerk and the device). */
    private Activity connected() throws Exception {
        Activity main = atMain();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the client's delay before it connects again
        waitFor(() -> !backend.socket.heartbeats.isEmpty());
        assertEquals("GZ0001 " + DeviceInfo2.getDeviceKey(), backend.socket.heartbeats.get(0));
        return main;
    }

    private static int image(Activity a, int id) {
        ImageView v = a.findViewById(id);
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** What another phone sends: a plain form POST to the backend. */
    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/businessHsh" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void secondLoginOfTheClerkReachesTheFirstDevice() throws Exception {
        connected();
        post("/appserver/login/sendCMOPSMS.jsps", "busphonenumber=13800000001&smstype=2");
        post("/appserver/login/operatorLoginCMOP.jsps", "accountId=13800000001&randompwd="
                + backend.store.smsCodes.get("13800000001") + "&_deviceId_=other-phone");
        waitFor(() -> !backend.socket.answers.isEmpty());
        // The app took the logged-in-elsewhere message (LOGOUT, the other phone's token) and
        // answered its timestamp; PushMessageHandler leaves a LOGOUT with its data unhandled.
        assertEquals(1, backend.socket.sent.size());
        Map.Entry<String, String> sent = backend.socket.sent.entrySet().iterator().next();
        assertEquals(DeviceInfo2.getDeviceKey() + " LOGOUT", sent.getValue());
        assertEquals(DeviceInfo2.getDeviceKey() + " " + sent.getKey(), backend.socket.answers.get(0));
    }

    @Test
    public void sessionEndingWhileTheSocketIsDownOpensTheLogin() throws Exception {
        Activity main = atMain();
        backend.stop(); // the message socket cannot connect: its next try fails
        Thread.sleep(300); // the client sees its connection end and plans that try
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        HermesEventBus.getDefault().post(new ValueHolder(1)); // as a reply asking for a new login does
        assertEquals(LOGIN, nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void orderForTheStoreMarksTheGrabOrderTab() throws Exception {
        Activity main = connected();
        assertNotEquals(R.drawable.ll, image(main, R.id.bat));
        JsonObject order = new JsonObject();
        order.addProperty("kind", "sale");
        order.addProperty("time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        order.addProperty("amount", 99);
        StorePaths.addOrder(backend.store, 10010, order);
        waitFor(() -> image(main, R.id.bat) == R.drawable.ll);
        assertEquals(R.drawable.ll, image(main, R.id.bat));
        assertToast("您有1条新消息，请注意查看！");
    }

    @Test
    public void onlineStatusChangeShowsOnTheSaleTab() throws Exception {
        Activity main = connected();
        waitFor(() -> image(main, R.id.ba5) == R.drawable.sy); // the main screen's own request, which may answer after the heartbeat
        assertEquals(R.drawable.sy, image(main, R.id.ba5)); // online, as getStatusAndNotice answered
        StorePaths.setOnline(backend.store, "GZ0001", false, "已离线");
        waitFor(() -> image(main, R.id.ba5) == R.drawable.sr);
        assertEquals(R.drawable.sr, image(main, R.id.ba5));
        StorePaths.setOnline(backend.store, "GZ0001", true, "店铺已上线，请及时接单");
        waitFor(() -> image(main, R.id.ba5) == R.drawable.sy);
        assertEquals(R.drawable.sy, image(main, R.id.ba5));
        main.findViewById(R.id.ba5).performClick(); // the new notice
        assertNotNull(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                "店铺已上线，请及时接单"));
    }
}
