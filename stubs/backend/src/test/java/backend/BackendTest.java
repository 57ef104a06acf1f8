package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Scanner;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendTest {
    private Backend backend;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
    }

    @After
    public void down() {
        backend.stop();
    }

    /** Signs like the app: p1 = DES(params, key), p0 = hex(Base64(RSA(md5(p1)[8:24] + "@" + key))). */
    private JsonObject post(String path, String params) throws Exception {
        String key = "a1b2c3d4";
        String p1 = Crypto.desEncrypt(params, key);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        String pub = new Scanner(getClass().getResourceAsStream("/backend/public.key"), "UTF-8").next();
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(pub))));
        byte[] b64 = Base64.getEncoder().encode(rsa.doFinal((Crypto.md5(p1).substring(8, 24) + "@" + key).getBytes()));
        StringBuilder p0 = new StringBuilder();
        for (byte b : b64) {
            p0.append(String.format("%02x", b));
        }
        HttpURLConnection con = (HttpURLConnection) new URL(backend.baseUrl() + "/businessHsh" + path).openConnection();
        con.setDoOutput(true);
        con.getOutputStream().write(("p1=" + URLEncoder.encode(p1, "UTF-8") + "&p0=" + p0).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = con.getInputStream()) {
            String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return new JsonParser().parse(Crypto.desDecrypt(reply, key)).getAsJsonObject();
        }
    }

    @Test
    public void loginWithSmsCode() throws Exception {
        assertEquals(0, post("/appserver/login/sendCMOPSMS.jsps", "busphonenumber=13800000001&smstype=2").get("retcode").getAsInt());
        JsonObject wrong = post("/appserver/login/operatorLoginCMOP.jsps", "accountId=13800000001&password=&randompwd=000000x");
        assertEquals(1, wrong.get("retcode").getAsInt());
        assertEquals("验证码错误或已失效，请重新获取", wrong.get("retmsg").getAsString());

        String code = backend.store.smsCodes.get("13800000001");
        JsonObject entry = post("/appserver/login/operatorLoginCMOP.jsps", "accountId=13800000001&password=&randompwd=" + code)
                .getAsJsonObject("data").getAsJsonObject("operatorinfolist").getAsJsonArray("authentication").get(0).getAsJsonObject();
        assertEquals("GZ0001", entry.get("operid").getAsString());
        assertTrue(entry.getAsJsonArray("enableTokens").toString().contains("WALLET_ENABLE"));

        String token = entry.get("operatorToken").getAsString();
        JsonObject employee = post("/hshShop/store/currentEmployee.jsps", "token=" + token);
        assertEquals("测试店员", employee.getAsJsonObject("data").getAsJsonObject("employee").get("employeename").getAsString());
        post("/loginAndBinding/loginOut.jsps", "token=" + token);
        assertEquals(1, post("/hshShop/store/currentEmployee.jsps", "token=" + token).get("needAuth").getAsInt());
    }
}
