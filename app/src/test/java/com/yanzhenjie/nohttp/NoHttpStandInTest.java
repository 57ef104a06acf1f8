/*
 * Starts a local HTTP server whose /echo handler answers with the request's media type, its Cookie
 * header and its body, joined by '|', and always sets a JSESSIONID cookie. The test then drives
 * NoHttp against that server. NoHttp is set up with a database-backed cookie store and a global
 * param T=2. A form POST and then a multipart POST with a temp file each go through send, which
 * queues the request and pumps the main looper until the listener has run.
 */
package com.yanzhenjie.nohttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's requests rest on NoHttp: params sent as a form (multipart with a file), the
 *  session cookie kept and sent back, the answer delivered on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoHttpStandInTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void sendsFormAndMultipartKeepsCookieDeliversOnMainThread() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) body.write(b, 0, n);
            }
            // Only the media type before the first ';' is echoed, so the multipart boundary and
            // the charset stay out of the assertions; a request with no Cookie header prints as
            // null.
            String text = exchange.getRequestHeaders().getFirst("Content-Type").split(";")[0] + "|"
                    + exchange.getRequestHeaders().getFirst("Cookie") + "|" + body.toString("UTF-8");
            // Every answer sets the session cookie, so each request after the first should send it
            // back if the cookie store keeps it.
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=abc; Path=/");
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
            byte[] out = text.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // A param added here goes with every request, which is why the form body starts with T=2
        // ahead of the request's own name param.
        NoHttp.initialize(InitializationConfig.newBuilder(app).cookieStore(new DBCookieStore(app))
                .addParam("T", "2").build());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";

        Request<String> form = NoHttp.createStringRequest(url, RequestMethod.POST);
        form.add("name", "张 三");
        // In form encoding the space becomes '+' and each non-ASCII character becomes its
        // percent-escaped UTF-8 bytes; Cookie is null because no answer has set one yet.
        assertEquals("application/x-www-form-urlencoded|null|T=2&name=%E5%BC%A0+%E4%B8%89", send(form));

        File file = File.createTempFile("part", ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("file-content".getBytes("UTF-8"));
        }
        Request<String> multipart = NoHttp.createStringRequest(url, RequestMethod.POST);
        multipart.add("imageA", new FileBinary(file));
        String answer = send(multipart);
        // The JSESSIONID set by the first answer has been stored by now and is sent back with this
        // second request.
        assertTrue(answer, answer.startsWith("multipart/form-data|JSESSIONID=abc|"));
        // The part is named after the key given to add and carries the temp file's own name.
        assertTrue(answer, answer.contains("name=\"imageA\"; filename=\"" + file.getName() + "\""));
        assertTrue(answer, answer.contains("file-content"));
    }

    private static String send(Request<String> request) throws InterruptedException {
        List<String> results = new ArrayList<>();
        NoHttp.getRequestQueueInstance().add(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Fails unless the answer is delivered on the main looper's thread rather than on
                // the queue's worker.
                assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
                results.add(response.get());
            }
        });
        // Polls at most 250 times, 20 ms apart (about 5 seconds), idling the paused main looper
        // each round so posted callbacks run; if nothing arrives, results.get(0) throws and the
        // test fails.
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.get(0);
    }
}
