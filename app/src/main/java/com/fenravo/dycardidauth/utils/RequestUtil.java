package com.fenravo.dycardidauth.utils;

import android.app.Activity;
import android.content.Context;

import com.fenravo.dycardidauth.bluetooth.Constants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The decoding server's address ("ip" and "port"), as set by the readers or fetched by POST. */
public class RequestUtil {
    public static String SeverIP;
    public static String SeverIP_Port;
    /** Reply of the server-resource POST: "ip|port". */
    public static String SeverAllowIPString;
    /** Random session pass of the current read. */
    public static String pass;

    private final String content;

    /** A server-resource request with the encrypted request text. */
    public RequestUtil(Context context, Activity activity, String content) {
        this.content = content;
    }

    /** Fetches "ip|port" into SeverIP and SeverIP_Port; false when that fails. */
    public boolean Request() {
        try {
            SeverAllowIPString = HttpUtilsPost(Constants.Server_Key, content);
            String[] parts = SeverAllowIPString.split("[|]");
            if (parts.length != 2) return false;
            SeverIP = parts[0];
            SeverIP_Port = parts[1].replace("!", "");
            return true;
        } catch (Exception e) {
            LogUtils.e("server resource: " + e.getMessage());
            return false;
        }
    }

    /** POSTs data as the request body and returns the reply body. */
    public static String HttpUtilsPost(String url, String data) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
        try {
            OutputStream out = conn.getOutputStream();
            try {
                out.write(data.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            try {
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            } finally {
                in.close();
            }
            return body.toString("UTF-8").trim();
        } finally {
            conn.disconnect();
        }
    }
}
