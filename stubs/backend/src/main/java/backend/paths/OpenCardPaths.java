package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The real-name chain (config, age check, photos, face check, number check, service password)
 * and the jobs that end in it: activating a pre-sold SIM, putting an ordered number onto a blank
 * SIM. Customers, SIM stock and O2O orders come from resources/backend/opencard.json and change
 * as the jobs run.
 */
public final class OpenCardPaths {

    private static final AtomicInteger SEQ = new AtomicInteger(1);
    /** Photo serials handed out by imageMsgSave, to the certificate number they were taken for. */
    private static final Map<String, String> PHOTOS = new ConcurrentHashMap<>();

    public static void register(Routes r) {
        r.on("/appserver/realName/getRealNameConfigByBusstype.jsps", OpenCardPaths::config)
                .on("/appserver/networkProtocol/getPath.jsps", c -> obj("url", data(c).get("agreementUrl").getAsString()))
                .on("/face/faceDist/isOldEnough.jsps", OpenCardPaths::checkAge)
                .on("/face/faceDist/imageMsgSave.jsps", OpenCardPaths::savePhotos)
                .on("/face/faceDist/faceDist.jsps", OpenCardPaths::faceCheck)
                .on("/face/faceNewFlow/faceDist.jsps", OpenCardPaths::faceCheck)
                .on("/face/faceDist/getSwitchConfig.jsps", c -> obj("resultSet", "0"))
                .on("/appserver/realName/appendLogs.jsps", c -> null)
                .on("/identification/checkMenuIdIsAuth.jsps", c -> obj("state", "0"))
                .on("/identification/operAuthentication.jsps", c -> {
                    c.requireOperator();
                    c.require("idCardNo", "身份证号码为空");
                    return null;
                })
                .on("/appserver/realName/realNameCheck.jsps", OpenCardPaths::numberCheck)
                .on("/commonAuth/auth.jsps", OpenCardPaths::servicePassword)
                .on("/face/changePSWAndProd/checkSecCard.jsps", c -> obj("isSecCard", customer(c, c.param("mobileno")).get("secCard").getAsString()))
                .on("/face/changePSWAndProd/chgpsw.jsps", OpenCardPaths::changePassword)
                .on("/mobileapp/releaseNumber/realNameAndOpenAcount.jsps", OpenCardPaths::openOrderedNumber);
    }

    static JsonObject data(Call c) {
        return c.store.data("opencard");
    }

    static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    static JsonObject customer(Call c, String mobile) {
        JsonObject cust = data(c).getAsJsonObject("customers").getAsJsonObject(mobile.trim());
        if (cust == null) {
            throw new Reply.Refused(Reply.fail(1, "号码不存在"));
        }
        return cust;
    }

    static Object config(Call c) {
        JsonObject cfg = data(c).getAsJsonObject("realNameConfig").deepCopy();
        cfg.addProperty("servtype", c.param("servType"));
        return cfg;
    }

    /** Age from the certificate's birth date (digits 7-14) against the configured limit. */
    static Object checkAge(Call c) throws Exception {
        String id = c.require("id", "证件号码为空");
        if (!id.matches("\\d{17}[\\dXx]")) {
            throw new Reply.Refused(Reply.fail(1, "证件号码格式错误"));
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(new SimpleDateFormat("yyyyMMdd").parse(id.substring(6, 14)));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        int limit = data(c).get("ageLimit").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("age", age);
        out.addProperty("ageSet", limit);
        out.addProperty("resultSet", age >= limit ? 0 : 1);
        out.addProperty("delegateSet", "1".equals(c.param("isDelegate")) ? 1 : 0);
        return out;
    }

    /** The three photos (head, ID front, ID back) must all be there; answers their serial. */
    static Object savePhotos(Call c) {
        c.requireOperator();
        for (String k : new String[]{"imageA", "imageB", "imageC"}) {
            if (c.param(k).isEmpty() && !c.files.containsKey(k)) {
                throw new Reply.Refused(Reply.fail(1, "照片不完整，请重新拍摄"));
            }
        }
        String serial = "IMG" + System.currentTimeMillis() + SEQ.getAndIncrement();
        PHOTOS.put(serial, c.param("certId"));
        return obj("serNO", serial);
    }

    /** The face check: a known photo serial passes and registers the customer's number. */
    static Object faceCheck(Call c) {
        c.requireOperator();
        String certId = c.require("custCertId", "证件号码为空");
        String faceId = "1".equals(c.param("hasDelegate")) ? c.param("delegateFaceId") : c.param("custFaceId");
        if (!PHOTOS.containsKey(faceId)) {
            Reply r = Reply.fail(1, "人像比对不通过，请重新拍照");
            JsonObject d = new JsonObject();
            d.addProperty("resultSet", "1");
            d.addProperty("times", Integer.parseInt(c.param("times").isEmpty() ? "0" : c.param("times")) + 1);
            r.data = d;
            return r;
        }
        String mobile = c.param("mobileNo");
        JsonObject cust = data(c).getAsJsonObject("customers").getAsJsonObject(mobile);
        if (cust != null) {
            cust.addProperty("realName", true);
            cust.addProperty("certId", certId);
            cust.addProperty("name", c.param("custName"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("mobileno", mobile);
        out.addProperty("resultSet", "CUST" + certId.substring(Math.max(0, certId.length() - 6)));
        out.addProperty("crmOrderId", "CRM" + System.currentTimeMillis() + SEQ.getAndIncrement());
        return out;
    }

    /** Whether a number may be registered: it exists and is active, is it registered, new, same region. */
    static Object numberCheck(Call c) {
        JsonObject op = c.requireOperator();
        JsonObject cust = customer(c, c.require("phoneNum", "请输入手机号码"));
        String region = c.param("region").isEmpty() ? op.get("region").getAsString() : c.param("region");
        JsonObject out = new JsonObject();
        out.addProperty("mobileno", c.param("phoneNum"));
        out.addProperty("regable", cust.get("active").getAsBoolean() ? "1" : "0");
        out.addProperty("isreged", cust.get("realName").getAsBoolean() ? "1" : "0");
        out.addProperty("isnew", cust.get("isnew").getAsString());
        out.addProperty("issameregion", region.equals(cust.get("region").getAsString()) ? "1" : "0");
        return out;
    }

    /** The customer's service password (loginType 2) or SMS code (loginType 1). */
    static Object servicePassword(Call c) {
        String mobile = c.require("mobile", "请输入手机号码");
        JsonObject cust = customer(c, mobile);
        if ("1".equals(c.param("loginType"))) {
            String code = c.store.smsCodes.remove(mobile);
            if (code == null || !code.equals(c.param("smsCode"))) {
                throw new Reply.Refused(Reply.fail(1, "短信验证码错误"));
            }
        } else if (!cust.get("password").getAsString().equals(c.param("password"))) {
            throw new Reply.Refused(Reply.fail(1, "服务密码错误"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("realnamestatus", cust.get("realName").getAsBoolean() ? 1 : 0);
        return out;
    }

    /** New service password of a number: six digits, and the next check accepts it. */
    static Object changePassword(Call c) {
        JsonObject cust = customer(c, c.require("mobileno", "请输入手机号码"));
        String pwd = c.param("newpsw");
        if (!cust.get("password").getAsString().equals(c.param("oldpsw"))) {
            throw new Reply.Refused(Reply.fail(1, "原服务密码错误"));
        }
        if (!pwd.equals(c.param("comfirm"))) {
            throw new Reply.Refused(Reply.fail(1, "两次输入的新密码不一致"));
        }
        if (!pwd.matches("\\d{6}")) {
            throw new Reply.Refused(Reply.fail(1, "服务密码须为6位数字"));
        }
        cust.addProperty("password", pwd);
        return null;
    }

    /**
     * Opens an O2O-ordered number on a blank SIM: the order's number, certificate and password
     * must match, the SIM must be free; the SIM is then used and the number registered.
     */
    static Object openOrderedNumber(Call c) {
        c.requireOperator();
        JsonObject order = data(c).getAsJsonObject("o2oOrders").getAsJsonObject(c.require("outorderid", "订单号为空"));
        if (order == null || !"paid".equals(order.get("state").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, "订单不存在或已开户"));
        }
        if (!order.get("certId").getAsString().equalsIgnoreCase(c.param("custCertId"))) {
            throw new Reply.Refused(Reply.fail(1, "证件与订单不一致"));
        }
        if (!order.get("password").getAsString().equals(c.param("password"))) {
            throw new Reply.Refused(Reply.fail(1, "订单密码错误"));
        }
        JsonObject sim = data(c).getAsJsonObject("sims").getAsJsonObject(c.require("simid", "SIM卡号为空"));
        if (sim == null || !"free".equals(sim.get("state").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, "SIM卡不可用"));
        }
        if (!PHOTOS.containsKey(c.param("custFaceId"))) {
            throw new Reply.Refused(Reply.fail(1, "人像比对不通过，请重新拍照"));
        }
        sim.addProperty("state", "used");
        order.addProperty("state", "opened");
        String mobile = order.get("mobile").getAsString();
        JsonObject cust = new JsonObject();
        cust.addProperty("password", order.get("password").getAsString());
        cust.addProperty("region", c.requireOperator().get("region").getAsString());
        cust.addProperty("realName", true);
        cust.addProperty("isnew", "0");
        cust.addProperty("secCard", "0");
        cust.addProperty("active", true);
        cust.addProperty("certId", c.param("custCertId"));
        cust.addProperty("name", c.param("custName"));
        cust.addProperty("simid", c.param("simid"));
        data(c).getAsJsonObject("customers").add(mobile, cust);
        JsonObject out = new JsonObject();
        out.addProperty("mobileno", mobile);
        out.addProperty("simid", c.param("simid"));
        out.addProperty("imsi", sim.get("imsi").getAsString());
        out.addProperty("crmOrderId", "CRM" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + SEQ.getAndIncrement());
        return out;
    }
}
