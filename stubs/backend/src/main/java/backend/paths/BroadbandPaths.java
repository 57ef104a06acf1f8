package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Home broadband (resources/backend/broadband.json): addresses and their coverage, customers,
 * packages, IMS numbers (a locked number is offered to nobody else), fees and orders. What the
 * paths store goes into the group's data: "locked" (IMS number to account), "checked" and
 * "submitted" (order id to the order's params).
 */
public final class BroadbandPaths {
    private static final AtomicInteger ORDER_SEQ = new AtomicInteger(1000);

    public static void register(Routes r) {
        r.on("/appserver/sys/getSwitch4Region.jsps", c -> data(c).getAsJsonObject("regionSwitches").deepCopy())
                .on("/appserver/kd/queryCoverResource.jsps", BroadbandPaths::coverResource)
                .on("/broadband/broadbandAddress/qryBroadbandAddress.jsps", BroadbandPaths::broadbandAddress)
                .on("/appserver/kd/checkStandardAddress.jsps", BroadbandPaths::checkAddress)
                .on("/appserver/kd/queryBranch.jsps", BroadbandPaths::branch)
                .on("/appserver/kd/checkMobileForRegister.jsps", BroadbandPaths::mobileForRegister)
                .on("/appserver/kd/checkBroadbandUnlimited.jsps", BroadbandPaths::unlimited)
                .on("/appserver/login/isSendNormal.jsps", BroadbandPaths::sendCode)
                .on("/appserver/kd/queryMarketingSolutions.jsps", BroadbandPaths::solutions)
                .on("/appserver/kd/queryBroadAccont.jsps", c -> obj("accountList", "KD" + c.require("region", "地市不能为空") + ORDER_SEQ.incrementAndGet()))
                .on("/appserver/kd/queryOtherFees.jsps", BroadbandPaths::otherFees)
                .on("/appserver/kd/queryDiscountPrice.jsps", c -> obj("discountPrice", solution(c, c.param("commonStrParam")).get("discount").getAsString()))
                .on("/appserver/kd/kdCheckOrder.jsps", BroadbandPaths::checkOrder)
                .on("/appserver/kd/kdSbmitOrder.jsps", BroadbandPaths::submitOrder)
                .on("/appserver/kdStock/kdStockRadioNumber.jsps", BroadbandPaths::imsNumbers)
                .on("/appserver/kdStock/kdStockNumberLock.jsps", BroadbandPaths::lockNumber)
                .on("/appserver/kdIntelbusi/queryMarketingSolutions.jsps", c -> arr("kdStockSolutionList", data(c).getAsJsonArray("smartSolutions")));
    }

    static JsonObject data(Call c) {
        return c.store.data("broadband");
    }

    /** The group's stored map of this name, made on first use. */
    static synchronized JsonObject state(Call c, String name) {
        if (!data(c).has(name)) {
            data(c).add(name, new JsonObject());
        }
        return data(c).getAsJsonObject(name);
    }

    static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    static JsonObject arr(String key, JsonArray value) {
        JsonObject o = new JsonObject();
        o.add(key, value.deepCopy());
        return o;
    }

    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** commonStrParam city, commonStrParam1 district (optional), commonStrParam2 keyword. */
    static Object coverResource(Call c) {
        String city = c.require("commonStrParam", "请选择地市");
        String district = c.param("commonStrParam1");
        String keyword = c.param("commonStrParam2");
        JsonArray rows = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("cityName").getAsString().equals(city)
                    && (district.isEmpty() || a.get("districtName").getAsString().equals(district))
                    && a.get("address").getAsString().contains(keyword)) {
                rows.add(a.deepCopy());
            }
        }
        if (rows.size() == 0) {
            return Reply.fail(1, "该地址暂无宽带资源覆盖");
        }
        return arr("kdResource", rows);
    }

    static Object broadbandAddress(Call c) {
        JsonObject a = find(data(c).getAsJsonArray("addresses"), "code", c.param("addrid"));
        JsonObject o = new JsonObject();
        o.addProperty("isexist", a != null);
        if (a == null) {
            o.addProperty("retmsg", "地址不存在");
            return o;
        }
        for (String k : new String[]{"configtype", "resourcetype", "obdfreeportnum", "fiveaddrid", "fiveaddrname"}) {
            o.add(k, a.get(k));
        }
        o.addProperty("addrid", c.param("addrid"));
        return o;
    }

    /** commonStrParam the address code; refused when the address has no free port. */
    static Object checkAddress(Call c) {
        JsonObject a = find(data(c).getAsJsonArray("addresses"), "code", c.require("commonStrParam", "地址编码不能为空"));
        if (a == null) {
            return Reply.fail(1, "地址不存在");
        }
        if ("0".equals(a.get("obdfreeportnum").getAsString())) {
            return Reply.fail(2, "该地址无空闲端口");
        }
        JsonObject o = new JsonObject();
        o.add("broadBandType", a.get("broadBandType"));
        return o;
    }

    static JsonObject customer(Call c, String mobile) {
        return find(data(c).getAsJsonArray("customers"), "mobile", mobile);
    }

    static Object branch(Call c) {
        JsonObject cust = customer(c, c.require("commonStrParam", "请输入手机号码"));
        if (cust == null) {
            return Reply.fail(1, "非本省移动号码");
        }
        JsonObject o = obj("branch", cust.get("branch").getAsString());
        o.addProperty("retCode", "0");
        return o;
    }

    static Object mobileForRegister(Call c) {
        JsonObject cust = customer(c, c.require("phoneNum", "请输入手机号码"));
        if (cust == null) {
            return Reply.fail(1, "该号码未实名登记");
        }
        JsonObject info = cust.deepCopy();
        return wrap("mobileUserInfo", info);
    }

    static Object unlimited(Call c) {
        JsonObject cust = customer(c, c.require("mobile", "请输入手机号码"));
        JsonObject info = new JsonObject();
        info.addProperty("isunlimited", cust == null ? "0" : cust.get("unlimited").getAsString());
        info.addProperty("prodid", "");
        info.addProperty("saleprice", "0");
        info.addProperty("speedprod", "");
        return wrap("unlimitedInfo", info);
    }

    static JsonObject wrap(String key, JsonObject value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** A plain SMS code for the mobile in commonStrParam; the reply carries it (as the app reads it). */
    static Object sendCode(Call c) {
        String mobile = c.require("commonStrParam", "请输入手机号码");
        String code = String.format("%06d", Math.abs((mobile + System.nanoTime()).hashCode()) % 1000000);
        c.store.smsCodes.put(mobile, code);
        return obj("code", code);
    }

    static JsonObject solution(Call c, String id) {
        JsonObject s = find(data(c).getAsJsonArray("solutions"), "solutionId", id);
        if (s == null) {
            throw new Reply.Refused(Reply.fail(1, "套餐不存在"));
        }
        return s;
    }

    /** Groups the packages as the app reads them: by customer type, then speed, then TV boxes. */
    static Object solutions(Call c) {
        c.require("region", "地市不能为空");
        JsonArray types = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("solutions")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject type = group(types, "isunlimcust", s.get("isunlimcust").getAsString(), "data");
            JsonObject speed = group(type.getAsJsonArray("data"), "broadSpeed", s.get("broadSpeed").getAsString(), "data");
            JsonObject tv = group(speed.getAsJsonArray("data"), "isIncludeTVBox", s.get("isIncludeTVBox").getAsString(), "solutionList");
            tv.getAsJsonArray("solutionList").add(s.deepCopy());
        }
        return arr("solutionRespone", types);
    }

    static JsonObject group(JsonArray groups, String key, String value, String listKey) {
        JsonObject g = find(groups, key, value);
        if (g == null) {
            g = obj(key, value);
            g.add(listKey, new JsonArray());
            groups.add(g);
        }
        return g;
    }

    static Object otherFees(Call c) {
        JsonObject s = solution(c, c.require("commonStrParam", "请选择套餐"));
        JsonObject o = obj("retCode", "E000");
        JsonArray fees = new JsonArray();
        fees.add(obj("money", s.get("otherFee").getAsString()));
        o.add("feelList", fees);
        return o;
    }

    /** commonStrParam the package, commonStrParam9 the address code, commonStrParam6 the account. */
    static Object checkOrder(Call c) {
        c.requireOperator();
        JsonObject s = solution(c, c.require("commonStrParam", "请选择套餐"));
        if (find(data(c).getAsJsonArray("addresses"), "code", c.param("commonStrParam9")) == null) {
            return Reply.fail(1, "安装地址无效");
        }
        c.require("commonStrParam6", "宽带账号不能为空");
        String orderId = "KDO" + ORDER_SEQ.incrementAndGet();
        state(c, "checked").add(orderId, new com.google.gson.Gson().toJsonTree(c.params));
        JsonObject info = obj("orderId", orderId);
        info.add("fee", s.get("price"));
        info.add("otherFee", s.get("otherFee"));
        return wrap("orderInfo", info);
    }

    /** commonStrParam the checked order's id. */
    static Object submitOrder(Call c) {
        String orderId = c.require("commonStrParam", "订单号不能为空");
        JsonElement order = state(c, "checked").remove(orderId);
        if (order == null) {
            return Reply.fail(1, "订单未校验或已提交");
        }
        state(c, "submitted").add(orderId, order);
        JsonObject o = obj("orderNo", orderId);
        o.addProperty("crmOrderId", "CRM" + orderId);
        return o;
    }

    static Object imsNumbers(Call c) {
        c.require("servNumber", "宽带账号不能为空");
        JsonArray free = new JsonArray();
        for (JsonElement n : data(c).getAsJsonArray("imsNumbers")) {
            if (!state(c, "locked").has(n.getAsString())) {
                free.add(n.getAsString());
            }
        }
        JsonObject o = arr("imsSolutionList", data(c).getAsJsonArray("imsSolutions"));
        o.add("numberList", free);
        return o;
    }

    /** pickTelnum locks a number for servNumber, unpickTelnum releases it. */
    static synchronized Object lockNumber(Call c) {
        String account = c.require("servNumber", "宽带账号不能为空");
        JsonObject locked = state(c, "locked");
        String unpick = c.param("unpickTelnum");
        if (locked.has(unpick) && account.equals(locked.get(unpick).getAsString())) {
            locked.remove(unpick);
        }
        String pick = c.param("pickTelnum");
        if (!pick.isEmpty()) {
            if (locked.has(pick) && !account.equals(locked.get(pick).getAsString())) {
                return Reply.fail(1, "该号码已被占用，请重新选择");
            }
            locked.addProperty(pick, account);
        }
        return null;
    }
}
