package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Electronic white-card number sale (/elecSim/elecSim/*): numbers by brand, pattern and price
 * (fen), locked (status 1) while a clerk sells them; blank SIMs with their IMSI, written to a
 * number by standbyCardWrite. Seed data: resources/backend/ecard.json.
 */
public final class ECardPaths {

    public static void register(Routes r) {
        String p = "/elecSim/elecSim/";
        r.on(p + "getBrandList.jsps", ECardPaths::brands)
                .on(p + "queryElecSimNum.jsps", ECardPaths::numbers)
                .on(p + "changeNumStatus.jsps", ECardPaths::status)
                .on(p + "qryIMSIInfo.jsps", ECardPaths::imsi)
                .on(p + "releaseIMSI.jsps", ECardPaths::release)
                .on(p + "standbyCardWrite.jsps", ECardPaths::write);
    }

    static JsonObject data(Call c) {
        c.requireOperator();
        return c.store.data("ecard");
    }

    static Object brands(Call c) {
        JsonObject out = new JsonObject();
        out.add("brandList", data(c).get("brands"));
        return out;
    }

    static long price(String fen, long dflt) {
        return fen.isEmpty() ? dflt : Long.parseLong(fen);
    }

    /** The screen's eleven digit boxes: a typed digit must sit at its place, "_" is any digit. */
    static boolean like(String num, String pattern) {
        return num.length() == pattern.length() ? num.matches(pattern.replace('_', '.')) : num.contains(pattern);
    }

    /** Free numbers of the brand that match the pattern, priced within [startprice, endpirce]. */
    static Object numbers(Call c) {
        JsonObject d = data(c);
        long lo = price(c.param("startprice"), 0), hi = price(c.param("endpirce"), Long.MAX_VALUE);
        int page = Math.max(1, (int) price(c.param("pageNo"), 1)), size = (int) price(c.param("pageSize"), 20);
        JsonArray all = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("numbers")) {
            JsonObject n = e.getAsJsonObject();
            long fee = Long.parseLong(n.get("sellPrice").getAsString());
            if ("0".equals(n.get("status").getAsString()) && like(n.get("comresId").getAsString(), c.param("pattern"))
                    && (c.param("brandnvalue").isEmpty() || c.param("brandnvalue").equals(n.get("brand").getAsString()))
                    && fee >= lo && fee <= hi) {
                all.add(n);
            }
        }
        JsonArray pageList = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            pageList.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("numList", pageList);
        return out;
    }

    static JsonObject number(Call c, String num) {
        for (JsonElement e : data(c).getAsJsonArray("numbers")) {
            if (e.getAsJsonObject().get("comresId").getAsString().equals(num)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Refused(Reply.fail(1, "号码不存在"));
    }

    /** status 1 locks a free number for the sale, 0 frees a locked one; a sold number stays. */
    static Object status(Call c) {
        JsonObject n = number(c, c.require("num", "号码不能为空"));
        String want = c.param("status"), now = n.get("status").getAsString();
        if ("2".equals(now) || ("1".equals(want) && "1".equals(now))) {
            return Reply.fail(1, "号码已被占用，请重新选择");
        }
        n.addProperty("status", want);
        return null;
    }

    static JsonObject sim(Call c) {
        JsonElement s = data(c).getAsJsonObject("sims").get(c.require("sim", "请先输入SIM卡号"));
        if (s == null) {
            throw new Reply.Refused(Reply.fail(1, "SIM卡号不存在"));
        }
        return s.getAsJsonObject();
    }

    /** The SIM's IMSI; 6 when it is locked to another number segment, 1 when already written. */
    static Object imsi(Call c) {
        String num = c.require("num", "还未选中号码");
        JsonObject s = sim(c);
        if (!s.get("num").getAsString().isEmpty()) {
            return Reply.fail(1, "该SIM卡已写号");
        }
        String locked = s.get("lockedTo").getAsString();
        if (!locked.isEmpty() && !locked.regionMatches(0, num, 0, 7)) {
            return Reply.fail(6, "号码与IMSI号在不同号段号群上");
        }
        JsonObject out = new JsonObject();
        out.addProperty("imsi", s.get("imsi").getAsString());
        return out;
    }

    static Object release(Call c) {
        JsonObject s = sim(c);
        if (s.get("lockedTo").getAsString().isEmpty()) {
            return Reply.fail(1, "该SIM卡IMSI未锁定");
        }
        s.addProperty("lockedTo", "");
        return null;
    }

    /** Writes the locked number onto the SIM: the number is sold, the SIM used. */
    static Object write(Call c) {
        JsonObject n = number(c, c.require("num", "还未选中号码"));
        JsonObject s = sim(c);
        if (!"1".equals(n.get("status").getAsString())) {
            return Reply.fail(1, "号码未锁定或已售出");
        }
        if (!s.get("imsi").getAsString().equals(c.param("imsi")) || !s.get("num").getAsString().isEmpty()) {
            return Reply.fail(1, "IMSI与SIM卡不符");
        }
        n.addProperty("status", "2");
        s.addProperty("num", n.get("comresId").getAsString());
        s.addProperty("lockedTo", n.get("comresId").getAsString());
        return null;
    }
}
