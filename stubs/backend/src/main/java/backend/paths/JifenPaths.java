package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Points: each operator starts with jifen.json's startPoints; a gift costs its amount and takes
 * one from its leftqty; exchanges are kept per operator.
 */
public final class JifenPaths {

    public static void register(Routes r) {
        r.on("/integral/integralManage/getAvailableAmount.jsps", JifenPaths::balance)
                .on("/integral/integralManage/queryGiftList.jsps", JifenPaths::gifts)
                .on("/integral/integralManage/exchangeGift.jsps", JifenPaths::exchange)
                .on("/integral/integralManage/queryIntegralAndExchangeRecords.jsps", JifenPaths::records)
                .on("/integral/integralInstru/queryExchangeIntegral.jsps", JifenPaths::rules);
    }

    static JsonObject account(Call c) {
        String id = c.requireOperator().get("operid").getAsString();
        JsonObject d = c.store.data("jifen");
        if (!d.has("accounts")) {
            d.add("accounts", new JsonObject());
        }
        JsonObject accounts = d.getAsJsonObject("accounts");
        if (!accounts.has(id)) {
            JsonObject a = new JsonObject();
            a.addProperty("points", d.get("startPoints").getAsInt());
            a.add("exchanged", new JsonArray());
            a.add("earned", new JsonArray());
            a.add("spent", new JsonArray());
            a.getAsJsonArray("earned").add(record("integralsource", "开通赠送", d.get("startPoints").getAsInt(), id));
            accounts.add(id, a);
        }
        return accounts.getAsJsonObject(id);
    }

    static synchronized Object balance(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("availableAmount", String.valueOf(account(c).get("points").getAsInt()));
        return data;
    }

    static synchronized Object gifts(Call c) {
        JsonObject a = account(c);
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.data("jifen").getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("hasExchanged", a.getAsJsonArray("exchanged").contains(g.get("sid")) ? 1 : 0);
            list.add(g);
        }
        JsonObject data = new JsonObject();
        data.add("giftInfoList", list);
        return data;
    }

    /** sid (the gift) and quota (its price as the app shows it; the stored price counts). */
    static synchronized Object exchange(Call c) {
        JsonObject a = account(c);
        String sid = c.require("sid", "请选择礼品");
        for (JsonElement e : c.store.data("jifen").getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("sid").getAsString().equals(sid)) {
                int price = g.get("amount").getAsInt();
                int left = g.get("leftqty").getAsInt();
                if (left <= 0) {
                    return Reply.fail(1, "礼品已兑完");
                }
                if (a.get("points").getAsInt() < price) {
                    return Reply.fail(1, "积分不足");
                }
                a.addProperty("points", a.get("points").getAsInt() - price);
                g.addProperty("leftqty", String.valueOf(left - 1));
                a.getAsJsonArray("exchanged").add(sid);
                a.getAsJsonArray("spent").add(record("exchange", g.get("giftName").getAsString(), price,
                        c.requireOperator().get("operid").getAsString()));
                Reply r = Reply.ok(new JsonObject());
                r.retmsg = "兑换成功";
                return r;
            }
        }
        return Reply.fail(1, "礼品不存在");
    }

    private static JsonObject record(String what, String name, int points, String operid) {
        JsonObject r = new JsonObject();
        JsonObject time = new JsonObject();
        time.addProperty("milliTime", System.currentTimeMillis());
        r.add("time", time);
        r.addProperty(what, name);
        r.addProperty("integralamount", String.valueOf(points));
        r.addProperty("operid", operid);
        return r;
    }

    /** dateFrom and dateTo (yyyy-MM-dd, either may be empty): the records of those days. */
    static synchronized Object records(Call c) {
        JsonObject a = account(c);
        JsonObject data = new JsonObject();
        data.add("integralList", between(c, a.getAsJsonArray("earned")));
        data.add("exchangeGiftList", between(c, a.getAsJsonArray("spent")));
        return data;
    }

    private static JsonArray between(Call c, JsonArray records) {
        JsonArray list = new JsonArray();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        for (JsonElement e : records) {
            String d = day.format(new java.util.Date(e.getAsJsonObject().getAsJsonObject("time").get("milliTime").getAsLong()));
            if ((c.param("dateFrom").isEmpty() || d.compareTo(c.param("dateFrom")) >= 0)
                    && (c.param("dateTo").isEmpty() || d.compareTo(c.param("dateTo")) <= 0)) {
                list.add(e);
            }
        }
        return list;
    }

    static Object rules(Call c) {
        c.requireOperator();
        JsonObject data = new JsonObject();
        data.addProperty("explain", "Points are exchanged for gifts while the gifts last.");
        data.add("giftInfoNewList", c.store.data("jifen").get("gifts"));
        return data;
    }
}
