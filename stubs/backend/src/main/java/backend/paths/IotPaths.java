package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * IoT numbers (/toc/*) and the blank-SIM IMSI release: a pool of free numbers, numbers picked
 * (held) by a clerk, blank SIMs (ICCID to IMSI, locked to a number segment or not) and orders.
 * Seed data: resources/backend/iot.json.
 */
public final class IotPaths {
    /**
     * State kept in the store's copy of iot.json: held (number to the operid that picked it),
     * opened (number to ICCID), authed (operid to the IoT number it authenticated), orderSeq,
     * customers (custid to name and certid), orders (order id to its number, SIM and customer).
     */
    static JsonObject state(Call c, String name) {
        JsonObject d = data(c);
        if (!d.has(name)) {
            d.add(name, new JsonObject());
        }
        return d.getAsJsonObject(name);
    }

    static String who(Call c) {
        return c.requireOperator().get("operid").getAsString();
    }

    static String get(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : null;
    }

    public static void register(Routes r) {
        r.on("/toc/register.jsps", IotPaths::registerCustomer)
                .on("/toc/getMobilenos.jsps", IotPaths::numbers)
                .on("/toc/getMobilenoRandom.jsps", IotPaths::random)
                .on("/toc/telnumtmppick.jsps", IotPaths::pick)
                .on("/toc/untelnumtmppick.jsps", c -> { c.requireOperator(); state(c, "held").remove(c.param("mobileno")); return null; })
                .on("/toc/getImsi.jsps", IotPaths::imsi)
                .on("/toc/releaseImsi.jsps", IotPaths::release)
                .on("/imsiRelease/release.jsps", IotPaths::release)
                .on("/toc/getProds.jsps", IotPaths::prods)
                .on("/toc/commitMainOrder.jsps", IotPaths::mainOrder)
                .on("/toc/commitOrder.jsps", IotPaths::pkgOrder)
                .on("/toc/commitLessOrder.jsps", IotPaths::pkgOrder)
                .on("/toc/getMobileArea.jsps", IotPaths::area)
                .on("/toc/auth.jsps", IotPaths::auth);
    }

    static JsonObject data(Call c) {
        return c.store.data("iot");
    }

    static boolean free(Call c, String n) {
        return !state(c, "held").has(n) && !state(c, "opened").has(n);
    }

    /**
     * The real-name chain's submit for an IoT customer (type 11): with a face photo serial the
     * customer id comes back in resultSet (the chain saves it); without one, resultSet 1 and the
     * attempt count.
     */
    static Object registerCustomer(Call c) {
        c.requireOperator();
        String certId = c.require("certid", "证件号码为空");
        c.require("custname", "客户姓名为空");
        if (c.param("custfaceid").isEmpty() && c.param("delegatefaceid").isEmpty()) {
            Reply r = Reply.fail(1, "人像比对不通过，请重新拍照");
            JsonObject d = new JsonObject();
            d.addProperty("resultSet", "1");
            d.addProperty("times", Integer.parseInt("0" + c.param("times").replaceAll("\\D", "")) + 1);
            r.data = d;
            return r;
        }
        String custId = "IOTCUST" + certId.substring(Math.max(0, certId.length() - 6));
        JsonObject cust = new JsonObject();
        cust.addProperty("custname", c.param("custname"));
        cust.addProperty("certid", certId);
        state(c, "customers").add(custId, cust);
        JsonObject out = new JsonObject();
        out.addProperty("resultSet", custId);
        out.addProperty("crmOrderId", "");
        return out;
    }

    /** Free numbers that contain the pattern (all free ones for an empty pattern). */
    static Object numbers(Call c) {
        c.requireOperator();
        String pattern = c.param("mobileno");
        JsonArray list = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("numbers")) {
            String n = e.getAsString();
            if (n.contains(pattern) && free(c, n)) {
                JsonObject o = new JsonObject();
                o.addProperty("mobileno", n);
                list.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("mobilelist", list);
        return out;
    }

    static Object random(Call c) {
        c.requireOperator();
        for (JsonElement e : data(c).getAsJsonArray("numbers")) {
            if (free(c, e.getAsString())) {
                JsonObject out = new JsonObject();
                out.addProperty("mobileno", e.getAsString());
                return out;
            }
        }
        return Reply.fail(1, "暂无可选号码");
    }

    static Object pick(Call c) {
        String me = who(c);
        String n = c.require("mobileno", "号码不能为空");
        boolean known = false;
        for (JsonElement e : data(c).getAsJsonArray("numbers")) {
            known |= e.getAsString().equals(n);
        }
        if (!known || state(c, "opened").has(n)) {
            return Reply.fail(1, "号码不存在或已被使用");
        }
        String owner = get(state(c, "held"), n);
        if (owner != null && !owner.equals(me)) {
            return Reply.fail(1, "号码已被他人预占");
        }
        state(c, "held").addProperty(n, me);
        return null;
    }

    static JsonObject sim(Call c, String iccid) {
        JsonElement s = data(c).getAsJsonObject("sims").get(iccid);
        if (s == null) {
            throw new Reply.Refused(Reply.fail(1, "SIM卡号不存在"));
        }
        return s.getAsJsonObject();
    }

    /** IMSI of the SIM; retcode 6 when its IMSI is locked to another number segment. */
    static Object imsi(Call c) {
        c.requireOperator();
        String number = c.require("number", "还未选中号码");
        JsonObject sim = sim(c, c.require("cardid", "请先输入SIM卡号"));
        String locked = sim.get("lockedTo").getAsString();
        if (!locked.isEmpty() && !locked.substring(0, 7).equals(number.substring(0, Math.min(7, number.length())))) {
            return Reply.fail(6, "号码与IMSI号在不同号段号群上");
        }
        JsonObject out = new JsonObject();
        out.addProperty("imsi", sim.get("imsi").getAsString());
        return out;
    }

    /** Unlocks a blank SIM's IMSI; 102 when it is not locked. */
    static Object release(Call c) {
        c.requireOperator();
        JsonObject sim = sim(c, c.require("cardid", "请先输入SIM卡号"));
        if (sim.get("lockedTo").getAsString().isEmpty()) {
            return Reply.fail(102, "该SIM卡IMSI未锁定，无需解锁");
        }
        sim.addProperty("lockedTo", "");
        return null;
    }

    /** Packages under upperprodid (all for an empty one). */
    static Object prods(Call c) {
        c.requireOperator();
        JsonArray list = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("prods")) {
            String upper = e.getAsJsonObject().get("upperprodid").getAsString();
            if (c.param("upperprodid").isEmpty() || c.param("upperprodid").equals(upper)) {
                list.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.add("prodlist", list);
        return out;
    }

    /** Opens the held number on the SIM whose IMSI was fetched; answers the CRM order id. */
    static Object mainOrder(Call c) {
        String me = who(c);
        String n = c.require("servnumber", "还未选中号码");
        if (!me.equals(get(state(c, "held"), n))) {
            return Reply.fail(1, "号码未预占或预占已失效");
        }
        JsonObject sim = sim(c, c.require("iccid", "请先输入SIM卡号"));
        if (!sim.get("imsi").getAsString().equals(c.param("imsi"))) {
            return Reply.fail(1, "IMSI与SIM卡不符");
        }
        state(c, "held").remove(n);
        state(c, "opened").addProperty(n, c.param("iccid"));
        sim.addProperty("lockedTo", n);
        JsonObject kept = new JsonObject();
        kept.addProperty("servnumber", n);
        kept.addProperty("iccid", c.param("iccid"));
        kept.addProperty("custid", c.param("custid"));
        return order(c, kept);
    }

    /** A new order id (IOT and the next number), the order's record kept under it: answers {orderid}. */
    static JsonObject order(Call c, JsonObject kept) {
        JsonObject seq = state(c, "orderSeq");
        int next = seq.has("last") ? seq.get("last").getAsInt() + 1 : 1001;
        seq.addProperty("last", next);
        state(c, "orders").add("IOT" + next, kept);
        JsonObject out = new JsonObject();
        out.addProperty("orderid", "IOT" + next);
        return out;
    }

    /** Package change of an authenticated IoT number. */
    static Object pkgOrder(Call c) {
        String n = c.require("servnumber", "号码不能为空");
        if (!n.equals(get(state(c, "authed"), who(c)))) {
            return Reply.fail(1, "请先完成物联网号码鉴权");
        }
        if ("[]".equals(c.param("prodList"))) {
            return Reply.fail(1, "请选择套餐");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("servnumber", n);
        kept.add("prodList", com.google.gson.JsonParser.parseString(c.param("prodList")));
        return order(c, kept);
    }

    static Object area(Call c) {
        c.requireOperator();
        String m = c.require("mobile", "手机号码不能为空");
        if (!m.matches("1\\d{10}")) {
            return Reply.fail(1, "手机号码格式不正确");
        }
        return null;
    }

    /** iotno + last SIM digits + the SMS code sent to mobile. */
    static Object auth(Call c) {
        String me = who(c);
        String iot = c.require("iotno", "请输入物联网号码");
        JsonElement u = data(c).getAsJsonObject("iotUsers").get(iot);
        String code = c.store.smsCodes.get(c.param("mobile"));
        if (code == null || !code.equals(c.param("smsCode"))) {
            return Reply.fail(1, "验证码错误或已失效，请重新获取");
        }
        if (u == null || !u.getAsJsonObject().get("simno").getAsString().endsWith(c.param("simno"))
                || !u.getAsJsonObject().get("mobile").getAsString().equals(c.param("mobile"))) {
            return Reply.fail(1, "物联网号码、SIM卡号与手机号码不匹配");
        }
        c.store.smsCodes.remove(c.param("mobile"));
        state(c, "authed").addProperty(me, iot);
        return null;
    }
}
