/*
 * Sends form-encoded POST requests to the app's server and reads replies back as text; decrypt
 * builds on this to have card photo data decoded remotely. Endpoint URLs are built once, in static
 * fields, from the shared server configuration. post writes the request body and hands the reply
 * stream to readStream, and decrypt builds the form body that post sends.
 */
package com.pritania.idcardauth.Utils;

import com.taltavik.agent.android.instrumentation.HttpInstrumentation;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class CryptoUtils {

    public static String appKey = "YOUR_APP_KEY";
    public static String serviceUrl = app.framework.base.net.ServerConfig.withHost("/API/AppService.aspx");
    public static String clientUrl = app.framework.base.net.ServerConfig.withHost("/API/ClientService.aspx?rnd=0.123456");
    public static String decodeImageUrl = app.framework.base.net.ServerConfig.withHost("/DeCodeCardImage.ashx");
    /**
     * Only the host name of the configured base URL is kept, without scheme, port or path.
     */
    public static String decodeServerHost = java.net.URI.create(app.framework.base.net.ServerConfig.getBaseUrl()).getHost();
    public static String decodeServerPort = "6510";

    private static String readStream(InputStream inStream) {
        String retStr = "";
        try {
            StringBuffer buffer = new StringBuffer();
            String line = "";
            BufferedReader in = null;
            in = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
            // readLine drops line terminators, so a multi-line reply comes back joined into one
            // line.
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            retStr = buffer.toString();
        } catch (Exception ex) {
        }
        // The buffer is copied only after the loop finishes, so any read or charset error yields
        // the empty string.
        return retStr;
    }

    public static String post(String urlString, byte[] dataByte) {
        // POST请求
        String retString = "";
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(5000);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.connect();
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(dataByte);
            out.flush();
            out.close();
            // Only a 200 status reads the body; any other status, or any exception, makes post
            // return "".
            if (conn.getResponseCode() == 200) {
                InputStream inStream = conn.getInputStream();
                retString = readStream(inStream);
            }
        } catch (Exception ex) {
            return "";
        }
        return retString;
    }


    /**
     * The card photo (encrypted WLT data) decoded by the decoding server at decodeImageUrl: the form
     * "key=KEY&wlt=BASE64" is posted, the reply is the image as Base64 text (bytes of it here).
     */
    public static byte[] decrypt(String key, byte[] photo) {
        // NO_WRAP keeps the Base64 on one line, and +, / and = are percent-escaped because form
        // decoding reads + as a space. For example, byte 0xFB encodes to "+w==" and is sent as
        // "%2Bw%3D%3D".
        String form = "key=" + key + "&wlt=" + android.util.Base64.encodeToString(photo, android.util.Base64.NO_WRAP)
                .replace("+", "%2B").replace("/", "%2F").replace("=", "%3D");
        // When post fails it returns "", so the result is then an empty array rather than null.
        return post(decodeImageUrl, form.getBytes(java.nio.charset.Charset.forName("UTF-8"))).getBytes(java.nio.charset.Charset.forName("UTF-8"));
    }
}
