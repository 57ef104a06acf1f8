package backend.paths;

import static org.junit.Assert.assertEquals;

import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OpenCardPathsTest {
    private Backend backend;
    private String token;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
        token = backend.store.login(backend.store.clerk("13800000001").getAsJsonArray("entries").get(0).getAsJsonObject())
                .get("operatorToken").getAsString();
    }

    @After
    public void down() {
        backend.stop();
    }

    private JsonObject post(String path, String params) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(backend.baseUrl() + "/businessHsh" + path).openConnection();
        con.setDoOutput(true);
        con.getOutputStream().write(("token=" + token + "&" + params).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = con.getInputStream()) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Test
    public void numberCheckPasswordAndAge() throws Exception {
        JsonObject check = post("/appserver/realName/realNameCheck.jsps", "phoneNum=13900000001&region=GZ").getAsJsonObject("data");
        assertEquals("1|0|1|1", check.get("regable").getAsString() + "|" + check.get("isreged").getAsString() + "|"
                + check.get("isnew").getAsString() + "|" + check.get("issameregion").getAsString());
        assertEquals("服务密码错误", post("/commonAuth/auth.jsps", "mobile=13900000001&loginType=2&password=000000").get("retmsg").getAsString());
        assertEquals(0, post("/commonAuth/auth.jsps", "mobile=13900000001&loginType=2&password=123456").get("retcode").getAsInt());
        assertEquals(1, post("/face/faceDist/isOldEnough.jsps", "id=440101201501011234").getAsJsonObject("data").get("resultSet").getAsInt());
    }

    @Test
    public void orderedNumberOntoBlankSim() throws Exception {
        assertEquals("照片不完整，请重新拍摄", post("/face/faceDist/imageMsgSave.jsps", "imageA=x&imageB=y").get("retmsg").getAsString());
        String serial = post("/face/faceDist/imageMsgSave.jsps", "imageA=x&imageB=y&imageC=z").getAsJsonObject("data").get("serNO").getAsString();
        String open = "/mobileapp/releaseNumber/realNameAndOpenAcount.jsps";
        String form = "outorderid=O2O0001&custCertId=440101199001011234&password=135790&simid=89860000000000000011&custFaceId=";
        assertEquals("人像比对不通过，请重新拍照", post(open, form + "none").get("retmsg").getAsString());
        assertEquals("460000000000011", post(open, form + serial).getAsJsonObject("data").get("imsi").getAsString());
        assertEquals("订单不存在或已开户", post(open, form + serial).get("retmsg").getAsString());
        assertEquals("1", post("/appserver/realName/realNameCheck.jsps", "phoneNum=13700000001").getAsJsonObject("data").get("isreged").getAsString());
    }
}
