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
        String change = "/face/changePSWAndProd/changeProd.jsps";
        post(change, "mobileno=13900000001&prodid=K300");
        assertEquals("不能变更为该套餐", post(change, "mobileno=13900000001&prodid=K300").get("retmsg").getAsString());
        assertEquals("K300", post("/face/changePSWAndProd/queryProdGroup.jsps", "mobileno=13900000001").getAsJsonObject("data").get("currProdid").getAsString());
    }

    @Test
    public void orderedNumberOntoBlankSim() throws Exception {
        assertEquals("照片不完整，请重新拍摄", post("/face/faceDist/imageMsgSave.jsps", "imageA=x&imageB=y").get("retmsg").getAsString());
        String serial = post("/face/faceDist/imageMsgSave.jsps", "imageA=x&imageB=y&imageC=z").getAsJsonObject("data").get("serNO").getAsString();
        String open = "/mobileapp/releaseNumber/realNameAndOpenAcount.jsps";
        String form = "outorderid=O2O0001&custCertId=440101199001011234&password=135790&simid=89860000000000000011&custFaceId=";
        assertEquals("人像比对不通过，请重新拍照", post(open, form + "none").get("retmsg").getAsString());
        assertEquals("13700000001", post(open, form + serial).getAsJsonObject("data").get("mobileno").getAsString());
        assertEquals("460000000000011", post(open, form + serial + "&isartificalcheck=1").getAsJsonObject("data").get("imsi").getAsString());
        assertEquals("订单不存在或已开户", post(open, form + serial + "&isartificalcheck=1").get("retmsg").getAsString());
        assertEquals("1", post("/appserver/realName/realNameCheck.jsps", "phoneNum=13700000001").getAsJsonObject("data").get("isreged").getAsString());
    }

    @Test
    public void newAccountOpensPickedNumberOnItsSim() throws Exception {
        String a = "/account/accountOpen/";
        assertEquals("[{\"telnum\":\"13600008888\",\"price\":20000}]", post(a + "getNumberList.jsps", "pattern=8888&minprice=10000&maxprice=")
                .getAsJsonObject("data").getAsJsonObject("infoList").get("info").toString());
        assertEquals(0, post(a + "telnumtmppick.jsps", "mobile=13600008888").get("retcode").getAsInt());
        assertEquals("号码已被选占", post(a + "telnumtmppick.jsps", "mobile=13600008888").get("retmsg").getAsString());
        assertEquals("服务密码过于简单，请重新输入", post("/password/psChecked.jsps", "password=123456").get("retmsg").getAsString());
        assertEquals("460000000000012", post(a + "acquireIMSI.jsps", "whiteCardId=89860000000000000012&phoneNumber=13600008888")
                .getAsJsonObject("data").get("imis").getAsString());
        JsonObject order = post(a + "gotoneAccountOpen.jsps", "servnumber=13600008888&password=730415&iccid=89860000000000000012&mainPro=P100&custName=李四")
                .getAsJsonObject("data");
        assertEquals("5800", order.get("fee").getAsString());
        String commit = a + "commintOrder.jsps?orderseq=" + order.get("orderseq").getAsString();
        assertEquals("P100", post(commit, "").getAsJsonObject("data").getAsJsonArray("prodInfo").get(0).getAsJsonObject().get("prodid").getAsString());
        assertEquals("订单不存在或已提交", post(commit, "").get("retmsg").getAsString());
        assertEquals(0, post("/commonAuth/auth.jsps", "mobile=13600008888&loginType=2&password=730415").get("retcode").getAsInt());
    }

    @Test
    public void passwordResetAndSimReplacement() throws Exception {
        String serial = post("/face/faceDist/imageMsgSave.jsps", "imageA=x&imageB=y&imageC=z").getAsJsonObject("data").get("serNO").getAsString();
        String reset = "/face/changeCustInfo/passWordOrderSubmit.jsps";
        assertEquals("新密码须为6位数字且两次一致", post(reset, "mobileno=13900000002&npassword=112233&comfirm=112234").get("retmsg").getAsString());
        post(reset, "mobileno=13900000002&npassword=112233&comfirm=112233&custfaceid=" + serial);
        assertEquals(0, post("/commonAuth/auth.jsps", "mobile=13900000002&loginType=2&password=112233").get("retcode").getAsInt());
        String change = "/face/changeCard/summitChangeCard.jsps";
        assertEquals("证件与机主不一致", post(change, "mobileNo=13900000002&cardid=89860000000000000013&custCertId=1").get("retmsg").getAsString());
        post(change, "mobileNo=13900000002&cardid=89860000000000000013&custCertId=440101199001011234");
        assertEquals("SIM卡已被使用", post(change, "mobileNo=13900000001&cardid=89860000000000000013").get("retmsg").getAsString());
    }

    @Test
    public void simCardStockOrder() throws Exception {
        String order = "/orderGoodsCards/goodsOrder.jsps";
        assertEquals("5G成卡订购数量超出限额", post(order, "reqcomcatelist=[{\"comcategory\":\"C002\",\"orderamt\":\"101\"}]").get("retmsg").getAsString());
        JsonObject reply = post(order, "reqcomcatelist=[{\"comcategory\":\"C001\",\"orderamt\":\"4\"},{\"comcategory\":\"C002\",\"orderamt\":\"3\"}]")
                .getAsJsonObject("data");
        assertEquals(30.0, reply.getAsJsonArray("reqcomcatelist").get(1).getAsJsonObject().get("totalprice").getAsDouble(), 0);
        assertEquals(996, post("/orderGoodsCards/queryOrderGoods.jsps", "").getAsJsonObject("data").getAsJsonArray("comrescardorderlist")
                .get(0).getAsJsonObject().get("cardorderremainday").getAsInt());
    }

    @Test
    public void prepaidWhiteCardNumber() throws Exception {
        String w = "/mobileapp/preFeeWhiteCard/";
        assertEquals(1, post(w + "getNewNumberList.jsps", "commid=K200").getAsJsonObject("data").getAsJsonObject("numberlist").getAsJsonArray("servnuminfo").size());
        assertEquals("号码未锁定，请重新选号", post(w + "saveOrder.jsps", "servnumber=13500006666&cerNo=440101199001011234").get("retmsg").getAsString());
        post(w + "lockNumber.jsps", "mobileno=13500006666");
        String id = post(w + "saveOrder.jsps", "servnumber=13500006666&cerNo=440101199001011234&orderAmount=100").getAsJsonObject("data").get("orderid").getAsString();
        String serial = post("/face/faceDist/imageMsgSave.jsps", "imageA=x&imageB=y&imageC=z").getAsJsonObject("data").get("serNO").getAsString();
        String open = "outorderid=" + id + "&custCertId=440101199001011234&simid=89860000000000000011&password=918273&custFaceId=" + serial;
        assertEquals("订单未支付或已开户", post(w + "openAcount.jsps", open).get("retmsg").getAsString());
        post(w + "updateAfterPaySuccess.jsps", "outorderid=" + id);
        assertEquals("13500006666", post(w + "openAcount.jsps", open + "&isartificalcheck=1").getAsJsonObject("data").get("mobileno").getAsString());
        assertEquals(0, post(w + "getNewNumberList.jsps", "commid=K200").getAsJsonObject("data").getAsJsonObject("numberlist").getAsJsonArray("servnuminfo").size());
    }

    @Test
    public void overdueAndReturningCustomers() throws Exception {
        assertEquals("58.50", post("/appserver/qryCustomerOverdue/qryoverdue.jsps", "certid=440101199001011234&certtype=5")
                .getAsJsonObject("data").getAsJsonArray("infolist").get(0).getAsJsonObject().get("fee").getAsString());
        String d = "/mobileapp/differentReturn/";
        assertEquals("请选择回访结果", post(d + "touchRegist.jsps", "phone=13400000001").get("retmsg").getAsString());
        post(d + "touchRegist.jsps", "phone=13400000001&touchState=1&touchContent=ok");
        assertEquals("[{\"STATE\":0,\"STATECOUNT\":1},{\"STATE\":1,\"STATECOUNT\":1},{\"STATE\":2,\"STATECOUNT\":1}]",
                post(d + "getCountGroupByState.jsps", "").getAsJsonObject("data").get("list").toString());
        assertEquals("短信验证码错误", post(d + "checkSms.jsps", "smsCode=000000x").get("retmsg").getAsString());
    }

    @Test
    public void customerAuthorisesBySmsCode() throws Exception {
        String code = post("/appserver/login/customerSendSMS.jsps", "phoneNum=13900000003").getAsJsonObject("data").get("password").getAsString();
        assertEquals("短信验证码错误", post("/appserver/login/cCustomerLogin.jsps", "phoneNum=13900000003&loginType=1&randompwd=x").get("retmsg").getAsString());
        code = post("/appserver/login/customerSendSMS.jsps", "phoneNum=13900000003").getAsJsonObject("data").get("password").getAsString();
        assertEquals("SZ", post("/appserver/login/cCustomerLogin.jsps", "phoneNum=13900000003&loginType=1&randompwd=" + code)
                .getAsJsonObject("data").get("region").getAsString());
    }

    @Test
    public void ownPhoneRegisterAndPlan() throws Exception {
        String p = "/personalCellPhone/";
        String orderid = post(p + "singleSubmit.jsps", "imei=861234567890123&phoneno=13900000001").getAsJsonObject("data").get("orderid").getAsString();
        assertEquals(0, post(p + "signSubmit.jsps", "orderid=" + orderid).get("retcode").getAsInt());
        JsonObject batch = post(p + "multiSubmit.jsps", "list=861234567890123,861234567890124").getAsJsonObject("data");
        assertEquals("该IMEI已登记|登记成功", batch.getAsJsonArray("imeiList").get(0).getAsJsonObject().get("rspDesc").getAsString() + "|"
                + batch.getAsJsonArray("imeiList").get(1).getAsJsonObject().get("rspDesc").getAsString());
        assertEquals("该手机未登记，不能办理优惠", post(p + "getTacPlan.jsps", "imei=869999999999999").get("retmsg").getAsString());
        String seq = post(p + "doCheckPlan.jsps", "imei=861234567890123&mobile=13900000001&planid=PL02").getAsJsonObject("data").get("orderseq").getAsString();
        assertEquals("PL02", post(p + "doCommitPlan.jsps", "orderseq=" + seq).getAsJsonObject("data").getAsJsonArray("prodInfo")
                .get(0).getAsJsonObject().get("prodid").getAsString());
    }

    @Test
    public void phonePriceList() throws Exception {
        com.google.gson.JsonArray list = post("/weiShopSelect/getprodspage.jsps", "searchkey=星河&type=手机&price1=0&price2=1000000000&sortprice=2&page=0")
                .getAsJsonObject("data").getAsJsonArray("jsonlist");
        assertEquals(2, list.size());
        assertEquals(2, list.get(0).getAsJsonObject().get("prodid").getAsInt());
    }
}
