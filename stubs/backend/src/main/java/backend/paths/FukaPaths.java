package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Multi-function secondary cards (/multiFuntionalSecCard/*, /wochacha/wnfkzh*): main numbers with
 * their secondary members, the card types and plans, the discount offers; SMS codes for the
 * customer's number (/commonAuth/sendSms.jsps) and for the main number's consent. Seed data:
 * resources/backend/fuka.json.
 */
public final class FukaPaths {
    private static final Random RANDOM = new Random();

    public static void register(Routes r) {
        String p = "/multiFuntionalSecCard/";
        r.on("/commonAuth/sendSms.jsps", FukaPaths::sendSms)
                .on(p + "sendMainMemberSms.jsps", FukaPaths::sendSms)
                .on(p + "rightAuthAndQueryInformation.jsps", FukaPaths::info)
                .on(p + "addSecMember.jsps", FukaPaths::addMember)
                .on(p + "getAffiliateCard.jsps", FukaPaths::cards)
                .on(p + "chargeBusiness.jsps", FukaPaths::charge)
                .on("/wochacha/wnfkzhQryMarketPlanInfo.jsps", FukaPaths::markets)
                .on("/wochacha/wnfkzhHandle.jsps", FukaPaths::handle);
    }

    static JsonObject data(Call c) {
        c.requireOperator();
        return c.store.data("fuka");
    }

    static String mobile(Call c, String name) {
        String m = c.require(name, "请输入手机号码");
        if (!m.matches("1\\d{10}")) {
            throw new Reply.Refused(Reply.fail(1, "手机号码格式不正确"));
        }
        return m;
    }

    /** A 6-digit code for the number, kept in the store until used. */
    static Object sendSms(Call c) {
        data(c);
        c.store.smsCodes.put(mobile(c, "mobile"), String.format("%06d", RANDOM.nextInt(1000000)));
        return null;
    }

    static JsonObject main(Call c, String mobile) {
        JsonObject mains = data(c).getAsJsonObject("mains");
        if (!mains.has(mobile)) {
            JsonObject m = new JsonObject();
            m.add("secMembers", new JsonArray());
            mains.add(mobile, m);
        }
        return mains.getAsJsonObject(mobile);
    }

    static Object info(Call c) {
        String mobile = mobile(c, "mobile");
        JsonObject out = new JsonObject();
        out.addProperty("mobile", mobile);
        out.addProperty("isOrder", main(c, mobile).getAsJsonArray("secMembers").size() > 0);
        out.add("secMembers", main(c, mobile).get("secMembers"));
        return out;
    }

    /** The main number's SMS login (/commonAuth/auth, servType MultiSecCard_Main), kept for the operator token that did it. */
    static void authorised(Call c, String mobile) {
        main(c, mobile).addProperty("authToken", c.requireOperator().get("operatorToken").getAsString());
    }

    /**
     * Adds the secondary number with its 6-digit service password to a main number logged in by SMS
     * under this operator token; a consent code, when one comes, must be the one last sent to the
     * main number (the new add screen hides its code row and sends none).
     */
    static Object addMember(Call c) {
        String mainNo = mobile(c, "mainNumber"), sec = mobile(c, "secMemberNumber");
        if (!c.requireOperator().get("operatorToken").equals(main(c, mainNo).get("authToken"))) {
            return Reply.fail(401, "客户鉴权信息不一致或者已过期，请重新进行鉴权");
        }
        String code = c.store.smsCodes.get(mainNo);
        if (!c.param("smsCode").isEmpty() && code == null) {
            return Reply.fail(404, "主号短信验证码已失效，请重新获取");
        }
        if (!c.param("smsCode").isEmpty() && !code.equals(c.param("smsCode"))) {
            return Reply.fail(405, "请输入正确的动态密码");
        }
        if (!c.param("password").matches("\\d{6}")) {
            return Reply.fail(1, "服务密码须为6位数字");
        }
        JsonArray members = main(c, mainNo).getAsJsonArray("secMembers");
        for (JsonElement e : members) {
            if (e.getAsJsonObject().get("mobileNumber").getAsString().equals(sec)) {
                return Reply.fail(1, "该号码已是副卡");
            }
        }
        c.store.smsCodes.remove(mainNo);
        JsonObject m = new JsonObject();
        m.addProperty("fee", "10");
        m.addProperty("mobileNumber", sec);
        m.addProperty("type", "1");
        m.addProperty("prodid", "");
        m.addProperty("prodstatus", "0");
        members.add(m);
        return null;
    }

    /** branch: the region whose secondary-card plans are offered (all regions' in the replies of the submits). */
    static Object cards(Call c) {
        JsonArray types = new JsonArray();
        for (JsonElement t : data(c).getAsJsonArray("affiliateTypes")) {
            JsonObject type = t.getAsJsonObject().deepCopy();
            JsonArray cards = type.getAsJsonArray("affiliateCards");
            for (int i = cards.size() - 1; i >= 0; i--) {
                if (!c.param("branch").isEmpty() && !c.param("branch").equals(cards.get(i).getAsJsonObject().get("region").getAsString())) {
                    cards.remove(i);
                }
            }
            if (cards.size() > 0) {
                types.add(type);
            }
        }
        JsonObject out = new JsonObject();
        out.add("affiliateTypes", types);
        return out;
    }

    /** Puts the plan on a secondary number of the main number. */
    static Object charge(Call c) {
        String planid = c.require("planid", "请选择套餐");
        boolean known = false;
        for (JsonElement t : data(c).getAsJsonArray("affiliateTypes")) {
            for (JsonElement card : t.getAsJsonObject().getAsJsonArray("affiliateCards")) {
                known |= card.getAsJsonObject().get("planid").getAsString().equals(planid);
            }
        }
        if (!known) {
            return Reply.fail(1, "套餐不存在");
        }
        for (JsonElement e : main(c, mobile(c, "mobile")).getAsJsonArray("secMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("mobileNumber").getAsString().equals(c.param("submobile"))) {
                m.addProperty("prodid", planid);
                m.addProperty("prodstatus", "1");
                return cards(c);
            }
        }
        return Reply.fail(1, "该号码不是此主卡的副卡");
    }

    static Object markets(Call c) {
        mobile(c, "mobile");
        JsonArray list = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("markets")) {
            if (c.param("marketid").isEmpty() || c.param("marketid").equals(e.getAsJsonObject().get("marketid").getAsString())) {
                list.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageid", c.param("pageid"));
        out.addProperty("pagecount", "1");
        out.add("marketlist", list);
        return out;
    }

    /** Subscribes the main number to the offer once. */
    static Object handle(Call c) {
        JsonObject main = main(c, mobile(c, "mobile"));
        String id = c.require("marketid", "请选择优惠");
        if (main.has("market:" + id)) {
            return Reply.fail(1, "已办理该优惠");
        }
        if (((JsonObject) markets(c)).getAsJsonArray("marketlist").size() == 0) {
            return Reply.fail(1, "优惠不存在");
        }
        main.addProperty("market:" + id, true);
        return cards(c);
    }
}
