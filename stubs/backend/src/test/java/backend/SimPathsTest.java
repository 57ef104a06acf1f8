package backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** IoT numbers, the IMSI release and the e-card sale, as the app's screens call them (plain form posts). */
public class SimPathsTest {
    private Backend backend;
    private String token;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
        JsonObject entry = backend.store.clerk("13800000001").getAsJsonArray("entries").get(0).getAsJsonObject();
        token = backend.store.login(entry).get("operatorToken").getAsString();
    }

    @After
    public void down() {
        backend.stop();
    }

    private JsonObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder("token=" + token);
        for (int i = 0; i < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection con = (HttpURLConnection) new URL(backend.baseUrl() + "/businessHsh/hshShop" + path).openConnection();
        con.setDoOutput(true);
        con.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (InputStream in = con.getInputStream()) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    private static int code(JsonObject reply) {
        return reply.get("retcode").getAsInt();
    }

    @Test
    public void iotNumberOpensOnceOnItsSim() throws Exception {
        assertEquals(1, code(post("/toc/register.jsps", "certid", "440101199001011234", "custname", "张三", "times", "1")));
        assertEquals("IOTCUST011234", post("/toc/register.jsps", "certid", "440101199001011234", "custname", "张三", "custfaceid", "F1")
                .getAsJsonObject("data").get("resultSet").getAsString());
        String n = post("/toc/getMobilenoRandom.jsps").getAsJsonObject("data").get("mobileno").getAsString();
        assertEquals(0, code(post("/toc/telnumtmppick.jsps", "mobileno", n)));
        assertEquals(1, post("/toc/getMobilenos.jsps", "mobileno", "1440000").getAsJsonObject("data").getAsJsonArray("mobilelist").size() - 2);
        // a SIM locked to another segment answers 6 until it is released
        assertEquals(6, code(post("/toc/getImsi.jsps", "cardid", "89860012345678901002", "number", n)));
        assertEquals(0, code(post("/imsiRelease/release.jsps", "cardid", "89860012345678901002")));
        assertEquals(102, code(post("/imsiRelease/release.jsps", "cardid", "89860012345678901002")));
        String imsi = post("/toc/getImsi.jsps", "cardid", "89860012345678901002", "number", n).getAsJsonObject("data").get("imsi").getAsString();
        JsonObject wrong = post("/toc/commitMainOrder.jsps", "servnumber", n, "iccid", "89860012345678901002", "imsi", "0");
        assertEquals("IMSI与SIM卡不符", wrong.get("retmsg").getAsString());
        JsonObject order = post("/toc/commitMainOrder.jsps", "servnumber", n, "iccid", "89860012345678901002", "imsi", imsi);
        assertEquals("IOT1001", order.getAsJsonObject("data").get("orderid").getAsString());
        assertEquals(1, code(post("/toc/telnumtmppick.jsps", "mobileno", n)));
        assertEquals(1, code(post("/toc/getImsi.jsps", "cardid", "00000", "number", n)));
    }

    @Test
    public void eCardNumberIsWrittenToItsSim() throws Exception {
        JsonObject list = post("/elecSim/elecSim/queryElecSimNum.jsps", "pattern", "139", "startprice", "0", "endpirce", "5000", "brandnvalue", "1", "pageNo", "1", "pageSize", "10");
        assertEquals("13900002222", list.getAsJsonObject("data").getAsJsonArray("numList").get(0).getAsJsonObject().get("comresId").getAsString());
        assertEquals(1, list.getAsJsonObject("data").getAsJsonArray("numList").size());
        assertEquals(0, code(post("/elecSim/elecSim/changeNumStatus.jsps", "num", "13900002222", "status", "1")));
        assertEquals(1, code(post("/elecSim/elecSim/changeNumStatus.jsps", "num", "13900002222", "status", "1")));
        String imsi = post("/elecSim/elecSim/qryIMSIInfo.jsps", "num", "13900002222", "sim", "89860098765432100001").getAsJsonObject("data").get("imsi").getAsString();
        assertEquals(0, code(post("/elecSim/elecSim/standbyCardWrite.jsps", "num", "13900002222", "sim", "89860098765432100001", "imsi", imsi)));
        assertEquals(1, code(post("/elecSim/elecSim/qryIMSIInfo.jsps", "num", "13900002222", "sim", "89860098765432100001")));
        assertEquals(6, code(post("/elecSim/elecSim/qryIMSIInfo.jsps", "num", "13900001111", "sim", "89860098765432100002")));
    }

    @Test
    public void govOrderClosesAfterSignatureAndSmsCode() throws Exception {
        String biz = "/enterprise/businessAccount/";
        assertEquals(1, code(post(biz + "verifyBusinessInfo.jsps", "custname", "别的公司", "certid", "91440101MA5TEST01X", "certtype", "BusinessLicence")));
        assertEquals(0, code(post(biz + "verifyBusinessInfo.jsps", "custname", "测试科技有限公司", "certid", "91440101MA5TEST01X", "certtype", "BusinessLicence")));
        String face = post("/face/faceDist/uploadCorpCredential.jsps", "imageA", "/sdcard/corp.jpg").getAsJsonObject("data").get("serNO").getAsString();
        String w = post(biz + "doInfoCollectionOrder.jsps", "opertype", "ADD", "reccount", "1", "custname", "测试科技有限公司", "certid", "91440101MA5TEST01X", "custfaceid", face)
                .getAsJsonObject("data").get("workid").getAsString();
        assertEquals(0, code(post(biz + "chgInfoCollectionMember.jsps", "workid", w, "dutycertid", "440101199001011234", "dutyusername", "张三")));
        assertEquals(1, code(post(biz + "chgInfoCollectionMember.jsps", "workid", w, "dutycertid", "440101199001015678")));
        assertEquals(1, post(biz + "qryInfoCollectionMember.jsps", "workid", w).getAsJsonObject("data").getAsJsonObject("workinfolist").getAsJsonArray("workinfo").size());
        assertEquals(1, code(post(biz + "doInfoCollectionOrder.jsps", "opertype", "CHG", "workid", w)));
        assertEquals(0, code(post(biz + "uploadInfoConfirmation.jsps", "image", "c2lnbg==", "orderId", w)));
        assertEquals(0, code(post(biz + "sendCodeToFinishOrder.jsps", "tel", "13800000002", "CollectionSid", w)));
        assertEquals(1, code(post(biz + "verifyCodeToFinishOrder.jsps", "tel", "13800000002", "smsCode", "x")));
        String sms = backend.store.smsCodes.get("gov:13800000002").split(":")[0];
        assertEquals(0, code(post(biz + "verifyCodeToFinishOrder.jsps", "tel", "13800000002", "smsCode", sms)));
        assertEquals(0, code(post(biz + "doInfoCollectionOrder.jsps", "opertype", "CHG", "workid", w)));
    }

    @Test
    public void secondaryCardNeedsTheMainNumbersLoginAndCode() throws Exception {
        String p = "/multiFuntionalSecCard/";
        assertEquals(401, code(post(p + "addSecMember.jsps", "mainNumber", "13900000003", "secMemberNumber", "13800000013", "smsCode", "", "password", "123456")));
        assertEquals(0, code(post("/commonAuth/sendSms.jsps", "mobile", "13900000003")));
        assertEquals(0, code(post("/commonAuth/auth.jsps", "mobile", "13900000003", "loginType", "1", "smsCode", backend.store.smsCodes.get("13900000003"), "servType", "MultiSecCard_Main")));
        assertEquals(0, code(post(p + "sendMainMemberSms.jsps", "mobile", "13900000003")));
        assertEquals(405, code(post(p + "addSecMember.jsps", "mainNumber", "13900000003", "secMemberNumber", "13800000013", "smsCode", "x", "password", "123456")));
        String sms = backend.store.smsCodes.get("13900000003");
        assertEquals(0, code(post(p + "addSecMember.jsps", "mainNumber", "13900000003", "secMemberNumber", "13800000013", "smsCode", sms, "password", "123456")));
        assertEquals(true, post(p + "rightAuthAndQueryInformation.jsps", "mobile", "13900000003").getAsJsonObject("data").get("isOrder").getAsBoolean());
        assertEquals(0, code(post(p + "chargeBusiness.jsps", "mobile", "13900000003", "submobile", "13800000013", "planid", "FK002")));
        assertEquals(1, code(post(p + "chargeBusiness.jsps", "mobile", "13900000003", "submobile", "13800000099", "planid", "FK002")));
        assertEquals(0, code(post("/wochacha/wnfkzhHandle.jsps", "mobile", "13900000003", "marketid", "M001")));
        assertEquals(1, code(post("/wochacha/wnfkzhHandle.jsps", "mobile", "13900000003", "marketid", "M001")));
    }
}
