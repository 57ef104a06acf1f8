package backend.paths;

import static backend.paths.CrmPaths.str;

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
                .on("/broadband/broadbandAddress/qrySearchAddress.jsps", BroadbandPaths::searchAddress)
                .on("/appserver/kd/checkStandardAddress.jsps", c -> checkAddress(c, c.require("commonStrParam", "地址编码不能为空")))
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
                .on("/appserver/kdIntelbusi/queryMarketingSolutions.jsps", c -> arr("kdStockSolutionList", data(c).getAsJsonArray("smartSolutions")))
                .on("/appserver/kd/queryOrders.jsps", BroadbandPaths::orders)
                .on("/appserver/kd/kdOrderProgress.jsps", BroadbandPaths::progress)
                .on("/appserver/kdStock/kdStockSendSms.jsps", c -> accountSms(c, c.require("mobile", "请输入手机号码")))
                .on("/appserver/kdStock/kdStockValidate.jsps", c -> accountLogin(c, c.param("mobile")))
                .on("/appserver/kdStock/kdStockMarketingList.jsps", BroadbandPaths::tvImsSolutions)
                .on("/appserver/kdStock/kdStockOrderCheck.jsps", BroadbandPaths::tvImsCheck)
                .on("/appserver/kdStock/kdStockOrderSubmit.jsps", BroadbandPaths::tvImsSubmit)
                .on("/kd/kdFamilyIms/imsInstalledCheck.jsps", BroadbandPaths::imsInstalled)
                .on("/kd/kdFamilyIms/orderCheck.jsps", BroadbandPaths::heImsCheck)
                .on("/kd/kdFamilyIms/submitOrder.jsps", BroadbandPaths::heImsSubmit)
                .on("/appserver/kdBiz/queryCoverResource.jsps", BroadbandPaths::coverResource)
                .on("/appserver/kdBiz/checkStandardAddress.jsps", c -> checkAddress(c, c.require("addrcode", "地址编码不能为空")))
                .on("/appserver/kdBiz/checkKdBizCertification.jsps", BroadbandPaths::bizCertification)
                .on("/appserver/kdBiz/qryProparalist.jsps", c -> arr("attrDictList", data(c).getAsJsonArray("industryAttrs")))
                .on("/appserver/kdBiz/queryKdBizSolutions.jsps", BroadbandPaths::bizSolutions)
                .on("/appserver/kdBiz/kdBusiOtherFee.jsps", c -> otherFees(c, c.require("prodid", "请选择套餐")))
                .on("/appserver/kdBiz/queryDiscountPrice.jsps", c -> obj("discountPrice", solution(c, c.require("solutionId", "请选择套餐")).get("discount").getAsString()))
                .on("/appserver/kdBiz/kdBizCheckOrder.jsps", BroadbandPaths::bizCheckOrder)
                .on("/appserver/kdBiz/kdBizSbmitOrder.jsps", BroadbandPaths::bizSubmitOrder)
                .on("/appserver/kdMobileAddTv/getKdTvSms.jsps", c -> accountSms(c, c.require("mobile", "请输入手机号码")))
                .on("/appserver/kdMobileAddTv/tvAuthCheck.jsps", BroadbandPaths::tvLogin)
                .on("/appserver/kdMobileAddTv/queryMarketingSolutions.jsps", BroadbandPaths::tvSolutions)
                .on("/appserver/kdMobileAddTv/kdCheckOrder.jsps", BroadbandPaths::tvCheckOrder)
                .on("/appserver/kdMobileAddTv/kdSbmitOrder.jsps", BroadbandPaths::submitOrder)
                .on("/appserver/kd/getAreaById.jsps", c -> data(c).getAsJsonObject("areas").has(c.param("commonStrParam"))
                        ? arr("areaList", data(c).getAsJsonObject("areas").getAsJsonArray(c.param("commonStrParam"))) : Reply.fail(1, "无下级区域"))
                .on("/appserver/kd/saveCustomerReg.jsps", BroadbandPaths::customerReg)
                .on("/appserver/kdBiz/addedgxaddress.jsps", BroadbandPaths::addAddress)
                .on("/appserver/kdBiz/queryAddrLevelInfo.jsps", BroadbandPaths::addAddress)
                .on("/kd/kdBusiChance/getBusiType.jsps", c -> arr("busiTypeList", data(c).getAsJsonArray("busiTypes")))
                .on("/kd/kdBusiChance/unCoverFiveAddressQuery.jsps", BroadbandPaths::uncovered)
                .on("/kd/kdBusiChance/coveredFourAddressQuery.jsps", BroadbandPaths::uncovered)
                .on("/kd/kdBusiChance/busiChanceSubmit.jsps", BroadbandPaths::busiChance)
                .on("/appserver/kdMobile/sendSms.jsps", c -> accountSms(c, c.require("mobile", "请输入手机号码")))
                .on("/appserver/kdMobile/mobileCheck.jsps", c -> find(data(c).getAsJsonArray("accounts"), "servNumber", c.require("mobile", "请输入手机号码")) == null
                        ? Reply.fail(1, "该号码未开通手机宽带") : null)
                .on("/appserver/kdMobile/verifyCodeCheck.jsps", BroadbandPaths::mobileCode)
                .on("/appserver/kdMobile/kdcomitorder.jsps", BroadbandPaths::mobileRealName)
                .on("/appserver/kdChange/getKdMoveSms.jsps", BroadbandPaths::moveSms)
                .on("/appserver/kdChange/kdLogin.jsps", BroadbandPaths::changeLogin)
                .on("/appserver/kdChange/queryKdInfoAndMoveSolutions.jsps", BroadbandPaths::changeInfo)
                .on("/appserver/kdChange/summitKdSpeedUpOrder.jsps", c -> changeOrder(c, "SPO"))
                .on("/appserver/kdChange/summitKdMoveOrder.jsps", BroadbandPaths::moveOrder)
                .on("/appserver/kdIntelbusi/kdbusiSendSms.jsps", c -> accountSms(c, c.require("servNumber", "请输入宽带账号")))
                .on("/appserver/kdIntelbusi/kdbusiValidate.jsps", c -> wrap("kdInfo", accountLogin(c, c.param("servNumber"))))
                .on("/appserver/kdIntelbusi/kdintelligentCheckOrder.jsps", BroadbandPaths::smartCheck)
                .on("/appserver/kdIntelbusi/kdintelligentSubmitOrder.jsps", BroadbandPaths::submitOrder)
                .on("/kd/kdInfo/queryCityUrl.jsps", BroadbandPaths::cityUrl);
    }

    /** The shopping-guide page of the clerk's city; refused where none is configured. */
    static Object cityUrl(Call c) {
        JsonElement url = data(c).getAsJsonObject("cityUrls").get(str(c.requireOperator(), "region"));
        return url == null ? Reply.fail(1, "该地市未配置导购页面") : obj("url", c.url(url.getAsString()));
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

    /**
     * commonStrParam city, commonStrParam1 district (optional), commonStrParam2 keyword; the
     * supplementary order sends them as cityname, areaname, address.
     */
    static Object coverResource(Call c) {
        String city = c.param("cityname").isEmpty() ? c.require("commonStrParam", "请选择地市") : c.param("cityname");
        String district = c.param("areaname").isEmpty() ? c.param("commonStrParam1") : c.param("areaname");
        String keyword = c.param("address").isEmpty() ? c.param("commonStrParam2") : c.param("address");
        JsonArray rows = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            // The city and district go by code or by the name the clerk picked (part of the address).
            if ((a.get("cityName").getAsString().equals(city) || a.get("address").getAsString().contains(city))
                    && (district.isEmpty() || a.get("districtName").getAsString().equals(district) || a.get("address").getAsString().contains(district))
                    && a.get("address").getAsString().contains(keyword)) {
                rows.add(a.deepCopy());
            }
        }
        if (rows.size() == 0) {
            return Reply.fail(1, "该地址暂无宽带资源覆盖");
        }
        return arr("kdResource", rows);
    }

    /** Covered addresses whose text holds addrkey, as rows of addr and addrid (its code). */
    static Object searchAddress(Call c) {
        String key = c.require("addrkey", "请输入地址关键字");
        JsonArray rows = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("addresses")) {
            if (str(e.getAsJsonObject(), "address").contains(key)) {
                JsonObject row = obj("addr", str(e.getAsJsonObject(), "address"));
                row.addProperty("addrid", str(e.getAsJsonObject(), "code"));
                rows.add(row);
            }
        }
        return arr("data", rows);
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

    /** The address code; refused when the address has no free port. */
    static Object checkAddress(Call c, String code) {
        JsonObject a = find(data(c).getAsJsonArray("addresses"), "code", code);
        if (a == null) {
            return Reply.fail(1, "地址不存在");
        }
        if ("0".equals(a.get("obdfreeportnum").getAsString())) {
            return Reply.fail(2, "该地址无空闲端口");
        }
        JsonObject o = new JsonObject();
        o.add("broadBandType", a.get("broadBandType"));
        o.add("resultSet", a.get("broadBandType"));
        return o;
    }

    static JsonObject customer(Call c, String mobile) {
        return find(data(c).getAsJsonArray("customers"), "mobile", mobile);
    }

    /** The city of a customer's mobile: retCode E000 with its branch, or E999 with the reason. */
    static Object branch(Call c) {
        JsonObject cust = customer(c, c.require("commonStrParam", "请输入手机号码"));
        if (cust == null) {
            JsonObject o = obj("retCode", "E999");
            o.addProperty("retMsg", "非本省移动号码");
            return o;
        }
        JsonObject o = obj("branch", cust.get("branch").getAsString());
        o.addProperty("retCode", "E000");
        return o;
    }

    static Object mobileForRegister(Call c) {
        JsonObject cust = customer(c, c.require("phoneNum", "请输入手机号码"));
        if (cust == null) {
            return Reply.fail(1, "该号码未实名登记");
        }
        return wrap("mobileUserInfo", cust.deepCopy());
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
        return grouped(c, c.require("region", "地市不能为空"));
    }

    /** The packages for mobile's order; imsType 1 offers an IMS landline while the mobile has none. */
    static Object bizSolutions(Call c) {
        JsonObject r = (JsonObject) grouped(c, c.require("mobile", "请输入手机号码"));
        for (JsonElement type : r.getAsJsonArray("solutionRespone")) {
            type.getAsJsonObject().addProperty("imsType", state(c, "ims").has(c.param("mobile")) ? "0" : "1");
        }
        return r;
    }

    /** All packages grouped (the key the request was refused without is not used further). */
    static Object grouped(Call c, String key) {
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
        return otherFees(c, c.require("commonStrParam", "请选择套餐"));
    }

    static Object otherFees(Call c, String solutionId) {
        JsonObject s = solution(c, solutionId);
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
        JsonObject info = obj("orderId", newOrder(c, "KDO"));
        info.add("fee", s.get("price"));
        info.add("otherFee", s.get("otherFee"));
        return wrap("orderInfo", info);
    }

    /**
     * Submitted orders whose account or contact (commonStrParam6 / commonStrParam10) or order id
     * is commonStrParam, a page of commonIntParam rows, page commonIntParam1. Each row's price is
     * its package's (a new or a speed-up one), its bound mobile the contact, else its account's
     * bound number, else the order's mobile.
     */
    static Object orders(Call c) {
        String key = c.require("commonStrParam", "请输入查询号码");
        int size = Math.max(1, Integer.parseInt(c.param("commonIntParam").isEmpty() ? "10" : c.param("commonIntParam")));
        int page = Math.max(1, Integer.parseInt(c.param("commonIntParam1").isEmpty() ? "1" : c.param("commonIntParam1")));
        JsonArray all = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : state(c, "submitted").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (key.equals(e.getKey()) || key.equals(str(o, "commonStrParam6")) || key.equals(str(o, "commonStrParam10"))) {
                JsonObject row = obj("orderId", e.getKey());
                row.addProperty("crmOrderId", "CRM" + e.getKey());
                row.addProperty("kdAccount", str(o, "commonStrParam6"));
                row.addProperty("solutionId", str(o, "commonStrParam"));
                row.addProperty("orderName", str(o, "commonStrParam1"));
                JsonObject account = find(data(c).getAsJsonArray("accounts"), "servNumber", str(o, "commonStrParam6"));
                // the order's address, else (a speed-up carries none) the account's install address
                row.addProperty("installAdder", !str(o, "commonStrParam13").isEmpty() || account == null ? str(o, "commonStrParam13") : str(account, "instAddr"));
                row.addProperty("bindMobile", !str(o, "commonStrParam10").isEmpty() ? str(o, "commonStrParam10")
                        : account != null ? str(account, "bindnum") : str(o, "mobile"));
                row.addProperty("orderTime", str(o, "orderTime"));
                JsonObject pkg = find(data(c).getAsJsonArray("solutions"), "solutionId", str(o, "commonStrParam"));
                pkg = pkg != null ? pkg : find(data(c).getAsJsonArray("speedSolutions"), "solutionId", str(o, "commonStrParam"));
                row.addProperty("price", pkg == null ? "" : str(pkg, "price"));
                row.addProperty("orderStauts", "3");
                all.add(row);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject resp = obj("retCode", rows.size() > 0 ? "E000" : "E001");
        resp.addProperty("pageNo", page);
        resp.addProperty("pageSize", size);
        resp.addProperty("totalCount", all.size());
        resp.addProperty("totalPages", (all.size() + size - 1) / size);
        resp.add("orderList", rows);
        return wrap("orderRespone", resp);
    }

    /** commonStrParam a submitted order's id: its progress by its kind (its id's prefix): a speed-up, a move, else an install. */
    static Object progress(Call c) {
        String orderId = c.require("commonStrParam", "工单号不能为空");
        if (!state(c, "submitted").has(orderId)) {
            return Reply.fail(1, "未查询到该工单");
        }
        String kind = orderId.replaceAll("\\d+$", "");
        return wrap("orderTrailInfo", obj("progressName", "SPO".equals(kind) ? "已受理，待提速" : "MVO".equals(kind) ? "已受理，待移机" : "已受理，待装机"));
    }

    /** The broadband account of servNumber; an SMS code goes to it (printed where the backend runs). */
    static Object accountSms(Call c, String number) {
        if (find(data(c).getAsJsonArray("accounts"), "servNumber", number) == null) {
            return Reply.fail(1, "宽带账号不存在");
        }
        String code = String.format("%06d", Math.abs((number + System.nanoTime()).hashCode()) % 1000000);
        c.store.smsCodes.put(number, code);
        System.out.println("[backend] SMS to " + number + ": " + code);
        Reply sent = Reply.ok(null);
        sent.retmsg = "验证码已发送至" + number;
        return sent;
    }

    /** The account of number when smsCode is the one it was sent. */
    static JsonObject accountLogin(Call c, String number) {
        if (!c.require("smsCode", "请输入验证码").equals(c.store.smsCodes.get(number))) {
            throw new Reply.Refused(Reply.fail(1, "验证码错误或已失效"));
        }
        c.store.smsCodes.remove(number);
        return find(data(c).getAsJsonArray("accounts"), "servNumber", number).deepCopy();
    }

    /** Checks an order of one package of this seed list for an account; answers orderId and fees. */
    static JsonObject check(Call c, String list, String solutionId, String account, String prefix) {
        JsonObject s = find(data(c).getAsJsonArray(list), "solutionId", solutionId);
        if (s == null || find(data(c).getAsJsonArray("accounts"), "servNumber", account) == null) {
            throw new Reply.Refused(Reply.fail(1, "套餐或账号无效"));
        }
        JsonObject o = obj("orderId", newOrder(c, prefix));
        o.add("fee", s.get("fee"));
        o.add("otherFee", s.get("otherFee"));
        return o;
    }

    /** Addresses of cityId at grade (5 or 4) whose name holds addrName; offset is the page (from 1) of limit rows. */
    static Object uncovered(Call c) {
        String city = c.require("cityId", "请选择地市");
        int limit = c.param("limit").matches("\\d+") ? Integer.parseInt(c.param("limit")) : 10;
        int offset = c.param("offset").matches("\\d+") ? (Math.max(1, Integer.parseInt(c.param("offset"))) - 1) * limit : 0;
        JsonArray rows = new JsonArray();
        int seen = 0;
        for (JsonElement e : data(c).getAsJsonArray("uncoveredAddresses")) {
            JsonObject a = e.getAsJsonObject();
            if (city.equals(str(a, "cityId")) && c.param("grade").equals(str(a, "grade")) && str(a, "addr").contains(c.param("addrName"))
                    && seen++ >= offset && rows.size() < limit) {
                rows.add(a.deepCopy());
            }
        }
        return arr("data", rows);
    }

    /** A wish to install at an uncovered address: servnumber, name, wishinstallbusi, the address. */
    static Object busiChance(Call c) {
        c.require("servnumber", "请输入联系电话");
        c.require("wishinstallbusi", "请选择办理业务");
        c.require("fiveaddrid", "请选择地址");
        state(c, "busiChances").add("BC" + ORDER_SEQ.incrementAndGet(), new com.google.gson.Gson().toJsonTree(c.params));
        return null;
    }

    /** mobile with the verifycode it was sent; the session may then register the owner. */
    static Object mobileCode(Call c) {
        String mobile = c.require("mobile", "请输入手机号码");
        if (!c.require("verifycode", "请输入验证码").equals(c.store.smsCodes.get(mobile))) {
            return Reply.fail(1, "验证码错误或已失效");
        }
        c.store.smsCodes.remove(mobile);
        state(c, "mobileChecked").addProperty(c.session.id, mobile);
        return null;
    }

    /**
     * The owner read from the ID card (userName, certId, certAddress) for the checked mobile; retmsg
     * is what the tip screen shows as its title.
     */
    static Object mobileRealName(Call c) {
        String mobile = c.require("mobile", "请输入手机号码");
        JsonElement checked = state(c, "mobileChecked").get(c.session.id);
        if (checked == null || !mobile.equals(checked.getAsString())) {
            return Reply.fail(1, "请先校验手机号码");
        }
        c.require("userName", "姓名不能为空");
        c.require("certId", "证件号码不能为空");
        state(c, "realNames").add(mobile, new com.google.gson.Gson().toJsonTree(c.params));
        Reply ok = Reply.ok(null);
        ok.retmsg = "手机宽带" + mobile + "实名登记成功";
        return ok;
    }

    /** The move/speed-up login code for a broadband mobile; the reply carries it as msgCode. */
    static Object moveSms(Call c) {
        accountSms(c, c.require("mobile", "请输入手机号码"));
        return obj("msgCode", c.store.smsCodes.get(c.param("mobile")));
    }

    /** mobile with smsCode, or nkAccount with password; the session then holds the account. */
    static Object changeLogin(Call c) {
        String account = c.param("nkAccount").isEmpty() ? c.param("mobile") : c.param("nkAccount");
        JsonObject a = find(data(c).getAsJsonArray("accounts"), "servNumber", account);
        if (a == null) {
            return Reply.fail(1, "宽带账号不存在");
        }
        if (!c.param("password").isEmpty() ? !c.param("password").equals(str(a, "password")) : !c.param("smsCode").equals(c.store.smsCodes.remove(account))) {
            return Reply.fail(1, "账号、密码或验证码错误");
        }
        state(c, "changeLogins").addProperty(c.session.id, account);
        return null;
    }

    static String changeAccount(Call c) {
        JsonElement a = state(c, "changeLogins").get(c.session.id);
        if (a == null) {
            throw new Reply.Refused(Reply.fail(1, "请先登录宽带账号"));
        }
        return a.getAsString();
    }

    /** The logged-in account and the packages it can move or speed up to. */
    static Object changeInfo(Call c) {
        JsonObject base = find(data(c).getAsJsonArray("accounts"), "servNumber", changeAccount(c)).deepCopy();
        base.remove("password");
        JsonObject solutions = arr("solutionList", data(c).getAsJsonArray("speedSolutions"));
        solutions.addProperty("retCode", "E000");
        solutions.addProperty("pageNo", 1);
        solutions.addProperty("totalCount", data(c).getAsJsonArray("speedSolutions").size());
        JsonObject o = wrap("kdMoveBaseInfo", base);
        o.add("kdMoveSolutions", solutions);
        return o;
    }

    /** commonStrParam the package of the logged-in account's move or speed-up; stored as submitted. */
    static Object changeOrder(Call c, String prefix) {
        String account = changeAccount(c);
        if (find(data(c).getAsJsonArray("speedSolutions"), "solutionId", c.require("commonStrParam", "请选择套餐")) == null) {
            return Reply.fail(1, "套餐无效");
        }
        String orderId = newOrder(c, prefix);
        submitChecked(c, orderId).addProperty("commonStrParam6", account);
        JsonObject info = obj("orderId", orderId);
        info.addProperty("fee", "0");
        JsonObject o = wrap("orderInfo", info);
        o.addProperty("crmOrderId", "CRM" + orderId);
        return o;
    }

    /**
     * mobileno the logged-in account (the account/password login sends it empty: the session's account
     * is taken), addrid a covered address with a free port (addrname its text); the order keeps the
     * account's package.
     */
    static Object moveOrder(Call c) {
        String account = changeAccount(c);
        if (!c.param("mobileno").isEmpty() && !account.equals(c.param("mobileno"))) {
            return Reply.fail(1, "请先登录宽带账号");
        }
        Object address = checkAddress(c, c.require("addrid", "请选择移机地址"));
        if (address instanceof Reply) {
            return address;
        }
        String orderId = newOrder(c, "MVO");
        JsonObject order = submitChecked(c, orderId);
        order.addProperty("commonStrParam6", account);
        order.addProperty("commonStrParam13", c.param("addrname"));
        JsonObject pkg = find(data(c).getAsJsonArray("solutions"), "solutionName", str(find(data(c).getAsJsonArray("accounts"), "servNumber", account), "prodName"));
        if (pkg != null) { // the account's package moves with it
            order.addProperty("commonStrParam", str(pkg, "solutionId"));
            order.addProperty("commonStrParam1", str(pkg, "solutionName"));
        }
        return obj("orderId", orderId);
    }

    /**
     * The TV packages of servNumber's account grouped by includeTVType; imsType 1 while the
     * account has no IMS landline yet (state "ims").
     */
    static Object tvImsSolutions(Call c) {
        String account = c.require("servNumber", "宽带账号不能为空");
        JsonArray groups = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("tvSolutions")) {
            group(groups, "includeTVType", str(e.getAsJsonObject(), "includeTVType"), "solutionList")
                    .getAsJsonArray("solutionList").add(e.deepCopy());
        }
        JsonObject o = obj("imsType", state(c, "ims").has(account) ? "0" : "1");
        o.add("kdStockSolutionList", groups);
        return o;
    }

    /**
     * kdAccount, solutionId a TV package or (alone) an IMS package; with isIms 1 imsTelNum must be
     * a number the account has locked and imsProid its IMS package. The order id and fees come back.
     */
    static Object tvImsCheck(Call c) {
        String account = c.require("kdAccount", "宽带账号不能为空");
        String id = c.require("solutionId", "请选择套餐");
        JsonObject tv = find(data(c).getAsJsonArray("tvSolutions"), "solutionId", id);
        int fee = tv == null ? 0 : Integer.parseInt(str(tv, "fee"));
        int otherFee = tv == null ? 0 : Integer.parseInt(str(tv, "otherFee"));
        if ("1".equals(c.param("isIms"))) {
            String number = c.require("imsTelNum", "请选择固话号码");
            if (!state(c, "locked").has(number) || !account.equals(state(c, "locked").get(number).getAsString())) {
                return Reply.fail(1, "固话号码未预占");
            }
            JsonObject ims = find(data(c).getAsJsonArray("imsSolutions"), "imsSolutionId", c.param("imsProid"));
            if (ims == null) {
                return Reply.fail(1, "请选择IMS套餐");
            }
            fee += Integer.parseInt(str(ims, "price"));
        } else if (tv == null) {
            return Reply.fail(1, "套餐无效");
        }
        if (find(data(c).getAsJsonArray("accounts"), "servNumber", account) == null) {
            return Reply.fail(1, "宽带账号不存在");
        }
        JsonObject o = obj("orderId", newOrder(c, "TVO"));
        state(c, "checked").getAsJsonObject(str(o, "orderId")).addProperty("commonStrParam6", account);
        o.addProperty("fee", String.valueOf(fee));
        o.addProperty("otherFee", String.valueOf(otherFee));
        return o;
    }

    /** orderId the checked order; an IMS landline in it is then installed on the account. */
    static Object tvImsSubmit(Call c) {
        JsonElement order = state(c, "checked").get(c.param("orderId"));
        Object r = submitOrder(c);
        if (!(r instanceof Reply) && "1".equals(str(order.getAsJsonObject(), "isIms"))) {
            state(c, "ims").addProperty(str(order.getAsJsonObject(), "kdAccount"), str(order.getAsJsonObject(), "imsTelNum"));
        }
        return r;
    }

    /** mobile's IMS landline: its package (prodid) and number once installed, else none. */
    static Object imsInstalled(Call c) {
        JsonElement number = state(c, "ims").get(c.require("mobile", "请输入手机号码"));
        if (number == null) {
            return obj("ims", "0");
        }
        JsonObject o = obj("ims", "1");
        o.addProperty("prodid", "IMS1");
        o.addProperty("prodname", str(data(c).getAsJsonArray("imsSolutions").get(0).getAsJsonObject(), "imsSolutionName"));
        o.addProperty("longnumber", number.getAsString());
        return o;
    }

    /** Keeps the request as a checked order under a new id. */
    static String newOrder(Call c, String prefix) {
        String orderId = prefix + ORDER_SEQ.incrementAndGet();
        state(c, "checked").add(orderId, new com.google.gson.Gson().toJsonTree(c.params));
        return orderId;
    }

    /** The checked order moves to the submitted ones with its time (what the order query shows); null when it was not checked. */
    static JsonObject submitChecked(Call c, String orderId) {
        JsonElement order = state(c, "checked").remove(orderId);
        if (order == null) {
            return null;
        }
        order.getAsJsonObject().addProperty("orderTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        state(c, "submitted").add(orderId, order);
        return order.getAsJsonObject();
    }

    /** mobile, commonStrParam the IMS package, commonStrParam1 a number the mobile has locked. */
    static Object heImsCheck(Call c) {
        String mobile = c.require("mobile", "请输入手机号码");
        String number = c.require("commonStrParam1", "请选择固话号码");
        if (!state(c, "locked").has(number) || !mobile.equals(state(c, "locked").get(number).getAsString())) {
            return Reply.fail(1, "固话号码未预占");
        }
        JsonObject ims = find(data(c).getAsJsonArray("imsSolutions"), "imsSolutionId", c.require("commonStrParam", "请选择IMS套餐"));
        if (ims == null) {
            return Reply.fail(1, "套餐无效");
        }
        JsonObject o = obj("orderId", newOrder(c, "IMS"));
        o.add("fee", ims.get("price"));
        o.addProperty("otherFee", "0");
        return wrap("orderInfo", o);
    }

    /** commonStrParam the checked order; the mobile then has its landline installed. */
    static Object heImsSubmit(Call c) {
        JsonElement order = state(c, "checked").get(c.param("commonStrParam"));
        Object r = submitOrder(c);
        if (!(r instanceof Reply)) {
            state(c, "ims").addProperty(c.param("mobile"), str(order.getAsJsonObject(), "commonStrParam1"));
        }
        return r;
    }

    /** servNumber and solutionId of a smart-networking package; the order id comes back. */
    static Object smartCheck(Call c) {
        return check(c, "smartSolutions", c.require("solutionId", "请选择组网套餐"), c.require("servNumber", "请输入宽带账号"), "ZWO");
    }

    /** mobile with its smsCode: the mobile-broadband account's branch and type. */
    static Object tvLogin(Call c) {
        JsonObject a = accountLogin(c, c.require("mobile", "请输入手机号码"));
        JsonObject o = obj("branch", "GZ");
        o.addProperty("kdType", 1);
        state(c, "tvLogins").addProperty(c.session.id, str(a, "servNumber"));
        return o;
    }

    static Object tvSolutions(Call c) {
        JsonObject r = arr("solutionList", data(c).getAsJsonArray("tvSolutions"));
        r.addProperty("retCode", "E000");
        r.addProperty("pageNo", 1);
        r.addProperty("totalCount", data(c).getAsJsonArray("tvSolutions").size());
        return wrap("solutionRespone", r);
    }

    /** commonStrParam the TV package, commonStrParam11 the mobile that logged in. */
    static Object tvCheckOrder(Call c) {
        String mobile = c.require("commonStrParam11", "请输入手机号码");
        JsonElement logged = state(c, "tvLogins").get(c.session.id);
        if (logged == null || !mobile.equals(logged.getAsString())) {
            return Reply.fail(1, "请先验证手机宽带账号");
        }
        JsonObject o = wrap("orderInfo", check(c, "tvSolutions", c.require("commonStrParam", "请选择套餐"), mobile, "TVA"));
        o.add("instAddr", find(data(c).getAsJsonArray("accounts"), "servNumber", mobile).get("instAddr"));
        return o;
    }

    /**
     * A customer's registration of an address to be covered, kept: commonStrParam city,
     * commonStrParam1 district, commonStrParam2 address, commonStrParam3 estate, commonStrParam4
     * mobile, commonStrParam5 remark.
     */
    static Object customerReg(Call c) {
        c.require("commonStrParam", "请先选择地市！");
        c.require("commonStrParam2", "请输入详细地址！");
        c.require("commonStrParam4", "请输入联系电话");
        state(c, "customerRegs").add("REG" + ORDER_SEQ.incrementAndGet(), new com.google.gson.Gson().toJsonTree(c.params));
        return null;
    }

    /**
     * A full address below a five-level one (fiveaddrid or addrcode, address or fiveaddrname,
     * addr6name, addr7name, region): made once, then found by coverage queries like any other.
     */
    static Object addAddress(Call c) {
        String five = c.param("fiveaddrid").isEmpty() ? c.require("addrcode", "请选择五级地址") : c.param("fiveaddrid");
        String name = (c.param("address").isEmpty() ? c.param("fiveaddrname") : c.param("address")) + c.param("addr6name") + c.param("addr7name");
        JsonObject a = find(data(c).getAsJsonArray("addresses"), "address", name);
        if (a == null) {
            a = obj("code", "GX" + ORDER_SEQ.incrementAndGet());
            a.addProperty("sid", ORDER_SEQ.get());
            a.addProperty("cityName", c.param("region"));
            a.addProperty("districtName", "");
            a.addProperty("address", name);
            a.addProperty("configtype", "1");
            a.addProperty("resourcetype", 1);
            a.addProperty("obdfreeportnum", "8");
            a.addProperty("broadBandType", "FTTH");
            a.addProperty("fiveaddrid", five);
            a.addProperty("fiveaddrname", c.param("fiveaddrname"));
            a.addProperty("hcovermode", "1");
            a.addProperty("editor", "Y");
            a.addProperty("memo", "");
            a.addProperty("standby", "");
            synchronized (BroadbandPaths.class) {
                data(c).getAsJsonArray("addresses").add(a);
            }
        }
        return a.deepCopy();
    }

    /** mobile and fiveaddrid: a customer known by mobile may order at that address. */
    static Object bizCertification(Call c) {
        JsonObject cust = customer(c, c.require("mobile", "请输入手机号码"));
        if (cust == null) {
            return Reply.fail(1, "该号码未实名登记");
        }
        JsonObject info = obj("isunlimited", str(cust, "unlimited"));
        info.addProperty("prodid", "");
        return wrap("unlimitedInfo", info);
    }

    /** solutionId, mobile, the address (fiveaddrid) and the contact; the order id comes back. */
    static Object bizCheckOrder(Call c) {
        c.requireOperator();
        JsonObject s = solution(c, c.require("solutionId", "请选择套餐"));
        c.require("mobile", "请输入手机号码");
        c.require("linkName", "请输入联系人");
        JsonObject info = obj("orderId", newOrder(c, "KDB"));
        info.add("fee", s.get("price"));
        info.add("otherFee", s.get("otherFee"));
        return wrap("orderInfo", info);
    }

    /** orderid the checked order's id. */
    static Object bizSubmitOrder(Call c) {
        c.params.put("commonStrParam", c.require("orderid", "订单号不能为空"));
        return submitOrder(c);
    }

    /** commonStrParam (or orderId) the checked order's id. */
    static Object submitOrder(Call c) {
        String orderId = c.param("commonStrParam").isEmpty() ? c.require("orderId", "订单号不能为空") : c.param("commonStrParam");
        if (submitChecked(c, orderId) == null) {
            return Reply.fail(1, "订单未校验或已提交");
        }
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
