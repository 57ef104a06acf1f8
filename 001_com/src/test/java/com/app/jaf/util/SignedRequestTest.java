package com.app.jaf.util;

import static org.junit.Assert.assertEquals;

import com.app.jaf.nohttp.UrlUtils;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Scanner;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/** The app's signing (CryptoUtils, UrlUtils.publicKey) against the backend replacement. */
public class SignedRequestTest {
    private Backend backend;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
    }

    @After
    public void down() {
        backend.stop();
    }

    /** p0 as RsaUtils.encryptSigned makes it: hex of the Base64 of RSA(md5(p1)[8:24] + "@" + key). */
    private static String p0(String p1, String key) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getMimeDecoder().decode(UrlUtils.publicKey))));
        byte[] block = rsa.doFinal((Md5Utils.md5(p1).substring(8, 24) + "@" + key).getBytes());
        return CryptoUtils.toHex(Base64.getEncoder().encodeToString(block));
    }

    private String post(String path, String params, String key) throws Exception {
        String p1 = CryptoUtils.encryptWithKey(params, key);
        HttpURLConnection con = (HttpURLConnection) new URL(backend.baseUrl() + "/businessHsh" + path).openConnection();
        con.setDoOutput(true);
        con.getOutputStream().write(("p1=" + URLEncoder.encode(p1, "UTF-8") + "&p0=" + p0(p1, key)).getBytes("UTF-8"));
        try (InputStream in = con.getInputStream()) {
            return CryptoUtils.decryptWithKey(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), key);
        }
    }

    @Test
    public void signedRequestIsOpenedAndItsReplyDecrypts() throws Exception {
        // Long enough for the app's Base64 to break its line.
        String reply = post("/appserver/login/sendCMOPSMS.jsps", "busphonenumber=13800000001&smstype=2&_randomNum=1734260000000&longitude=113.26&latitude=23.13", "5f0c9a1e");
        assertEquals(0, new JsonParser().parse(reply).getAsJsonObject().get("retcode").getAsInt());
        assertEquals(6, backend.store.smsCodes.get("13800000001").length());
    }
}
