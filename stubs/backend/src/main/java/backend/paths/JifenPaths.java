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
                .on("/integral/integralInstru/queryExchangeIntegral.jsps", JifenPaths::rules)
                .on("/integral/integralManage/queryDailyTask.jsps", JifenPaths::dailyTasks)
                .on("/integral/integralInstru/queryActivityIntegral.jsps", JifenPaths::activities)
                .on("/integral/integralInstru/getIntegralButton.jsps", JifenPaths::claim)
                .on("/integral/integralInstru/queryIntegral.jsps", JifenPaths::earnRules);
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
        data.addProperty("explain", "积分可兑换礼品，兑完即止。");
        data.add("giftInfoNewList", c.store.data("jifen").get("gifts"));
        return data;
    }

    /** The store's orders of this kind since the time prefix (yyyyMMdd or yyyyMM). */
    private static int done(Call c, String kind, String since) {
        int n = 0;
        for (JsonElement e : StorePaths.orders(c)) {
            JsonObject o = e.getAsJsonObject();
            n += o.get("kind").getAsString().equals(kind) && o.get("time").getAsString().startsWith(since) ? 1 : 0;
        }
        return n;
    }

    /** Today's tasks (times done from the store's orders of today) and the liveness they add up to. */
    static synchronized Object dailyTasks(Call c) {
        account(c);
        JsonObject d = c.store.data("jifen");
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        JsonArray tasks = new JsonArray();
        int count = 0;
        for (JsonElement e : d.getAsJsonArray("dailyTasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int n = Math.min(done(c, t.get("kind").getAsString(), today), t.get("times").getAsInt());
            t.addProperty("totalrecord", n);
            count += n * t.get("amount").getAsInt();
            tasks.add(t);
        }
        JsonArray steps = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("livenessSteps")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("isCompleted", count >= s.get("amount").getAsInt() ? 1 : 0);
            steps.add(s);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.add("activeControlList", steps);
        data.add("integralConfigList", tasks);
        return data;
    }

    /** The activities with this month's progress (the store's orders of their kind, at most the target) and whether claimed. */
    static synchronized Object activities(Call c) {
        JsonObject a = account(c);
        String month = new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date());
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.data("jifen").getAsJsonArray("activities")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            // progress as the app reads it: done up to the target (the claim is offered at target == done)
            t.addProperty("totalRecord", Math.min(done(c, t.get("kind").getAsString(), month), t.get("total").getAsInt()));
            t.addProperty("getstate", a.has("claimed") && a.getAsJsonArray("claimed").contains(t.get("sid")) ? 1 : 0);
            list.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("pictureConfigList", list);
        return data;
    }

    /** sid: the activity's points, once, when its target is reached. */
    static synchronized Object claim(Call c) {
        JsonObject a = account(c);
        String sid = c.require("sid", "请选择活动");
        for (JsonElement e : ((JsonObject) activities(c)).getAsJsonArray("pictureConfigList")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("sid").getAsString().equals(sid)) {
                if (t.get("getstate").getAsInt() == 1) {
                    return Reply.fail(1, "积分已领取");
                }
                if (t.get("totalRecord").getAsInt() < t.get("total").getAsInt()) {
                    return Reply.fail(1, "任务未完成");
                }
                if (!a.has("claimed")) {
                    a.add("claimed", new JsonArray());
                }
                a.getAsJsonArray("claimed").add(t.get("sid"));
                a.addProperty("points", a.get("points").getAsInt() + t.get("taskAmount").getAsInt());
                a.getAsJsonArray("earned").add(record("integralsource", t.get("eventname").getAsString(),
                        t.get("taskAmount").getAsInt(), c.requireOperator().get("operid").getAsString()));
                return new JsonObject();
            }
        }
        return Reply.fail(1, "活动不存在");
    }

    /** How points are earned: the daily tasks and the daily upper limit. */
    static Object earnRules(Call c) {
        c.requireOperator();
        JsonObject data = new JsonObject();
        data.add("upperlimit", c.store.data("jifen").get("upperlimit"));
        data.add("integralConfigList", c.store.data("jifen").get("dailyTasks"));
        return data;
    }
}
