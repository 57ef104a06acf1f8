package backend.paths;

import backend.Call;
import backend.Routes;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Commission: rows (month, operation type, large/small type, paysum, paid) from reward.json and one
 * per phone or accessory shipped out (StockPaths.stockOut, at reward.json's rate of the sale).
 * Every query sums the rows of calcmonth (and of optype/ltype/stype when given).
 */
public final class RewardPaths {

    public static void register(Routes r) {
        r.on("/reward/reward/hshLtypePaySumGroup.jsps", c -> sums(c, "ltype"))
                .on("/reward/reward/hshPaySumForStype.jsps", c -> sums(c, "stype"))
                .on("/reward/reward/hshWayPaySum.jsps", RewardPaths::byMonth)
                .on("/reward/reward/hshPaySumForOptype.jsps", RewardPaths::byOptype)
                .on("/reward/reward/hshDetailPaySumForStype.jsps", RewardPaths::details);
    }

    /** A sale's commission, in the month it is made. */
    static synchronized void sold(Store s, String categoryId, String name, String imei, double price, int count) {
        JsonObject d = s.data("reward");
        JsonObject row = new JsonObject();
        row.addProperty("calcmonth", new SimpleDateFormat("yyyyMM").format(new Date()));
        row.addProperty("optype", "销售");
        row.addProperty("ltype", "终端");
        row.addProperty("stype", imei == null ? "配件" : "手机");
        row.addProperty("productid", categoryId);
        row.addProperty("productname", name);
        row.addProperty("imei", imei == null ? "" : imei);
        row.addProperty("paysum", Math.round(price * count * d.get("rate").getAsDouble() * 100) / 100.0);
        row.addProperty("paid", false);
        d.getAsJsonArray("rows").add(row);
    }

    private static Map<String, JsonArray> group(Call c, String key, boolean allMonths) {
        c.requireOperator();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : c.store.data("reward").getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            boolean match = allMonths ? row.get("calcmonth").getAsString().compareTo(c.param("calcmonth")) <= 0
                    : row.get("calcmonth").getAsString().equals(c.param("calcmonth"));
            for (String f : new String[]{"optype", "ltype", "stype"}) {
                match &= c.param(f).isEmpty() || c.param(f).equals(row.get(f).getAsString());
            }
            if (match) {
                groups.computeIfAbsent(row.get(key).getAsString(), k -> new JsonArray()).add(row);
            }
        }
        return groups;
    }

    private static double total(JsonArray rows) {
        double t = 0;
        for (JsonElement e : rows) {
            t += e.getAsJsonObject().get("paysum").getAsDouble();
        }
        return Math.round(t * 100) / 100.0;
    }

    private static JsonObject sum(String key, String value, JsonArray rows) {
        int paid = 0;
        for (JsonElement e : rows) {
            paid += e.getAsJsonObject().get("paid").getAsBoolean() ? 1 : 0;
        }
        JsonObject s = new JsonObject();
        s.addProperty(key, value);
        s.addProperty("amount", String.format("%.2f", total(rows)));
        s.addProperty("totality", String.valueOf(rows.size()));
        s.addProperty("succeed", String.valueOf(paid));
        s.addProperty("fail", String.valueOf(rows.size() - paid));
        s.addProperty("succerate", (100 * paid / rows.size()) + "%");
        s.addProperty("paystatus", paid == rows.size() ? "1" : "0");
        return s;
    }

    private static JsonObject answer(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("tservinfovalue", list);
        return data;
    }

    static Object sums(Call c, String key) {
        JsonArray list = new JsonArray();
        group(c, key, false).forEach((k, rows) -> list.add(sum(key, k, rows)));
        return answer(list);
    }

    static Object byMonth(Call c) {
        JsonArray list = new JsonArray();
        group(c, "calcmonth", true).forEach((k, rows) -> list.add(sum("calcmonth", k, rows)));
        return answer(list);
    }

    static Object byOptype(Call c) {
        JsonArray list = new JsonArray();
        group(c, "optype", false).forEach((op, rows) -> {
            JsonObject o = new JsonObject();
            o.addProperty("optype", op);
            o.addProperty("amounttotal", String.format("%.2f", total(rows)));
            JsonArray byLtype = new JsonArray();
            Map<String, JsonArray> l = new LinkedHashMap<>();
            for (JsonElement e : rows) {
                l.computeIfAbsent(e.getAsJsonObject().get("ltype").getAsString(), k -> new JsonArray()).add(e);
            }
            l.forEach((lt, lrows) -> {
                JsonObject x = new JsonObject();
                x.addProperty("ltype", lt);
                x.addProperty("amount", String.format("%.2f", total(lrows)));
                byLtype.add(x);
            });
            o.add("optypelist", byLtype);
            list.add(o);
        });
        return answer(list);
    }

    static Object details(Call c) {
        JsonArray list = new JsonArray();
        group(c, "stype", false).values().forEach(rows -> rows.forEach(e -> {
            JsonObject row = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            for (String f : new String[]{"mobile", "productid", "productname", "imei"}) {
                x.add(f, row.has(f) ? row.get(f) : null);
            }
            x.addProperty("paysum", String.format("%.2f", row.get("paysum").getAsDouble()));
            x.addProperty("periods", row.get("calcmonth").getAsString());
            x.addProperty("paystatement", row.get("paid").getAsBoolean() ? "已支付" : "待支付");
            list.add(x);
        }));
        return answer(list);
    }
}
