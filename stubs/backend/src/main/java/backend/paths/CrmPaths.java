/*
 * Wires request paths to static handlers that act on the store's "crm" JsonObject for customers
 * and groups, terminal orders and delivery addresses, phone sales, IMEI and VoLTE records,
 * real-name work orders, and stopping or starting a number. Most handlers reach that object
 * through data(), which refuses the call with a login-timeout reply unless it has an operator or a
 * known operatorToken. Lists, maps and counters inside it are created on first use and changed in
 * place, and most handlers that change them are static synchronized, so they share the class lock
 * with next(). A handler answers by returning null, a Reply or a JsonObject, or by throwing
 * Reply.Refused. buyPhoneStep instead picks its step from the method param and wraps the result or
 * refusal in its own resultCode/errorMsg JSON. Its checkOrder step stores a "checked" order;
 * commitOrder stamps that order's stock IMEI with an order number and, for a contract, adds the
 * product fee to the customer's balance.
 */
package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The crm module: the clerk's customers and their groups (/client/clientManage/*), terminal
 * ordering with delivery addresses (/orderGoods/*, /qdcode/getQdcodePay.jsps). Seed data:
 * resources/backend/crm.json (brands, terminals); what the clerk adds is kept in it.
 */
public final class CrmPaths {

    public static void register(Routes r) {
        String c = "/client/clientManage/";
        r.on(c + "clientList.jsps", CrmPaths::clientList)
                .on(c + "newClient.jsps", CrmPaths::newClient)
                .on(c + "getClient.jsps", CrmPaths::getClient)
                .on(c + "singleModifyClient.jsps", CrmPaths::modifyClient)
                .on(c + "deleteClient.jsps", CrmPaths::deleteClient)
                .on(c + "getGroupAndCount.jsps", CrmPaths::groups)
                .on(c + "getGroupMemberList.jsps", CrmPaths::groupMembers)
                .on(c + "getClientsNotInGroup.jsps", CrmPaths::notInGroup)
                .on(c + "newGroup.jsps", CrmPaths::newGroup)
                .on(c + "reNameGroup.jsps", CrmPaths::renameGroup)
                .on(c + "deleteGroup.jsps", CrmPaths::deleteGroups)
                .on(c + "newGroupMember.jsps", CrmPaths::addMembers)
                .on(c + "deleteGroupMember.jsps", CrmPaths::removeMembers);
        String o = "/orderGoods/";
        r.on(o + "getBrandList.jsps", x -> list("brandList", data(x).get("brands")))
                .on(o + "getModelRelatedInforList.jsps", CrmPaths::terminals)
                .on(o + "getTerminalDetail.jsps", CrmPaths::terminalDetail)
                .on(o + "orderGoodsSubmit.jsps", CrmPaths::submitOrder)
                .on(o + "getOrderGoodsList.jsps", CrmPaths::orders)
                .on(o + "getOrderGoodsAddressList.jsps", x -> list("listOrderAddressInfor", addresses(x)))
                .on(o + "addOrderGoodsAddress.jsps", CrmPaths::saveAddress)
                .on(o + "updateOrderGoodsAddress.jsps", CrmPaths::saveAddress)
                .on(o + "deleteOrderGoodsAddress.jsps", CrmPaths::deleteAddress)
                .on("/qdcode/getQdcodePay.jsps", CrmPaths::payCode);
        String b = "/appserver/buyPhone/";
        r.on(b + "queryBrand.jsps", x -> result(list("brandList", data(x).get("brands"))))
                .on(b + "queryPhone.jsps", CrmPaths::buyPhones)
                .on(b + "queryPhoneDetail.jsps", CrmPaths::buyPhoneDetail)
                .on(b + "queryPhoneColor.jsps", CrmPaths::buyPhoneColors);
        r.on("/order/mobileOrder/getProdList.jsps", CrmPaths::packages);
        r.on("/appserver/mciMmRecord/saveMciMmRcordList.jsps", CrmPaths::saveImeis)
                .on("/appserver/mciMmRecord/queryRecordByMciMmRecord.jsps", CrmPaths::imeiRecords);
        String z = "/enterprise/politicalEnterprise/";
        r.on(z + "realNamePreRecord.jsps", CrmPaths::preRecord)
                .on(z + "preRecordRealNameQuery.jsps", CrmPaths::workOrders)
                .on(z + "realNameCheck.jsps", CrmPaths::checkWorkOrder);
        String v = "/volte/generalizeRegister/";
        r.on(v + "queryBranch.jsps", CrmPaths::branch)
                .on(v + "saveMciMmRegister.jsps", CrmPaths::volteRegister)
                .on(v + "queryRegisterList.jsps", CrmPaths::volteRecords);
        r.on(b + "terminalOrder.jsps", CrmPaths::buyPhoneStep);
        r.on("/appserver/business2/stopOpenMobile.jsps", CrmPaths::stopOpen);
    }

    /** The crm data of the logged-in clerk's store (its operator entry's accountId). */
    static JsonObject data(Call c) {
        JsonObject op = c.operator();
        if (op == null && !c.param("operatorToken").isEmpty()) {
            op = c.store.tokens.get(c.param("operatorToken"));
        }
        if (op == null) {
            throw new Reply.Refused(Reply.needAuth(1, "登录超时，请重新登录！"));
        }
        return c.store.data("crm");
    }

    static JsonObject list(String key, JsonElement items) {
        JsonObject out = new JsonObject();
        out.add(key, items);
        return out;
    }

    /** A number param, or the given one when it was not sent. */
    static int number(Call c, String name, int absent) {
        return c.param(name).isEmpty() ? absent : Integer.parseInt(c.param(name));
    }

    /** The page of a list that the named params ask for: its size (else the given one) and page, from 1. */
    static JsonArray pageOf(Call c, JsonArray all, String sizeParam, int size, String pageParam) {
        size = number(c, sizeParam, size);
        int page = number(c, pageParam, 1);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Every value a repeated param was sent with (the server keeps them under name[]). */
    static List<String> values(Call c, String name) {
        String all = c.params.get(name + "[]");
        if (all != null) {
            return Arrays.asList(all.split("\n"));
        }
        return c.params.containsKey(name) ? Arrays.asList(c.param(name)) : new ArrayList<>();
    }

    static synchronized int next(JsonObject d, String counter) {
        int n = d.has(counter) ? d.get(counter).getAsInt() + 1 : 1;
        d.addProperty(counter, n);
        return n;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The inner result flag and code the buy-phone beans read beside the envelope's. */
    static JsonObject result(JsonObject o) {
        o.addProperty("result", true);
        o.addProperty("retCode", "0");
        o.addProperty("retMsg", "");
        return o;
    }

    // ---- customers and groups

    static JsonArray clients(Call c) {
        JsonObject d = data(c);
        if (!d.has("clients")) {
            d.add("clients", new JsonArray());
        }
        return d.getAsJsonArray("clients");
    }

    static JsonObject groupMap(Call c) {
        JsonObject d = data(c);
        if (!d.has("groups")) {
            d.add("groups", new JsonObject());
        }
        return d.getAsJsonObject("groups");
    }

    static JsonObject client(Call c, String id) {
        for (JsonElement e : clients(c)) {
            if (str(e.getAsJsonObject(), "clientid").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Refused(Reply.fail(1, "客户不存在"));
    }

    static boolean matches(JsonObject client, String key) {
        return key.isEmpty() || str(client, "name").contains(key) || str(client, "number").contains(key);
    }

    static synchronized Object clientList(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : clients(c)) {
            if (matches(e.getAsJsonObject(), c.param("key"))) {
                out.add(e);
            }
        }
        return list("clientList", out);
    }

    static synchronized Object newClient(Call c) {
        String name = c.require("name", "客户姓名不能为空");
        String number = c.require("number", "手机号码不能为空");
        if (!number.matches("1\\d{10}")) {
            return Reply.fail(1, "手机号码格式不正确");
        }
        for (JsonElement e : clients(c)) {
            if (str(e.getAsJsonObject(), "number").equals(number)) {
                return Reply.fail(1, "该号码的客户已存在");
            }
        }
        JsonObject client = new JsonObject();
        client.addProperty("clientid", next(data(c), "clientSeq"));
        client.addProperty("name", name);
        client.addProperty("number", number);
        if (!c.param("sex").equals("-1")) { // -1: no sex chosen, stored as no value (the app shows 未填写)
            client.addProperty("sex", c.param("sex").isEmpty() ? 0 : Integer.parseInt(c.param("sex")));
        }
        client.addProperty("comment", c.param("comment"));
        for (String f : new String[]{"isaccepre", "ismobpre", "isphopre"}) {
            client.addProperty(f, c.param(f).isEmpty() ? 0 : Integer.parseInt(c.param(f)));
        }
        client.addProperty("storeid", 1);
        client.addProperty("entityState", "1");
        client.addProperty("picture", "");
        clients(c).add(client);
        for (String g : values(c, "groupname")) {
            if (!g.isEmpty()) {
                member(c, g, client.get("clientid").getAsString(), true);
            }
        }
        return null;
    }

    static List<String> groupsOf(Call c, String id) {
        List<String> out = new ArrayList<>();
        for (String g : groupMap(c).keySet()) {
            for (JsonElement m : groupMap(c).getAsJsonArray(g)) {
                if (m.getAsString().equals(id)) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    static synchronized Object getClient(Call c) {
        JsonObject client = client(c, c.require("clientid", "客户编号不能为空")).deepCopy();
        JsonArray groups = new JsonArray();
        groupsOf(c, c.param("clientid")).forEach(groups::add);
        client.add("group", groups);
        JsonObject out = list("client", client);
        out.add("group", groups);
        return out;
    }

    /** One field of one client; the group field carries the groups in the query (groupname=...). */
    static synchronized Object modifyClient(Call c) {
        JsonObject client = client(c, c.require("clientid", "客户编号不能为空"));
        String field = c.require("field", "修改项不能为空");
        if (field.equalsIgnoreCase("groupname")) {
            String id = client.get("clientid").getAsString();
            for (String g : groupsOf(c, id)) {
                member(c, g, id, false);
            }
            for (String g : values(c, "groupname")) {
                if (!g.isEmpty()) {
                    member(c, g, id, true);
                }
            }
            return null;
        }
        String value = c.param(field);
        if (field.equals("name") && value.isEmpty()) {
            return Reply.fail(1, "客户姓名不能为空");
        }
        if (field.equals("number") && !value.matches("1\\d{10}")) {
            return Reply.fail(1, "手机号码格式不正确");
        }
        if (client.has(field) && client.get(field).getAsJsonPrimitive().isNumber()) {
            client.addProperty(field, value.isEmpty() ? 0 : Integer.parseInt(value));
        } else {
            client.addProperty(field, value);
        }
        return null;
    }

    /** clientids: one id, or several joined by commas, as the app sends them. */
    static synchronized Object deleteClient(Call c) {
        for (String id : c.require("clientids", "客户编号不能为空").split(",")) {
            JsonObject client = client(c, id.trim());
            for (String g : groupsOf(c, id.trim())) {
                member(c, g, id.trim(), false);
            }
            clients(c).remove(client);
        }
        return null;
    }

    static void member(Call c, String group, String id, boolean in) {
        JsonObject groups = groupMap(c);
        if (!groups.has(group)) {
            groups.add(group, new JsonArray());
        }
        JsonArray members = groups.getAsJsonArray(group);
        for (int i = members.size() - 1; i >= 0; i--) {
            if (members.get(i).getAsString().equals(id)) {
                members.remove(i);
            }
        }
        if (in) {
            members.add(id);
        }
    }

    static synchronized Object groups(Call c) {
        JsonArray out = new JsonArray();
        for (String g : groupMap(c).keySet()) {
            if (g.contains(c.param("keyword"))) {
                JsonObject o = new JsonObject();
                o.addProperty("GROUPNAME", g);
                o.addProperty("COUNT", String.valueOf(groupMap(c).getAsJsonArray(g).size()));
                out.add(o);
            }
        }
        return list("group", out);
    }

    static JsonArray group(Call c, String name) {
        JsonElement g = groupMap(c).get(name);
        if (g == null) {
            throw new Reply.Refused(Reply.fail(1, "分组不存在"));
        }
        return g.getAsJsonArray();
    }

    static synchronized Object groupMembers(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement id : group(c, c.require("groupname", "分组名称不能为空"))) {
            out.add(client(c, id.getAsString()));
        }
        return list("clientInfos", out);
    }

    static synchronized Object notInGroup(Call c) {
        List<String> in = new ArrayList<>();
        group(c, c.require("groupname", "分组名称不能为空")).forEach(e -> in.add(e.getAsString()));
        JsonArray out = new JsonArray();
        for (JsonElement e : clients(c)) {
            if (!in.contains(str(e.getAsJsonObject(), "clientid")) && matches(e.getAsJsonObject(), c.param("keyword"))) {
                out.add(e);
            }
        }
        return list("clientInfos", out);
    }

    static synchronized Object newGroup(Call c) {
        String name = c.require("groupname", "分组名称不能为空");
        if (groupMap(c).has(name)) {
            return Reply.fail(-1, "分组已存在"); // the group screen reports retcode -1 (分组创建失败)
        }
        groupMap(c).add(name, new JsonArray());
        return null;
    }

    static synchronized Object renameGroup(Call c) {
        JsonArray members = group(c, c.require("groupname", "分组名称不能为空"));
        String to = c.require("newName", "新分组名称不能为空");
        if (groupMap(c).has(to)) {
            return Reply.fail(-1, "分组已存在");
        }
        groupMap(c).remove(c.param("groupname"));
        groupMap(c).add(to, members);
        return groups(c);
    }

    static synchronized Object deleteGroups(Call c) {
        for (String g : values(c, "groupNames")) {
            groupMap(c).remove(g);
        }
        return groups(c);
    }

    static synchronized Object addMembers(Call c) {
        String g = c.require("groupname", "分组名称不能为空");
        group(c, g);
        for (String id : values(c, "clientids")) {
            member(c, g, client(c, id).get("clientid").getAsString(), true);
        }
        return null;
    }

    static synchronized Object removeMembers(Call c) {
        String g = c.require("groupname", "分组名称不能为空");
        group(c, g);
        for (String id : values(c, "clientids")) {
            member(c, g, id, false);
        }
        return null;
    }

    // ---- terminal ordering

    static JsonObject terminal(Call c, String phoneId) {
        for (JsonElement e : data(c).getAsJsonArray("terminals")) {
            if (str(e.getAsJsonObject(), "phoneId").equals(phoneId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Object terminals(Call c) {
        String key = c.param("searchkeyword"), brand = c.param("brandId");
        JsonArray all = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("terminals")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "phoneName").contains(key) && (brand.isEmpty() || str(t, "brandId").equals(brand))) {
                JsonObject item = new JsonObject();
                for (String f : new String[]{"brandId", "phoneId", "phoneName", "phoneSystem", "phoneUrl", "price", "minprice", "maxprice", "prodid", "colorInfoList"}) {
                    item.add(f, t.get(f));
                }
                all.add(item);
            }
        }
        JsonArray out = pageOf(c, all, "pagesize", 20, "curpage");
        JsonObject r = new JsonObject();
        r.addProperty("curpage", number(c, "curpage", 1));
        r.addProperty("result", true);
        r.addProperty("retCode", "0");
        r.addProperty("retMsg", "");
        r.addProperty("totalrecords", all.size());
        r.add("inventoryInfoList", out);
        return list("queryInventoryResponse", r);
    }

    static Object terminalDetail(Call c) {
        JsonObject t = terminal(c, c.require("phoneId", "请选择机型"));
        if (t == null) {
            return Reply.fail(1, "机型不存在");
        }
        JsonObject d = t.getAsJsonObject("detail").deepCopy();
        d.add("brandId", t.get("brandId"));
        d.add("phoneId", t.get("phoneId"));
        d.add("name", t.get("phoneName"));
        d.add("picurl", t.get("phoneUrl"));
        d.add("price", t.get("price"));
        d.add("minprice", t.get("minprice"));
        d.add("maxprice", t.get("maxprice"));
        d.addProperty("result", true);
        d.addProperty("retCode", "0");
        return list("terminalDetail", d);
    }

    // ---- buying a phone: the terminals in stock, contract ones apart

    static Object buyPhones(Call c) {
        JsonArray contract = new JsonArray(), bare = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("terminals")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            boolean isContract = t.has("contract") && t.get("contract").getAsBoolean();
            t.remove("detail");
            t.remove("contract");
            (isContract ? contract : bare).add(t);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalrecords", contract.size() + bare.size());
        out.add("ContractPhone", page(contract));
        out.add("barePhone", page(bare));
        return result(out);
    }

    static JsonObject page(JsonArray items) {
        JsonObject p = list("inventoryInfoList", items);
        p.addProperty("curpage", 1);
        return p;
    }

    static JsonObject buyPhone(Call c) {
        JsonObject t = terminal(c, c.require("phoneId", "请选择机型"));
        if (t == null) {
            throw new Reply.Refused(Reply.fail(1, "机型不存在"));
        }
        return t;
    }

    static Object buyPhoneDetail(Call c) {
        buyPhone(c);
        JsonObject d = ((JsonObject) terminalDetail(c)).getAsJsonObject("terminalDetail");
        d.remove("result");
        d.remove("retCode");
        return result(d);
    }

    static Object buyPhoneColors(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : buyPhone(c).getAsJsonArray("colorInfoList")) {
            if (e.getAsJsonObject().get("balance").getAsInt() > 0) {
                out.add(e);
            }
        }
        return result(list("colorInfoList", out));
    }

    // ---- grid packages: the packages on sale whose name holds the keyword, with the clerk's number

    static Object packages(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("packages")) {
            if (str(e.getAsJsonObject(), "commodityName").contains(c.param("keyword"))) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("specurl", c.url(str(p, "specurl")));
                out.add(p);
            }
        }
        JsonObject r = list("prodList", out);
        r.addProperty("jNumber", str(c.operator(), "operid"));
        return r;
    }

    // ---- sales records: IMEIs the clerk registers (joined by "_"), listed by day

    static String account(Call c) {
        JsonObject op = c.operator() != null ? c.operator() : c.store.tokens.get(c.param("operatorToken"));
        return c.param("accountId").isEmpty() ? str(op, "operid") : c.param("accountId");
    }

    /** Each new 15-digit IMEI is registered once; refused when none of the batch could be. */
    static synchronized Object saveImeis(Call c) {
        data(c);
        String list = c.require("imeiList", "请至少输入或扫描一个IMEI码！");
        int ok = 0, failed = 0;
        String reason = "";
        for (String imei : list.split("_")) {
            boolean known = false;
            for (JsonElement e : records(c, "imeis")) {
                known |= str(e.getAsJsonObject(), "imei").equals(imei);
            }
            if (!imei.matches("\\d{15}") || known) {
                failed++;
                reason = "IMEI[" + imei + "]" + (known ? "已登记" : "有误");
                continue;
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("busioid", "MR" + (100000 + next(data(c), "imeiSeq")));
            rec.addProperty("imei", imei);
            rec.addProperty("oprcode", account(c));
            rec.addProperty("wayid", str(c.operator() != null ? c.operator() : c.store.tokens.get(c.param("operatorToken")), "wayid"));
            rec.addProperty("servnumber", c.param("servnumber"));
            rec.addProperty("recdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            records(c, "imeis").add(rec);
            ok++;
        }
        if (ok == 0) {
            return Reply.fail(1, reason);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totleAmount", ok + failed);
        out.addProperty("sucAmount", ok);
        out.addProperty("failAmount", failed);
        return out;
    }

    static synchronized Object imeiRecords(Call c) {
        data(c);
        return recordPage(c, clerkRecords(c, "imeis", account(c)), "pageNum");
    }

    /** The records a clerk made between timeStart and timeEnd (days, either may be empty). */
    static JsonArray clerkRecords(Call c, String name, String clerk) {
        String from = c.param("timeStart"), to = c.param("timeEnd");
        JsonArray all = new JsonArray();
        for (JsonElement e : records(c, name)) {
            String day = str(e.getAsJsonObject(), "recdate").substring(0, 10);
            if (str(e.getAsJsonObject(), "oprcode").equals(clerk)
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                all.add(e);
            }
        }
        return all;
    }

    /** The currentPage of records (6 a page unless the named param asks) with their totals. */
    static JsonObject recordPage(Call c, JsonArray all, String sizeParam) {
        int size = number(c, sizeParam, 6);
        JsonObject r = list("recordList", pageOf(c, all, sizeParam, 6, "currentPage"));
        r.addProperty("totalRecords", all.size());
        r.addProperty("totalPages", (all.size() + size - 1) / size);
        return r;
    }

    // ---- government/enterprise real-name work orders (one JSON param, realnamejson)

    static JsonObject realNameJson(Call c) {
        data(c);
        return JsonParser.parseString(c.require("realnamejson", "工单信息不能为空")).getAsJsonObject();
    }

    static JsonObject workOrder(Call c, String seqid) {
        for (JsonElement e : records(c, "workOrders")) {
            if (str(e.getAsJsonObject(), "seqid").equals(seqid)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Refused(Reply.fail(1, "工单不存在"));
    }

    /**
     * A new work order (opertype 1) or the people of one (2): the company, and each person with
     * both the card read and the face photo (result 1, to be checked). The code is the role whose
     * faces came, as the tip's check goes on from it: 1 both (the user's check, then the
     * agent's), 2 the agent (delegate), 3 the user (duty) alone; 0 none.
     */
    static synchronized Object preRecord(Call c) {
        JsonObject in = realNameJson(c);
        JsonObject order;
        if ("2".equals(str(in, "opertype"))) {
            order = workOrder(c, str(in, "seqid"));
        } else {
            for (String f : new String[]{"workname", "custname", "custcerttype", "custcertid", "custaddress"}) {
                if (str(in, f).isEmpty()) {
                    return Reply.fail(1, "单位信息不完整");
                }
            }
            order = new JsonObject();
            order.addProperty("seqid", "ZQ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (1000 + next(data(c), "workSeq")));
            order.addProperty("created", new SimpleDateFormat("yyyyMMdd").format(new Date()));
            order.addProperty("state", "0");
            records(c, "workOrders").add(order);
        }
        for (String p : new String[]{"delegate", "duty"}) {
            String face = str(in, p.equals("duty") ? "dutyuserfaceid" : "delegatefaceid");
            String id = str(in, p.equals("duty") ? "dutycertid" : "delegateid");
            if (!id.isEmpty() && face.isEmpty()) {
                return Reply.fail(1, "请先完成人像比对");
            }
        }
        for (java.util.Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getValue().isJsonNull() && !e.getKey().equals("opertype") && !e.getKey().equals("seqid")) {
                order.add(e.getKey(), e.getValue());
            }
        }
        order.addProperty("customerinfostatus", "0");
        boolean delegate = !str(in, "delegatefaceid").isEmpty(), duty = !str(in, "dutyuserfaceid").isEmpty();
        if (delegate) {
            order.addProperty("delegatecheckresult", "1");
        }
        if (duty) {
            order.addProperty("dutycheckresult", "1");
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", duty ? (delegate ? 1 : 3) : (delegate ? 2 : 0));
        out.addProperty("seqid", str(order, "seqid"));
        Reply r = Reply.ok(out);
        r.retmsg = "预采集工单已提交，流水号" + str(order, "seqid");
        return r;
    }

    static synchronized Object workOrders(Call c) {
        JsonObject q = realNameJson(c);
        JsonArray out = new JsonArray();
        for (JsonElement e : records(c, "workOrders")) {
            JsonObject o = e.getAsJsonObject();
            String day = str(o, "created");
            if ((str(q, "seqid").isEmpty() || str(q, "seqid").equals(str(o, "seqid")))
                    && str(o, "workname").contains(str(q, "workname"))
                    && (str(q, "begintime").isEmpty() || day.compareTo(str(q, "begintime")) >= 0)
                    && (str(q, "endtime").isEmpty() || day.compareTo(str(q, "endtime")) <= 0)) {
                out.add(o);
            }
        }
        return list("workinfolist", list("workinfo", out));
    }

    /**
     * The face check of a work order's person (chkfacetype): that person's photos (their serial on
     * the order) against the card on the order, result 4 when they were taken for it, else 5. The
     * order is finished (state 1) once every person on it has matched.
     */
    static synchronized Object checkWorkOrder(Call c) {
        JsonObject q = realNameJson(c);
        JsonObject o = workOrder(c, str(q, "seqid"));
        boolean duty = "DutyuserFace".equals(str(q, "chkfacetype"));
        String face = str(o, duty ? "dutyuserfaceid" : "delegatefaceid");
        if (face.isEmpty()) {
            return Reply.fail(1, "人像信息未采集");
        }
        boolean same = str(o, duty ? "dutycertid" : "delegateid").equalsIgnoreCase(OpenCardPaths.PHOTOS.get(face));
        o.addProperty(duty ? "dutycheckresult" : "delegatecheckresult", same ? "4" : "5");
        if (!same) {
            return Reply.fail(1, "人脸对比不一致");
        }
        if ((str(o, "dutycertid").isEmpty() || "4".equals(str(o, "dutycheckresult")))
                && (str(o, "delegateid").isEmpty() || "4".equals(str(o, "delegatecheckresult")))) {
            o.addProperty("state", "1");
        }
        Reply r = Reply.ok(new JsonObject());
        r.retmsg = "人脸对比一致";
        return r;
    }

    // ---- VoLTE sign-up: the number's home city (the operator's customers), the records

    static Object branch(Call c) {
        data(c);
        JsonElement cust = c.store.data("opencard").getAsJsonObject("customers").get(c.require("broadbandAccount", "请输入手机号码"));
        JsonObject out = new JsonObject();
        out.addProperty("retCode", cust == null ? "E001" : "E000");
        out.addProperty("branch", cust == null ? "" : cust.getAsJsonObject().get("region").getAsString());
        return out;
    }

    static synchronized Object volteRegister(Call c) {
        String number = c.require("servnumber", "请输入手机号码");
        String imei = c.param("imei");
        if (!imei.isEmpty() && !imei.matches("\\d{15}")) {
            return Reply.fail(1, "IMEI须为15位数字");
        }
        for (JsonElement e : records(c, "volte")) {
            if (str(e.getAsJsonObject(), "servnumber").equals(number) && str(e.getAsJsonObject(), "imei").equals(imei)) {
                return Reply.fail(1, "该号码已登记");
            }
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("imei", imei);
        rec.addProperty("servnumber", number);
        rec.addProperty("oprcode", c.require("oprcode", "工号不能为空"));
        rec.addProperty("region", c.param("region"));
        rec.addProperty("recdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        records(c, "volte").add(rec);
        return null;
    }

    static synchronized Object volteRecords(Call c) {
        return recordPage(c, clerkRecords(c, "volte", c.param("oprcode")), "pageSize");
    }

    static JsonArray records(Call c, String name) {
        JsonObject d = data(c);
        if (!d.has(name)) {
            d.add(name, new JsonArray());
        }
        return d.getAsJsonArray(name);
    }

    static JsonObject date(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        JsonObject o = new JsonObject();
        o.addProperty("year", cal.get(Calendar.YEAR));
        o.addProperty("month", cal.get(Calendar.MONTH) + 1);
        o.addProperty("day", cal.get(Calendar.DAY_OF_MONTH));
        o.addProperty("hour", cal.get(Calendar.HOUR_OF_DAY));
        o.addProperty("minute", cal.get(Calendar.MINUTE));
        o.addProperty("second", cal.get(Calendar.SECOND));
        o.addProperty("milliTime", millis);
        return o;
    }

    /** One booking per brand of the lines; the terminals and colours must exist. */
    static synchronized Object submitOrder(Call c) {
        JsonArray lines = JsonParser.parseString(c.require("requestOrderListJson", "请先选择商品")).getAsJsonArray();
        if (lines.size() == 0) {
            return Reply.fail(1, "请先选择商品");
        }
        if (c.param("toaddress").isEmpty() || c.param("tolinkman").isEmpty() || c.param("totel").isEmpty()) {
            return Reply.fail(1, "请设置正确的收货地址");
        }
        JsonObject order = new JsonObject();
        String id = "DH" + (100000 + next(data(c), "orderSeq"));
        order.addProperty("orderId", id);
        order.addProperty("payType", c.param("payType"));
        order.addProperty("shipAddress", c.param("toaddress"));
        order.addProperty("receiver", c.param("tolinkman"));
        order.addProperty("receiverNum", c.param("totel"));
        order.addProperty("note", c.param("memo"));
        order.addProperty("state", 0);
        order.addProperty("entityState", "1");
        order.add("recDate", date(System.currentTimeMillis()));
        JsonArray details = new JsonArray();
        JsonArray bookings = new JsonArray();
        long amount = 0;
        int count = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject t = terminal(c, str(l, "phoneId"));
            if (t == null) {
                return Reply.fail(1, "机型不存在: " + str(l, "phoneId"));
            }
            JsonObject d = new JsonObject();
            d.add("brandId", t.get("brandId"));
            d.addProperty("brandName", str(l, "brandName"));
            d.add("phoneId", t.get("phoneId"));
            d.add("phoneName", t.get("phoneName"));
            d.addProperty("phoneColorId", str(l, "colorId"));
            d.addProperty("phoneColorName", str(l, "colorName"));
            d.addProperty("num", l.get("num").getAsInt());
            d.addProperty("price", l.get("prices").getAsInt()); // in cents, as the app sends it and reads it
            d.addProperty("timesOrderId", id);
            d.add("tpicUrl", t.get("phoneUrl"));
            details.add(d);
            amount += (long) l.get("prices").getAsInt() * l.get("num").getAsInt();
            count += l.get("num").getAsInt();
            JsonObject b = new JsonObject();
            b.addProperty("blands", str(l, "brandName"));
            b.addProperty("ordercode", id);
            b.addProperty("result", true);
            b.addProperty("retCode", "0");
            b.addProperty("retMsg", "订购成功");
            b.addProperty("rspcode", "0");
            b.addProperty("rspdesc", "");
            JsonArray types = new JsonArray();
            JsonObject type = new JsonObject();
            type.add("brandid", t.get("brandId"));
            type.add("restypeid", t.get("phoneId"));
            types.add(type);
            b.add("timesPhoneTypeList", types);
            bookings.add(b);
        }
        order.addProperty("ocount", count);
        order.addProperty("orderAmount", String.valueOf(amount)); // in cents, as the app sends it
        order.add("listOrderGoodsDetailForm", details);
        records(c, "orders").add(order);
        return list("bookingApplyforList", bookings);
    }

    static synchronized Object orders(Call c) {
        long from = 0, to = Long.MAX_VALUE;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (!c.param("stateDate").isEmpty()) {
                from = f.parse(c.param("stateDate")).getTime();
            }
            if (!c.param("endDate").isEmpty()) {
                to = f.parse(c.param("endDate")).getTime();
            }
        } catch (java.text.ParseException e) {
            return Reply.fail(1, "日期格式不正确");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : records(c, "orders")) {
            JsonObject o = e.getAsJsonObject();
            long t = o.getAsJsonObject("recDate").get("milliTime").getAsLong();
            boolean brand = c.param("brandName").isEmpty();
            for (JsonElement d : o.getAsJsonArray("listOrderGoodsDetailForm")) {
                brand |= str(d.getAsJsonObject(), "brandName").contains(c.param("brandName"))
                        || str(d.getAsJsonObject(), "phoneName").contains(c.param("brandName"));
            }
            if (t >= from && t <= to && brand) {
                out.add(o);
            }
        }
        return list("orderGoodsFormList", pageOf(c, out, "pageSize", 20, "firstRow")); // firstRow is the page, from 1
    }

    static JsonArray addresses(Call c) {
        return records(c, "addresses");
    }

    static synchronized Object saveAddress(Call c) {
        String receiver = c.require("receiver", "名字不能为空");
        String number = c.require("receiverNum", "手机号码不能为空");
        String address = c.require("shipAddress", "地址不能为空");
        JsonObject a = null;
        if (c.path.endsWith("updateOrderGoodsAddress.jsps")) {
            for (JsonElement e : addresses(c)) {
                if (str(e.getAsJsonObject(), "busioId").equals(c.param("busioId"))) {
                    a = e.getAsJsonObject();
                }
            }
            if (a == null) {
                return Reply.fail(1, "地址不存在");
            }
        } else {
            a = new JsonObject();
            a.addProperty("busioId", next(data(c), "addressSeq"));
            a.addProperty("entityState", "1");
            a.addProperty("state", "1");
            addresses(c).add(a);
        }
        a.addProperty("receiver", receiver);
        a.addProperty("receiverNum", number);
        a.addProperty("shipAddress", address);
        String def = c.param("defaultAddr").isEmpty() ? str(a, "defaultAddr") : c.param("defaultAddr");
        if ("1".equals(def)) {
            for (JsonElement e : addresses(c)) {
                e.getAsJsonObject().addProperty("defaultAddr", "0");
            }
        }
        a.addProperty("defaultAddr", def.isEmpty() ? "0" : def);
        return null;
    }

    static synchronized Object deleteAddress(Call c) {
        JsonArray list = addresses(c);
        for (int i = 0; i < list.size(); i++) {
            if (str(list.get(i).getAsJsonObject(), "busioId").equals(c.param("busioId"))) {
                list.remove(i);
                return null;
            }
        }
        return Reply.fail(1, "地址不存在");
    }

    /** The store's payment code of the type the app sends (0 微信支付, 1 支付宝), an image under the host's /img/. */
    static Object payCode(Call c) {
        String type = c.require("codeType", "请选择收款码类型");
        if (!type.matches("[01]")) {
            return Reply.fail(1, "收款码类型不正确");
        }
        JsonObject q = new JsonObject();
        q.addProperty("codeType", Integer.parseInt(type));
        q.addProperty("codeUrl", "/img/paycode" + type + ".png");
        q.addProperty("entityState", "1");
        q.addProperty("operId", str(c.operator() == null ? new JsonObject() : c.operator(), "operid"));
        q.addProperty("storeId", 1);
        q.add("configTime", date(new Date().getTime()));
        return list("qdcodePay", q);
    }

    // ---- the buy-a-phone steps: the crm module's {"method","param"} requests on one path, answered
    // in that module's envelope (resultCode, errorMsg, data with result/retCode/retMsg); contracts,
    // their products and the IMEIs in stock come from crm.json, the contract customer from the
    // operator's customers; a committed order takes its IMEI out of the stock offered

    static Object buyPhoneStep(Call c) {
        JsonObject out = new JsonObject();
        try {
            JsonObject data;
            switch (c.param("method")) {
                case "queryBalanceIntegral": data = list("balance", customerData(c, customer(c)).get("balance")); break;
                case "queryContract": data = contracts(c); break;
                case "queryContractProduct": data = list("contractProdList", contract(c, c.require("packageId", "请选择合约")).get("products")); break;
                case "queryImeiResource": data = imeis(c); break;
                case "caculateFee": data = new JsonObject(); data.addProperty("totalFee", fee(c, buyPhone(c), c.param("imei"))); break;
                case "checkOrder": data = checkBuyOrder(c); break;
                case "commitOrder": data = commitBuyOrder(c); break;
                default: throw new Reply.Refused(Reply.fail(1, "未知的请求: " + c.param("method")));
            }
            out.addProperty("resultCode", "0");
            out.addProperty("errorMsg", "");
            out.add("data", result(data));
        } catch (Reply.Refused r) {
            out.addProperty("resultCode", "1");
            out.addProperty("errorMsg", r.reply.retmsg);
        }
        return new Reply.Raw(out.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    static int price(JsonObject phone) {
        return (int) Double.parseDouble(str(phone, "price"));
    }

    static JsonObject contract(Call c, String packageId) {
        for (JsonElement e : data(c).getAsJsonArray("contracts")) {
            if (str(e.getAsJsonObject(), "packageId").equals(packageId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Refused(Reply.fail(1, "合约不存在"));
    }

    /** The contract customer's data: the balance that its contracts' prepaid products put in. */
    static JsonObject customerData(Call c, String number) {
        if (!data(c).has("customers")) {
            data(c).add("customers", new JsonObject());
        }
        JsonObject customers = data(c).getAsJsonObject("customers");
        if (!customers.has(number)) {
            customers.add(number, list("balance", new com.google.gson.JsonPrimitive(0)));
        }
        return customers.getAsJsonObject(number);
    }

    /** The contract's customer: a number of the operator's (the one the clerk verified). */
    static String customer(Call c) {
        String number = c.require("servnumber", "请先验证客户号码");
        if (!c.store.data("opencard").getAsJsonObject("customers").has(number)) {
            throw new Reply.Refused(Reply.fail(1, "客户号码[" + number + "]不存在"));
        }
        return number;
    }

    /** The contracts of a contract phone, each at the phone's price less its subsidy. */
    static JsonObject contracts(Call c) {
        JsonObject phone = buyPhone(c);
        customer(c);
        if (!phone.has("contract") || !phone.get("contract").getAsBoolean()) {
            throw new Reply.Refused(Reply.fail(1, "该机型没有合约"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("contracts")) {
            JsonObject k = e.getAsJsonObject(), o = new JsonObject();
            for (String f : new String[]{"packageId", "packageName", "packageCycle", "prodId", "prodName"}) {
                o.add(f, k.get(f));
            }
            o.addProperty("price", String.valueOf(price(phone) - k.get("subsidy").getAsInt()));
            out.add(o);
        }
        return list("contractinfoList", out);
    }

    static JsonArray stock(Call c, JsonObject phone) {
        JsonElement s = data(c).getAsJsonObject("stock").get(str(phone, "phoneId"));
        return s == null ? new JsonArray() : s.getAsJsonArray();
    }

    /** The phone's IMEI in stock and not sold. */
    static JsonObject stockImei(Call c, JsonObject phone, String imei) {
        for (JsonElement e : stock(c, phone)) {
            if (str(e.getAsJsonObject(), "imei").equals(imei) && !e.getAsJsonObject().has("orderNo")) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Refused(Reply.fail(1, imei.isEmpty() ? "请选择串号" : "串号[" + imei + "]不在库存中"));
    }

    static JsonObject imeis(Call c) {
        JsonObject phone = buyPhone(c);
        JsonArray out = new JsonArray();
        for (JsonElement e : stock(c, phone)) {
            JsonObject s = e.getAsJsonObject(), o = s.deepCopy();
            if (s.has("orderNo") || !str(s, "colorId").equals(c.param("colorId"))) {
                continue;
            }
            for (JsonElement color : phone.getAsJsonArray("colorInfoList")) {
                if (str(color.getAsJsonObject(), "id").equals(str(s, "colorId"))) {
                    o.add("colorName", color.getAsJsonObject().get("name"));
                }
            }
            for (String f : new String[]{"phoneId", "phoneName", "brandId"}) {
                o.add(f, phone.get(f));
            }
            o.addProperty("retailPrice", String.valueOf(price(phone)));
            o.addProperty("salePrice", String.valueOf(price(phone)));
            out.add(o);
        }
        return list("imeiInfoList", out);
    }

    /** A bare phone costs its price; a contract one its price less the subsidy, plus its product's fee. */
    static int fee(Call c, JsonObject phone, String imei) {
        stockImei(c, phone, imei);
        if (c.param("packageId").isEmpty()) {
            return price(phone);
        }
        JsonObject k = contract(c, c.param("packageId"));
        return price(phone) - k.get("subsidy").getAsInt() + productFee(k, c.param("productId"));
    }

    /** The fee of the contract's product (prodid); refused when the contract has no such product. */
    static int productFee(JsonObject contract, String productId) {
        for (JsonElement p : contract.getAsJsonArray("products")) {
            if (str(p.getAsJsonObject(), "prodid").equals(productId)) {
                return p.getAsJsonObject().get("fee").getAsInt();
            }
        }
        throw new Reply.Refused(Reply.fail(1, "请选择合约产品"));
    }

    static synchronized JsonObject checkBuyOrder(Call c) {
        JsonObject phone = buyPhone(c), order = new JsonObject();
        order.addProperty("orderseq", "GJ" + (100000 + next(data(c), "buyPhoneSeq")));
        order.addProperty("totalFee", fee(c, phone, c.param("imei")));
        for (String f : new String[]{"phoneId", "colorId", "imei", "packageId", "productId"}) {
            order.addProperty(f, c.param(f));
        }
        order.addProperty("servnumber", c.param("packageId").isEmpty() ? "" : customer(c));
        order.addProperty("state", "checked");
        records(c, "buyPhoneOrders").add(order);
        return list("orderseq", order.get("orderseq"));
    }

    static synchronized JsonObject commitBuyOrder(Call c) {
        String seq = c.require("orderseq", "订单流水号不能为空");
        for (JsonElement e : records(c, "buyPhoneOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "orderseq").equals(seq) && str(order, "state").equals("checked")) {
                JsonObject item = stockImei(c, terminal(c, str(order, "phoneId")), str(order, "imei"));
                String no = "GJD" + seq.substring(2);
                item.addProperty("orderNo", no);
                order.addProperty("orderNo", no);
                if (!str(order, "packageId").isEmpty()) {
                    prepay(c, order);
                }
                order.addProperty("state", "committed");
                JsonObject r = new JsonObject();
                r.addProperty("result", true);
                r.addProperty("retCode", "0");
                r.addProperty("retMsg", "订单提交成功");
                r.addProperty("orderNo", no);
                return list("response", r);
            }
        }
        throw new Reply.Refused(Reply.fail(1, "订单不存在或已提交"));
    }

    /** A contract's prepaid product goes to its customer's balance. */
    static void prepay(Call c, JsonObject order) {
        JsonObject customer = customerData(c, str(order, "servnumber"));
        int fee = productFee(contract(c, str(order, "packageId")), str(order, "productId"));
        customer.addProperty("balance", customer.get("balance").getAsInt() + fee);
    }

    // ---- stopping (operType 1) or opening (2) a customer's number

    static synchronized Object stopOpen(Call c) {
        data(c);
        String number = c.require("phoneNum", "请输入手机号码");
        JsonElement cust = c.store.data("opencard").getAsJsonObject("customers").get(number);
        if (cust == null) {
            return Reply.fail(1, "号码[" + number + "]不存在");
        }
        boolean stop = "1".equals(c.require("operType", "请选择停机或开机"));
        if (stop == (cust.getAsJsonObject().has("stopped") && cust.getAsJsonObject().get("stopped").getAsBoolean())) {
            return Reply.fail(1, "号码[" + number + "]已是" + (stop ? "停机" : "开机") + "状态");
        }
        cust.getAsJsonObject().addProperty("stopped", stop);
        Reply r = Reply.ok(new JsonObject());
        r.retmsg = "号码[" + number + "]" + (stop ? "停机" : "开机") + "成功";
        return r;
    }
}
