package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Government/enterprise voice-card user collection (/enterprise/businessAccount/*): collection
 * orders (ADD/MOD/DEL/CHG), their members, the company certificate check against the registered
 * companies, the signed confirmation and the SMS code that closes an order. Seed data:
 * resources/backend/gov.json.
 */
public final class GovPaths {
    private static final Random RANDOM = new Random();

    public static void register(Routes r) {
        String p = "/enterprise/businessAccount/";
        r.on(p + "verifyBusinessInfo.jsps", GovPaths::verify)
                .on(p + "doInfoCollectionOrder.jsps", GovPaths::order)
                .on(p + "qryInfoCollectionOrder.jsps", GovPaths::orders)
                .on(p + "qryInfoCollectionMember.jsps", GovPaths::members)
                .on(p + "chgInfoCollectionMember.jsps", GovPaths::member)
                .on(p + "uploadInfoConfirmation.jsps", GovPaths::confirm)
                .on(p + "sendCodeToFinishOrder.jsps", GovPaths::sendCode)
                .on(p + "verifyCodeToFinishOrder.jsps", GovPaths::verifyCode)
                .on("/face/faceDist/uploadCorpCredential.jsps", GovPaths::credential)
                .on("/enterprise/collect.jsps", GovPaths::collectPage);
    }

    static JsonObject data(Call c) {
        c.requireOperator();
        return c.store.data("gov");
    }

    /** The company certificate photo (imageA, a file part or a path): its serial for custfaceid. */
    static Object credential(Call c) {
        JsonObject d = data(c);
        if (!c.files.containsKey("imageA") && c.param("imageA").isEmpty()) {
            return Reply.fail(1, "单位证件照不能为空");
        }
        int n = d.has("photos") ? d.get("photos").getAsInt() + 1 : 1;
        d.addProperty("photos", n);
        JsonObject out = new JsonObject();
        out.addProperty("serNO", "CORP" + (1000 + n));
        return out;
    }

    /** The company must be registered under that name, number and certificate type. */
    static Object verify(Call c) {
        for (JsonElement e : data(c).getAsJsonArray("companies")) {
            JsonObject co = e.getAsJsonObject();
            if (co.get("certid").getAsString().equals(c.param("certid"))) {
                if (!co.get("custname").getAsString().equals(c.param("custname"))) {
                    return Reply.fail(1, "单位名称与证件号码不一致");
                }
                JsonObject out = new JsonObject();
                out.addProperty("custnamecomp", "1");
                out.addProperty("certidcomp", "1");
                out.addProperty("orgtypecomp", co.get("certtype").getAsString().equals(c.param("certtype")) ? "1" : "0");
                return out;
            }
        }
        return Reply.fail(1, "单位证件信息校验不通过");
    }

    /** The order's 信息自助采集 page (its infourl), opened by the customer: no clerk's login; names the order's company. */
    static Object collectPage(Call c) {
        JsonElement o = c.store.data("gov").getAsJsonObject("orders").get(c.param("workid"));
        return WebPaths.plainPage(c, o == null ? "工单不存在" : "信息自助采集 " + o.getAsJsonObject().get("custname").getAsString());
    }

    static JsonObject order(Call c, String workid) {
        JsonElement o = data(c).getAsJsonObject("orders").get(workid);
        if (o == null) {
            throw new Reply.Refused(Reply.fail(1, "工单不存在"));
        }
        return o.getAsJsonObject();
    }

    static Object order(Call c) {
        JsonObject orders = data(c).getAsJsonObject("orders");
        String type = c.param("opertype");
        if ("ADD".equals(type)) {
            c.require("custname", "单位名称不能为空");
            c.require("certid", "证件号码不能为空");
            c.require("custfaceid", "请先上传单位证件照");
            String workid = "GOV" + (1001 + orders.size());
            JsonObject o = new JsonObject();
            for (String k : new String[]{"workname", "reccount", "memo", "custname", "certtype", "certid", "address",
                    "phototype", "custfaceid", "delegatename", "delegateidtype", "delegateid", "delegateaddr"}) {
                o.addProperty(k, c.param(k));
            }
            o.addProperty("workid", workid);
            o.addProperty("state", "0");
            o.addProperty("enddate", (c.param("enddate").isEmpty() ? "20991231" : c.param("enddate")) + "235959");
            o.addProperty("verifycode", String.format("%06d", RANDOM.nextInt(1000000)));
            o.addProperty("infourl", c.url("/enterprise/collect.jsps?workid=" + workid));
            o.addProperty("urlqrcode", SubStorePaths.qrPng(o.get("infourl").getAsString()));
            orders.add(workid, o);
            return o;
        }
        JsonObject o = order(c, c.require("workid", "工单号不能为空"));
        if ("DEL".equals(type)) {
            orders.remove(o.get("workid").getAsString());
        } else if ("CHG".equals(type)) {
            if (!"1".equals(o.get("state").getAsString())) {
                return Reply.fail(1, "工单尚未确认签名或短信验证，不能关闭");
            }
            o.addProperty("state", "2");
        } else if ("MOD".equals(type)) {
            for (String k : new String[]{"workname", "custname", "certtype", "certid", "address", "delegatename", "delegateid", "delegateaddr"}) {
                if (!c.param(k).isEmpty()) {
                    o.addProperty(k, c.param(k));
                }
            }
        } else {
            return Reply.fail(1, "未知操作类型");
        }
        return o;
    }

    /** Orders by workid, or those whose end date falls within [startdate, enddate] (yyyyMMdd). */
    static Object orders(Call c) {
        JsonArray list = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : data(c).getAsJsonObject("orders").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            String day = o.get("enddate").getAsString().substring(0, 8);
            boolean byId = !c.param("workid").isEmpty();
            if (byId ? e.getKey().equals(c.param("workid"))
                    : (c.param("startdate").isEmpty() || day.compareTo(c.param("startdate").replace("-", "")) >= 0)
                    && (c.param("enddate").isEmpty() || day.compareTo(c.param("enddate").replace("-", "")) <= 0)) {
                list.add(o);
            }
        }
        return wrap(list);
    }

    static JsonObject wrap(JsonArray list) {
        JsonObject inner = new JsonObject();
        inner.add("workinfo", list);
        JsonObject out = new JsonObject();
        out.add("workinfolist", inner);
        return out;
    }

    static JsonArray memberList(Call c, String workid) {
        order(c, workid);
        JsonObject all = data(c).getAsJsonObject("members");
        if (!all.has(workid)) {
            all.add(workid, new JsonArray());
        }
        return all.getAsJsonArray(workid);
    }

    static Object members(Call c) {
        return wrap(memberList(c, c.require("workid", "工单号不能为空")));
    }

    /** DEL removes the member by certificate number; any other type adds (or replaces) the user. */
    static Object member(Call c) {
        String workid = c.require("workid", "工单号不能为空");
        JsonArray list = memberList(c, workid);
        String id = c.require("dutycertid", "使用人证件号码不能为空");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("dutycertid").getAsString().equals(id)) {
                list.remove(i);
                break;
            }
        }
        if (!"DEL".equals(c.param("opertype"))) {
            if (list.size() >= Integer.parseInt("0" + order(c, workid).get("reccount").getAsString().replaceAll("\\D", ""))) {
                return Reply.fail(1, "使用人数量已达上限");
            }
            JsonObject m = new JsonObject();
            m.addProperty("workid", workid);
            m.addProperty("dutycertid", id);
            m.addProperty("dutyusername", c.param("dutyusername"));
            m.addProperty("dutycerttype", c.param("dutycerttype"));
            m.addProperty("dutycertaddr", c.param("dutycertaddr"));
            list.add(m);
        }
        JsonObject out = new JsonObject();
        out.addProperty("isPhotoAllowed", true);
        out.addProperty("takePhotoTimes", 3);
        return out;
    }

    static Object confirm(Call c) {
        c.require("image", "签名不能为空");
        order(c, c.require("orderId", "工单号不能为空")).addProperty("signed", true);
        return null;
    }

    static Object sendCode(Call c) {
        String tel = c.require("tel", "请输入手机号码");
        order(c, c.require("CollectionSid", "工单号不能为空"));
        c.store.smsCodes.put("gov:" + tel, String.format("%06d", RANDOM.nextInt(1000000)) + ":" + c.param("CollectionSid"));
        return null;
    }

    /** The code sent for an order closes it once its confirmation is signed (state 1). */
    static Object verifyCode(Call c) {
        String tel = c.require("tel", "请输入手机号码");
        String sent = c.store.smsCodes.get("gov:" + tel);
        if (sent == null || !sent.startsWith(c.require("smsCode", "请输入短信验证码") + ":")) {
            return Reply.fail(1, "验证码错误或已失效，请重新获取");
        }
        c.store.smsCodes.remove("gov:" + tel);
        JsonObject o = order(c, sent.substring(sent.indexOf(':') + 1));
        if (!o.has("signed")) {
            return Reply.fail(1, "请先完成签名确认");
        }
        o.addProperty("state", "1");
        return null;
    }
}
