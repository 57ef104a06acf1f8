package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * The sale and store dashboards: the clerk's store (resources/backend/store.json), banners, order
 * counts and statistics from the stored orders and stock-outs, the e-sign switches, online status, daily
 * sign-in, the new-message mark of the customer tab, the wallet's SMS check and bar-code lookup.
 */
public final class StorePaths {

    public static void register(Routes r) {
        r.on("/store/currentStore.jsps", StorePaths::currentStore)
                .on("/advise/mciOmAdvise/queryImgPath.jsps", StorePaths::ads)
                .on("/advise/mciOmAdvise/queryContentBySid.jsps", StorePaths::adPage)
                .on("/orderGoodsNew/queryOrderCount.jsps", StorePaths::orderCount)
                .on("/orderGoodsNew/queryGoodsStatistics.jsps", StorePaths::statistics)
                .on("/salesDetail/getOrderData.jsps", StorePaths::orderData)
                .on("/appserver/sys/getSwitchEsign.jsps", c -> c.store.data("store").getAsJsonObject("esignSwitches").deepCopy())
                .on("/o2o/appConfig/isStoreExist.jsps", StorePaths::o2oExists)
                .on("/account/employeeExtInfo/getStatusAndNotice.jsps", StorePaths::online)
                .on("/integral/integralManage/querySignStatus.jsps", StorePaths::signStatus)
                .on("/integral/integralManage/signInAndQueryDays.jsps", StorePaths::signIn)
                .on("/chat/hasNewMsg.jsps", StorePaths::hasNewMsg)
                .on("/store/currentPayment.jsps", StorePaths::payment)
                .on("/pay/bankAccount/requireSmsVerification.jsps", StorePaths::requireSms)
                .on("/pay/bankAccount/sendSms.jsps", StorePaths::sendSms)
                .on("/pay/bankAccount/smsCodeAuth.jsps", StorePaths::smsAuth)
                .on("/weiShopSelect/findProdInfoByBarCode.jsps", StorePaths::barCode)
                .on("/qrygrpexcludiscount/qrygrpExcluDiscount/search.jsps", StorePaths::groupDiscounts)
                .on("/groupDiscount/solution.jsps", StorePaths::groupDiscountPage)
                .on("/qshShop/decoration.jsps", StorePaths::storePage)
                .on("/qrybusinesshanded/qryBusinessHanded/qryBusinessHandedInfo.jsps", StorePaths::handled)
                .on("/o2o/appConfig/queryBusiConfigByStore.jsps", StorePaths::o2oBusiness)
                .on("/o2o/appConfig/storeBusiConfigSummit.jsps", StorePaths::o2oBusinessSubmit)
                .on("/o2o/mciPcHotConfig/findHotConfig.jsps", StorePaths::hotConfigs)
                .on("/shoppingGuide/getRealdata.jsps", StorePaths::guideRealName)
                .on("/marketing/businessRecommendation/qryMarketingCampaign.jsps", c -> guide(c, "mobileno", "subactList"))
                .on("/shoppingGuide/getViceNumMemberdata.jsps", c -> guide(c, "mobile", "richManStatus", "richManStatusDescription"))
                .on("/shoppingGuide/getKddata.jsps", c -> guide(c, "mobile", "kdStatus", "mobileKdStatusDescription", "kdName", "startDate"))
                .on("/shoppingGuide/getBigdata.jsps", c -> guide(c, "mobile", "mobileStatus", "mobileStatusDescription"))
                .on("/marketing/businessRecommendation/saveFeedback.jsps", StorePaths::guideFeedback)
                .on("/customerextension/cMExtensionRegist/qryTargetNum.jsps", StorePaths::expandTargets)
                .on("/customerextension/cMExtensionRegist/qryExtensionRecords.jsps", StorePaths::expandRecords)
                .on("/customerextension/cMExtensionRegist/associateNumber.jsps", StorePaths::associate)
                .on("/flow/flow/queryAllFlow.jsps", StorePaths::flows)
                .on("/shoppingGuide/getChinaphonequery.jsps", StorePaths::certNumbers)
                .on("/shoppingGuide/qrymobilelocal.jsps", c -> OpenCardPaths.customer(c, c.require("mobile", "请输入手机号码")) == null ? null : new JsonObject());
    }

    private static JsonObject data(Call c) {
        return c.store.data("store");
    }

    /** The storeid of the clerk's employee record (0 for a clerk with no store). */
    static int storeId(Call c) {
        return c.requireOperator().getAsJsonObject("employee").get("storeid").getAsInt();
    }

    /** The store of the clerk's employee record. */
    static JsonObject store(Call c) {
        int id = storeId(c);
        for (JsonElement e : data(c).getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("storeid").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Refused(Reply.fail(100, "您还没有店铺"));
    }

    static synchronized Object currentStore(Call c) {
        JsonObject s = store(c).deepCopy();
        JsonObject data = new JsonObject();
        data.add("store", s);
        JsonObject share = new JsonObject();
        share.add("systemname", s.get("storename"));
        share.addProperty("shareurl", "/store/" + s.get("storeid").getAsInt());
        share.addProperty("shareimg", "");
        data.add("share", share);
        data.add("imgUrls", new JsonArray());
        return data;
    }

    /** city and numbers (at most that many banners). */
    static Object ads(Call c) {
        c.requireOperator();
        JsonArray list = new JsonArray();
        int max = c.param("numbers").matches("\\d+") ? Integer.parseInt(c.param("numbers")) : 15;
        for (JsonElement e : data(c).getAsJsonArray("ads")) {
            if (list.size() < max && e.getAsJsonObject().get("city").getAsString().equals(c.param("city"))) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                ad.addProperty("bannerImg", c.url(ad.get("bannerImg").getAsString()));
                list.add(ad);
            }
        }
        JsonObject data = new JsonObject();
        data.add("recordList", list);
        return data;
    }

    /** sid: the banner's page, named by the ad's title. */
    static Object adPage(Call c) {
        for (JsonElement e : data(c).getAsJsonArray("ads")) {
            if (e.getAsJsonObject().get("sid").getAsString().equals(c.param("sid"))) {
                return WebPaths.plainPage(c, e.getAsJsonObject().get("title").getAsString());
            }
        }
        return WebPaths.plainPage(c, "广告不存在");
    }

    /**
     * The clerk's store's orders: the stored ones of its storeid (kind card, kd or sale, time
     * yyyyMMddHHmmss, amount) and one sale per stock-out its clerks shipped.
     */
    static JsonArray orders(Call c) {
        int store = storeId(c);
        JsonArray all = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("storeid").getAsInt() == store) {
                all.add(e);
            }
        }
        JsonArray outs = c.store.data("stock").getAsJsonArray("stockOuts");
        for (int i = 0; outs != null && i < outs.size(); i++) {
            JsonObject out = outs.get(i).getAsJsonObject();
            if (out.get("storeid").getAsInt() != store) {
                continue;
            }
            double amount = 0;
            for (JsonElement l : out.getAsJsonArray("data")) {
                JsonObject line = l.getAsJsonObject();
                amount += line.has("outboundPrice") ? line.get("outboundPrice").getAsDouble() * line.get("quantity").getAsInt() : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("kind", "sale");
            o.add("time", out.get("stockOutTime"));
            o.addProperty("amount", amount);
            all.add(o);
        }
        return all;
    }

    /** An order the O2O store took. */
    private static boolean o2o(JsonObject o) {
        return o.has("o2o") && o.get("o2o").getAsBoolean();
    }

    private static int count(JsonArray orders, String kind, String since) {
        int n = 0;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            boolean of = "o2o".equals(kind) ? o2o(o) : o.get("kind").getAsString().equals(kind);
            n += of && o.get("time").getAsString().compareTo(since) >= 0 ? 1 : 0;
        }
        return n;
    }

    /** storeid: cards (m), sales (l) and O2O (o, as statistics counts them) orders of today (d) and this month (m). */
    static synchronized Object orderCount(Call c) {
        if (store(c).get("storeid").getAsInt() != Integer.parseInt(c.require("storeid", "店铺不能为空"))) {
            return Reply.fail(1, "店铺不存在");
        }
        JsonArray orders = orders(c);
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String month = day.substring(0, 6);
        JsonObject data = new JsonObject();
        String[][] kinds = {{"m", "card"}, {"l", "sale"}, {"o", "o2o"}};
        for (String[] k : kinds) {
            data.addProperty(k[0] + "dnum", String.valueOf(count(orders, k[1], day)));
            data.addProperty(k[0] + "mnum", String.valueOf(count(orders, k[1], month)));
        }
        return data;
    }

    /** storeid, operid, querytype D (today) or M (this month): points, orders, sales, O2O orders. */
    static synchronized Object statistics(Call c) {
        store(c);
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String since = "D".equals(c.param("querytype")) ? day : day.substring(0, 6);
        int n = 0;
        int o2o = 0;
        double sales = 0;
        for (JsonElement e : orders(c)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("time").getAsString().compareTo(since) >= 0) {
                n++;
                o2o += o2o(o) ? 1 : 0;
                sales += o.has("amount") ? o.get("amount").getAsDouble() : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("pointtotal", String.valueOf(JifenPaths.account(c).get("points").getAsInt()));
        data.addProperty("ordertotal", String.valueOf(n));
        data.addProperty("salestotal", String.format("%.2f", sales));
        data.addProperty("o2oOrderCount", String.valueOf(o2o));
        return data;
    }

    /** type TYPE (by kind) or TIME (by day), time MONTH: this month's order counts. */
    static synchronized Object orderData(Call c) {
        c.requireOperator();
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        Map<String, Integer> groups = new LinkedHashMap<>();
        for (JsonElement e : orders(c)) {
            JsonObject o = e.getAsJsonObject();
            String time = o.get("time").getAsString();
            if (time.startsWith(month)) {
                groups.merge("TIME".equals(c.param("type")) ? time.substring(6, 8) : o.get("kind").getAsString(), 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> g : groups.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("KEY", g.getKey());
            row.addProperty("TOTAL", g.getValue());
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("ordercount", list);
        return data;
    }

    static Object o2oExists(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("isExist", store(c).get("o2o").getAsInt());
        return data;
    }

    static Object online(Call c) {
        JsonElement s = data(c).getAsJsonObject("online").get(c.requireOperator().get("operid").getAsString());
        return s == null ? new JsonObject() : s.deepCopy();
    }

    /**
     * An order for this store comes in (from the shop's customers, outside the app): it is added
     * to the store's orders, and the devices of the store's clerks get the order message (SEND,
     * soundtype 3, which marks the app's grab-order tab).
     */
    public static synchronized void addOrder(Store store, int storeid, JsonObject order) {
        order.addProperty("storeid", storeid);
        store.data("store").getAsJsonArray("orders").add(order);
        JsonObject msg = new JsonObject();
        msg.addProperty("title", "抢单提醒");
        msg.addProperty("ticker", "您的店铺有新订单");
        msg.addProperty("text", "您的店铺有新订单，请及时抢单！");
        msg.addProperty("soundtype", "3");
        JsonObject data = new JsonObject();
        data.add("pushmsg", msg);
        for (JsonElement clerk : store.seed.getAsJsonArray("clerks")) {
            for (JsonElement e : clerk.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                if (entry.getAsJsonObject("employee").get("storeid").getAsInt() == storeid) {
                    store.socket.send(entry.get("operid").getAsString(), null, "SEND", data);
                }
            }
        }
    }

    /**
     * The clerk's status in its store is set (by the store's side, outside the app): what
     * getStatusAndNotice answers from now on; when it changes, the clerk's devices get the
     * online-status message (ONLINE_STATUS, soundtype 15 online with its notice, 14 offline).
     */
    public static synchronized void setOnline(Store store, String operid, boolean online, String notice) {
        JsonObject all = store.data("store").getAsJsonObject("online");
        JsonElement before = all.get(operid);
        boolean was = before != null && "1".equals(before.getAsJsonObject().get("onlineStatus").getAsString());
        JsonObject status = new JsonObject();
        status.addProperty("onlineStatus", online ? "1" : "0");
        status.addProperty("onlineNotice", notice);
        all.add(operid, status);
        if (was != online) {
            JsonObject msg = new JsonObject();
            msg.addProperty("text", notice);
            msg.addProperty("soundtype", online ? "15" : "14");
            JsonObject data = new JsonObject();
            data.add("pushmsg", msg);
            store.socket.send(operid, null, "ONLINE_STATUS", data);
        }
    }

    /** The days of this month the operator signed in on. */
    private static JsonArray signDays(Call c) {
        JsonObject d = data(c);
        if (!d.has("signIns")) {
            d.add("signIns", new JsonObject());
        }
        String key = c.requireOperator().get("operid").getAsString() + "@" + new SimpleDateFormat("yyyyMM").format(new Date());
        if (!d.getAsJsonObject("signIns").has(key)) {
            d.getAsJsonObject("signIns").add(key, new JsonArray());
        }
        return d.getAsJsonObject("signIns").getAsJsonArray(key);
    }

    private static int today() {
        return Integer.parseInt(new SimpleDateFormat("d").format(new Date()));
    }

    /** 101 not signed in today, 102 signed in. */
    static synchronized Object signStatus(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("signStatus", signDays(c).contains(new com.google.gson.JsonPrimitive(today())) ? 102 : 101);
        return data;
    }

    /** Signs in for today (retcode 301 when done already); answers the month's signed days. */
    static synchronized Object signIn(Call c) {
        JsonArray days = signDays(c);
        if (days.contains(new com.google.gson.JsonPrimitive(today()))) {
            return Reply.fail(301, "今日已经签到");
        }
        days.add(today());
        JsonObject data = new JsonObject();
        data.add("signDaysOfCurrentMonth", days.deepCopy());
        return data;
    }

    /** Whether a stored message to the store is unread. */
    static synchronized Object hasNewMsg(Call c) {
        int id = store(c).get("storeid").getAsInt();
        boolean unread = false;
        for (JsonElement e : data(c).getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            unread |= m.get("storeid").getAsInt() == id && !m.get("read").getAsBoolean();
        }
        JsonObject data = new JsonObject();
        data.addProperty("hasNewMsg", unread);
        return data;
    }

    static Object payment(Call c) {
        JsonObject p = new JsonObject();
        p.add("officetel", store(c).get("officetel"));
        JsonObject data = new JsonObject();
        data.add("payment", p);
        return data;
    }

    /** Verification is asked for until the store manager has passed it once. */
    static synchronized Object requireSms(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("result", !store(c).get("walletVerified").getAsBoolean());
        return data;
    }

    /** Sends a code to the store manager's phone (printed on the console). */
    static synchronized Object sendSms(Call c) {
        String phone = store(c).get("officetel").getAsString();
        String code = String.format("%06d", new Random().nextInt(1000000));
        c.store.smsCodes.put("wallet:" + phone, code);
        System.err.println("[backend] SMS to " + phone + ": " + code);
        return new JsonObject();
    }

    /** smsCode: must be the code last sent; it is used up. */
    static synchronized Object smsAuth(Call c) {
        JsonObject s = store(c);
        String key = "wallet:" + s.get("officetel").getAsString();
        String code = c.require("smsCode", "请输入手机验证码");
        if (!code.equals(c.store.smsCodes.get(key))) {
            return Reply.fail(1, "验证码错误");
        }
        c.store.smsCodes.remove(key);
        s.addProperty("walletVerified", true);
        return new JsonObject();
    }

    /** barCode: 400 no such product, 403 out of stock, 404 not on the shelf; else its page. */
    static synchronized Object barCode(Call c) {
        c.requireOperator();
        JsonObject d = c.store.data("stock");
        for (JsonElement e : d.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("barCode") && p.get("barCode").getAsString().equals(c.param("barCode"))) {
                String id = p.get("categoryId").getAsString();
                JsonElement q = d.has("quantities") ? d.getAsJsonObject("quantities").get(id) : null;
                if (q == null || q.getAsInt() <= 0) {
                    return Reply.fail(403, "缺货");
                }
                JsonElement shelf = d.has("shelf") ? d.getAsJsonObject("shelf").get(id) : null;
                if (shelf == null || !"1".equals(shelf.getAsString())) {
                    return Reply.fail(404, "未上架");
                }
                JsonObject data = new JsonObject();
                data.addProperty("url", "/businessHsh/weiShopSelect/prodDetail.jsps?categoryId=" + id); // its page, served by WebPaths
                return data;
            }
        }
        return Reply.fail(400, "无此商品");
    }

    /** The group discounts of the clerk's region. */
    static Object groupDiscounts(Call c) {
        String region = c.requireOperator().get("region").getAsString();
        JsonArray list = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("groupDiscounts")) {
            if (e.getAsJsonObject().get("region").getAsString().equals(region)) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("url", c.url(d.get("url").getAsString()));
                if (!d.get("qrcode").getAsString().isEmpty()) { // the poster holds the discount's page
                    d.addProperty("qrcode", SubStorePaths.qrPng(d.get("url").getAsString()));
                }
                list.add(d);
            }
        }
        JsonObject resp = new JsonObject();
        resp.add("qrygrpExcluDiscountInfoList", list);
        JsonObject data = new JsonObject();
        data.add("qrygrpExcluDiscountResp", resp);
        return data;
    }

    /** A group discount's solution page (solutionid): the group and the solution it offers. */
    static Object groupDiscountPage(Call c) {
        for (JsonElement e : data(c).getAsJsonArray("groupDiscounts")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("solutionid").getAsString().equals(c.param("solutionid"))) {
                return WebPaths.plainPage(c, d.get("groupname").getAsString() + d.get("solutionname").getAsString());
            }
        }
        return WebPaths.plainPage(c, "集团优惠方案不存在");
    }

    /** storeid: the store's own page (我的门店), named by the store. */
    static Object storePage(Call c) {
        for (JsonElement e : data(c).getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("storeid").getAsString().equals(c.param("storeid"))) {
                return WebPaths.plainPage(c, e.getAsJsonObject().get("storename").getAsString());
            }
        }
        for (JsonElement e : c.store.data("substore").getAsJsonArray("subStores")) {
            if (e.getAsJsonObject().get("subStoreId").getAsString().equals(c.param("storeid"))) {
                return WebPaths.plainPage(c, e.getAsJsonObject().get("subStoreName").getAsString());
            }
        }
        return WebPaths.plainPage(c, "店铺不存在");
    }

    /** mobile: the business the customer has in force. */
    static Object handled(Call c) {
        c.requireOperator();
        JsonElement list = data(c).getAsJsonObject("handledBusiness").get(c.require("mobile", "请输入手机号码"));
        JsonObject data = new JsonObject();
        data.add("commlist", list == null ? new JsonArray() : list.deepCopy());
        return data;
    }

    /** The store's O2O businesses (busiType 1 phones, 2 accessories, 3 repair, 4 number cards), joined or not. */
    static synchronized Object o2oBusiness(Call c) {
        JsonObject data = new JsonObject();
        data.add("mciSaO2oconfigList", data(c).getAsJsonObject("o2oBusiness").get(store(c).get("storeid").getAsString()).deepCopy());
        return data;
    }

    /** mciSaO2oconfigListJson: [{join, busiType}]: each business joined (1) or left (0). */
    static synchronized Object o2oBusinessSubmit(Call c) {
        JsonArray mine = data(c).getAsJsonObject("o2oBusiness").getAsJsonArray(store(c).get("storeid").getAsString());
        for (JsonElement e : com.google.gson.JsonParser.parseString(c.require("mciSaO2oconfigListJson", "请选择业务")).getAsJsonArray()) {
            for (JsonElement m : mine) {
                if (m.getAsJsonObject().get("busiType").getAsInt() == e.getAsJsonObject().get("busiType").getAsInt()) {
                    m.getAsJsonObject().addProperty("join", e.getAsJsonObject().get("join").getAsInt());
                }
            }
        }
        return new JsonObject();
    }

    /** The store's hot phone models. */
    static synchronized Object hotConfigs(Call c) {
        JsonElement list = data(c).getAsJsonObject("hotConfigs").get(store(c).get("storeid").getAsString());
        JsonObject data = new JsonObject();
        data.add("mciPcHotConfigList", list == null ? new JsonArray() : list.deepCopy());
        return data;
    }

    /** The sales guide of a number: is its customer registered under a real name (the opened numbers' customers). */
    static Object guideRealName(Call c) {
        c.requireOperator();
        JsonObject cust = OpenCardPaths.customer(c, c.require("mobile", "请输入手机号码"));
        JsonObject out = new JsonObject();
        out.addProperty("isRealName", cust.get("realName").getAsBoolean() ? 1 : 0);
        return out;
    }

    /** These fields of the number's stored guide (campaigns, vice-number membership, broadband, status). */
    static synchronized Object guide(Call c, String key, String... fields) {
        c.requireOperator();
        JsonObject g = data(c).getAsJsonObject("guides").getAsJsonObject(c.require(key, "请输入手机号码"));
        if (g == null) {
            return Reply.fail(1, "暂无该号码的数据");
        }
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, g.get(f).deepCopy());
        }
        return out;
    }

    /** The clerk's order of a campaign's product for the number, kept. */
    static synchronized Object guideFeedback(Call c) {
        c.requireOperator();
        JsonObject f = new JsonObject();
        for (String k : new String[] {"subactCode", "targetCode", "productCode", "mobileno", "tpID", "region"}) {
            f.addProperty(k, c.param(k));
        }
        data(c).getAsJsonArray("feedback").add(f);
        return null;
    }

    /** The stored target numbers of a customer's number, those of the chosen kind, carrier and home city, a page of them. */
    static synchronized Object expandTargets(Call c) {
        c.requireOperator();
        JsonArray all = data(c).getAsJsonObject("expandTargets").getAsJsonArray(c.require("tarnum", "请输入正确的电话号码"));
        JsonArray found = new JsonArray();
        JsonObject codes = data(c).getAsJsonObject("expandCodes");
        for (JsonElement e : all == null ? new JsonArray() : all) {
            JsonObject t = e.getAsJsonObject();
            boolean match = true;
            for (String key : new String[] {"tarnumtype", "carrier", "hlocation"}) { // the app sends codes; rows keep names
                JsonElement code = codes.getAsJsonObject(key).get(t.get(key).getAsString());
                match &= c.param(key).isEmpty() || code != null && c.param(key).equals(code.getAsString());
            }
            if (match) {
                found.add(t.deepCopy());
            }
        }
        return expandPage(c, found);
    }

    /** The clerk's stored expansion records, of the number typed (if any) within the dates (yyyyMMdd, either may be empty). */
    static synchronized Object expandRecords(Call c) {
        String clerk = c.requireOperator().get("operid").getAsString();
        JsonArray found = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("expandRecords")) {
            JsonObject r = e.getAsJsonObject();
            String day = r.get("opertime").getAsString().substring(0, 10).replace("-", "");
            if (clerk.equals(r.get("operator").getAsString()) && matches(c, r, "tarnum")
                    && (c.param("starDate").isEmpty() || day.compareTo(c.param("starDate")) >= 0)
                    && (c.param("endDate").isEmpty() || day.compareTo(c.param("endDate")) <= 0)) {
                found.add(r.deepCopy());
            }
        }
        return expandPage(c, found);
    }

    /** A target number (tarnum) won as the new number newcmccnum: kept as the clerk's expansion record. */
    static synchronized Object associate(Call c) {
        String clerk = c.requireOperator().get("operid").getAsString();
        String tarnum = c.require("tarnum", "目标号码为空");
        for (java.util.Map.Entry<String, JsonElement> list : data(c).getAsJsonObject("expandTargets").entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (tarnum.equals(e.getAsJsonObject().get("tarnum").getAsString())) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    r.addProperty("operator", clerk);
                    r.addProperty("newcmccnum", c.require("newcmccnum", "新号码为空"));
                    r.addProperty("opertime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    data(c).getAsJsonArray("expandRecords").add(r);
                    Reply ok = Reply.ok(null);
                    ok.retmsg = "关联成功";
                    return ok;
                }
            }
        }
        return Reply.fail(1, "目标号码不存在");
    }

    private static boolean matches(Call c, JsonObject o, String key) {
        return c.param(key).isEmpty() || c.param(key).equals(o.get(key).getAsString());
    }

    private static JsonObject expandPage(Call c, JsonArray found) {
        int size = c.param("pageSize").matches("\\d+") ? Integer.parseInt(c.param("pageSize")) : 10;
        int page = c.param("currentPage").matches("\\d+") ? Integer.parseInt(c.param("currentPage")) : 1;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < found.size() && rows.size() < size; i++) {
            rows.add(found.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("tarnuminfo", rows);
        JsonObject out = new JsonObject();
        out.add("tarnuminfolist", list);
        return out;
    }

    /** The stored data-plan usage of a customer's number (its totals, plans and data kinds). */
    static synchronized Object flows(Call c) {
        c.requireOperator();
        JsonObject f = data(c).getAsJsonObject("flows").getAsJsonObject(c.require("mobile", "请输入手机号码"));
        if (f == null) {
            return Reply.fail(1, "查询不到客户相关的流量业务！");
        }
        JsonObject out = f.deepCopy();
        // Every block the tabs read: one the customer has none of answers zero amounts and no products.
        for (String block : new String[]{"xianshiinfo", "dingXiangInfo", "weizhiinfo", "otherprod"}) {
            if (!out.has(block)) {
                JsonObject b = new JsonObject();
                for (String k : new String[]{"prodtotal", "useable", "used", "monthprodtotal", "percent", "xianshiave"}) {
                    b.addProperty(k, "0");
                }
                b.addProperty("update", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
                JsonObject prods = new JsonObject();
                prods.add("prodinfo", new JsonArray());
                b.add("prodinfolist", prods);
                out.add(block, b);
            }
        }
        return out;
    }

    /** The numbers registered under an ID card (the opened numbers' customers, all of this province). */
    static synchronized Object certNumbers(Call c) {
        c.requireOperator();
        String cert = c.require("certid", "证件号码为空");
        JsonArray in = new JsonArray();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.store.data("opencard").getAsJsonObject("customers").entrySet()) {
            JsonObject cust = e.getValue().getAsJsonObject();
            if (cust.has("certId") && cert.equals(cust.get("certId").getAsString())) {
                JsonObject m = new JsonObject();
                m.addProperty("noname", e.getKey());
                m.addProperty("novalue", e.getKey());
                in.add(m);
                out.add("certName", cust.get("name"));
            }
        }
        if (in.size() == 0) {
            return Reply.fail(1, "该证件下没有登记号码");
        }
        out.addProperty("certId", cert);
        out.add("listInGd", in);
        out.add("listOutOfGd", new JsonArray());
        return out;
    }
}
