/*
 * Sends JSON bodies by HTTP POST and returns the response text. post() does the blocking request
 * on the caller's thread. postAsync() runs it on a shared cached thread pool and hands the text to
 * a ResponseCallback on that pool thread. The cancelled flag is read before and after each async
 * request to suppress the work or the callback.
 */
package com.crm.wdsoft.net;

import app.framework.base.net.ServerConfig;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.instrumentation.HttpInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpHelper {
    private boolean cancelled = false;
    /**
     * Each line is re-joined with "\n", so a body without a final newline gains one. An
     * IOException stops reading and returns what was read so far. The stream is closed by the
     * caller, not here.
     */
    public static String readStream(InputStream is) {
        StringBuilder b = new StringBuilder();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = "";
            while ((line = in.readLine()) != null) {
                b.append(line).append("\n");
            }
        } catch (IOException e) {
        }
        return b.toString();
    }

    /**
     * Static, so every HttpHelper instance shares one pool.
     */
    public static ExecutorService executor;

    /**
     * Creates a new pool if none exists yet or if someone shut the shared one down, because
     * execute on a shut-down pool would be rejected.
     */
    private void ensureExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
    }

    /**
     * Returns the body only when readResponse is true and nothing threw. Otherwise it returns
     * null, including on HTTP error codes, where getInputStream throws. The url is passed through
     * ServerConfig.withHost before being opened.
     */
    public String post(String url, String content, boolean readResponse) {
        HttpURLConnection conn = null;
        boolean written = false;
        try {
            // Content-Length must count encoded bytes, not chars. For example, "é" is one char but
            // two UTF-8 bytes, so data.length is 2.
            byte[] data = content.getBytes("utf-8");
            URL requestUrl = new URL(ServerConfig.withHost(url));
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(requestUrl.openConnection());

            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");

            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 50000 ms each, so one call can block for up to about 50 seconds connecting and again
            // reading.
            conn.setConnectTimeout(50000);
            conn.setReadTimeout(50000);
            conn.connect();
            OutputStream os = conn.getOutputStream();
            try {
                os.write(data);
                os.flush();
            } finally {
                os.close();
            }
            written = true;
            if (readResponse) {
                InputStream is = conn.getInputStream();
                try {
                    return readStream(is);
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            // Disconnects after reading a response or after a failed write. A successful
            // write-only call skips disconnect.
            if (conn != null && (readResponse || !written)) {
                conn.disconnect();
            }
        }
        return null;
    }

    public void postAsync(final String url, final String content, final ResponseCallback cb) {
        ensureExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // If cancelled is already set, post is skipped, and the second check also blocks
                // the callback, so "" is never delivered. A failed post passes null to the
                // callback.
                String response = "";
                if (!cancelled) {
                    response = post(url, content, true);
                }
                // The second check drops the callback if cancellation happened while the request
                // was in flight. cb runs on the pool thread, so UI work must be posted to the main
                // thread.
                if (!cancelled && cb != null) {
                    cb.onResponse(response);
                }
            }
        });
    }

    public interface ResponseCallback {
        void onResponse(String response);
    }
}
