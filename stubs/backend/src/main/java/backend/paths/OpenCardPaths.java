package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The real-name chain (config, age check, photos, face check, number check, service password)
 * and the jobs that end in it: activating a pre-sold SIM, putting an ordered number onto a blank
 * SIM. Customers, SIM stock and O2O orders come from resources/backend/opencard.json and change
 * as the jobs run.
 */
public final class OpenCardPaths {

    private static final AtomicInteger SEQ = new AtomicInteger(1);
    /** How many comeback customers a clerk gains as her target numbers of a day. */
    static final int GAIN_PER_DAY = 2;
    /** Photo serials handed out by imageMsgSave, to the certificate number they were taken for. */
    static final Map<String, String> PHOTOS = new ConcurrentHashMap<>();
    /** The photos (imageA..imageC, Base64) that imageMsgSave received, by their serial. */
    static final Map<String, JsonObject> PHOTO_IMAGES = new ConcurrentHashMap<>();

    public static void register(Routes r) {
        r.on("/appserver/realName/getRealNameConfigByBusstype.jsps", OpenCardPaths::config)
                .on("/appserver/networkProtocol/getPath.jsps", c -> obj("url", c.url(data(c).get("agreementUrl").getAsString())))
                .on("/face/faceDist/isOldEnough.jsps", OpenCardPaths::checkAge)
                .on("/face/faceDist/imageMsgSave.jsps", OpenCardPaths::savePhotos)
                .on("/appserver/anonymous/ewaychkfacephoto.jsps", OpenCardPaths::clerkFaceCheck)
                .on("/appserver/myShop/ewaychkfacephoto.jsps", c -> {
                    c.requireOperator();
                    return clerkFaceCheck(c);
                })
                .on("/face/faceDist/faceDist.jsps", OpenCardPaths::faceCheck)
                .on("/face/faceNewFlow/faceDist.jsps", OpenCardPaths::faceCheck)
                .on("/face/faceDist/faceDistWithoutProving.jsps", c -> checked(c, OpenCardPaths::faceCheck))
                .on("/face/faceNewFlow/faceDistWithoutProving.jsps", c -> checked(c, OpenCardPaths::faceCheck))
                .on("/account/accountOpen/realNameCustInstallWithoutProving.jsps", c -> checked(c, OpenCardPaths::custInstall))
                .on("/face/faceDist/getSwitchConfig.jsps", OpenCardPaths::manualCheck)
                .on("/sso/onlineVideo/getToken.jsps", OpenCardPaths::videoToken)
                .on("/appserver/realName/appendLogs.jsps", c -> null)
                .on("/identification/checkMenuIdIsAuth.jsps", OpenCardPaths::menuNeedsAuth)
                .on("/identification/operAuthentication.jsps", OpenCardPaths::clerkAuth)
                .on("/appserver/realName/realNameCheck.jsps", OpenCardPaths::numberCheck)
                .on("/commonAuth/auth.jsps", OpenCardPaths::servicePassword)
                .on("/face/changePSWAndProd/checkSecCard.jsps", c -> obj("isSecCard", customer(c, c.param("mobileno")).get("secCard").getAsString()))
                .on("/face/changePSWAndProd/chgpsw.jsps", OpenCardPaths::changePassword)
                .on("/face/changePSWAndProd/queryProdGroup.jsps", OpenCardPaths::prodGroup)
                .on("/face/changePSWAndProd/changeProd.jsps", OpenCardPaths::changeProd)
                .on("/mobileapp/releaseNumber/realNameAndOpenAcount.jsps", OpenCardPaths::openOrderedNumber)
                .on("/face/changeCard/checkEwayFacePhoto.jsps", OpenCardPaths::ownerFaceCheck)
                .on("/face/changeCustInfo/passWordOrderSubmit.jsps", OpenCardPaths::resetPassword)
                .on("/face/changeCard/summitChangeCard.jsps", OpenCardPaths::changeSim)
                .on("/account/accountOpen/realNameCustInstall.jsps", OpenCardPaths::custInstall)
                .on("/account/accountOpen/getNumberList.jsps", OpenCardPaths::numberList)
                .on("/account/accountOpen/telnumtmppick.jsps", c -> pick(c, "free", "picked", "号码已被选占"))
                .on("/account/accountOpen/untelnumtmppick.jsps", c -> pick(c, "picked", "free", "号码未被选占"))
                .on("/account/accountOpen/acquireIMSI.jsps", OpenCardPaths::acquireImsi)
                .on("/account/accountOpen/releaseIMSI.jsps", OpenCardPaths::releaseImsi)
                .on("/account/accountOpen/getPackagesList.jsps", OpenCardPaths::packages)
                .on("/account/accountOpen/getTXFAList.jsps", c -> list("txfa", data(c).get("txfa")))
                .on("/password/psChecked.jsps", OpenCardPaths::passwordStrength)
                .on("/account/accountOpen/gotoneAccountOpen.jsps", OpenCardPaths::accountOpen)
                .on("/account/accountOpen/commintOrder.jsps", OpenCardPaths::commitOrder)
                .on("/orderGoodsCards/queryOrderGoods.jsps", OpenCardPaths::cardGoods)
                .on("/orderGoodsCards/goodsOrder.jsps", OpenCardPaths::cardOrder)
                .on("/mobileapp/preFeeWhiteCard/getItemList.jsps", c -> list("itemlist", data(c).get("whiteTypes")))
                .on("/mobileapp/preFeeWhiteCard/getPackageList.jsps", OpenCardPaths::whitePackages)
                .on("/mobileapp/preFeeWhiteCard/packagePicture.jsps", OpenCardPaths::whitePicture)
                .on("/mobileapp/preFeeWhiteCard/getNewNumberList.jsps", OpenCardPaths::whiteNumbers)
                .on("/mobileapp/preFeeWhiteCard/getNumberDiscountDetail.jsps", OpenCardPaths::whiteDiscount)
                .on("/mobileapp/preFeeWhiteCard/lockNumber.jsps", c -> lockWhite(c, "free", "locked", "号码已被锁定"))
                .on("/mobileapp/preFeeWhiteCard/releaseNumber.jsps", c -> lockWhite(c, "locked", "free", "号码未锁定"))
                .on("/mobileapp/preFeeWhiteCard/saveOrder.jsps", OpenCardPaths::whiteOrder)
                .on("/mobileapp/preFeeWhiteCard/updateAfterPaySuccess.jsps", OpenCardPaths::whitePaid)
                .on("/mobileapp/preFeeWhiteCard/updateFailOrder.jsps", OpenCardPaths::whiteFail)
                .on("/mobileapp/preFeeWhiteCard/openAcount.jsps", OpenCardPaths::whiteOpen)
                .on("/appserver/qryCustomerOverdue/qryoverdue.jsps", OpenCardPaths::overdue)
                .on("/appserver/qryCustomerOverdue/overdueDetail.jsps", OpenCardPaths::overdueDetail)
                .on("/appserver/login/customerSendSMS.jsps", c -> {
                    String mobile = c.require("phoneNum", "请输入手机号码").trim();
                    customer(c, mobile);
                    String code = String.format("%06d", new java.util.Random().nextInt(1000000));
                    c.store.smsCodes.put(mobile, code);
                    // the dialog compares the typed code with the one answered here (password)
                    return obj("password", code);
                })
                .on("/appserver/login/cCustomerLogin.jsps", OpenCardPaths::customerLogin)
                .on("/erpGoodsManage/queryMobileBrandPrice.jsps", c -> list("jsonlist", data(c).get("shopPhones")))
                .on("/weiShopSelect/getprodspage.jsps", OpenCardPaths::shopPhones)
                .on("/personalCellPhone/singleSubmit.jsps", OpenCardPaths::phoneSingle)
                .on("/personalCellPhone/multiSubmit.jsps", OpenCardPaths::phoneBatch)
                .on("/personalCellPhone/query.jsps", OpenCardPaths::phoneQuery)
                .on("/personalCellPhone/signSubmit.jsps", c -> {
                    JsonObject order = data(c).getAsJsonObject("phoneOrder:" + c.require("orderid", "订单号为空"));
                    if (order == null) {
                        throw new Reply.Refused(Reply.fail(1, "订单不存在"));
                    }
                    for (String k : new String[]{"isregisergift", "isautograph"}) {
                        order.addProperty(k, c.param(k));
                    }
                    return null;
                })
                .on("/personalCellPhone/getTacPlan.jsps", OpenCardPaths::phonePlans)
                .on("/personalCellPhone/doCheckPlan.jsps", OpenCardPaths::phonePlanFee)
                .on("/personalCellPhone/doCommitPlan.jsps", OpenCardPaths::phonePlanCommit)
                .on("/mobileapp/differentReturn/isGained.jsps", c -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("isGained", gainedToday(c, c.requireOperator()).size() > 0 ? 1 : 0);
                    return o;
                })
                .on("/mobileapp/differentReturn/toGainClient.jsps", OpenCardPaths::comebackGain)
                .on("/mobileapp/differentReturn/getCountGroupByState.jsps", OpenCardPaths::comebackCounts)
                .on("/mobileapp/differentReturn/getListData.jsps", OpenCardPaths::comebackList)
                .on("/mobileapp/differentReturn/getDetailData.jsps", c -> list("detail", comeback(c, c.param("phone"))))
                .on("/mobileapp/differentReturn/clickPhone.jsps", c -> {
                    contacted(comeback(c, c.param("phone")), 1).addProperty("isPhoned", 1);
                    return null;
                })
                .on("/mobileapp/differentReturn/touchRegist.jsps", OpenCardPaths::comebackTouch)
                .on("/mobileapp/differentReturn/sendDiffSms.jsps", OpenCardPaths::comebackDiffSms)
                .on("/mobileapp/differentReturn/sendSms.jsps", OpenCardPaths::comebackSendSms)
                .on("/mobileapp/differentReturn/checkSms.jsps", OpenCardPaths::comebackCheckSms);
    }

    static JsonObject data(Call c) {
        return c.store.data("opencard");
    }

    static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    static JsonObject customer(Call c, String mobile) {
        JsonObject cust = data(c).getAsJsonObject("customers").getAsJsonObject(mobile.trim());
        if (cust == null) {
            throw new Reply.Refused(Reply.fail(1, "号码不存在"));
        }
        return cust;
    }

    /** The business's real-name settings: the common ones, with what the business sets itself. */
    static Object config(Call c) {
        JsonObject cfg = data(c).getAsJsonObject("realNameConfig").deepCopy();
        JsonObject own = data(c).getAsJsonObject("realNameConfigByType").getAsJsonObject(c.param("servType"));
        if (own != null) {
            for (Map.Entry<String, JsonElement> e : own.entrySet()) {
                cfg.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        cfg.addProperty("servtype", c.param("servType"));
        return cfg;
    }

    /**
     * Whether the clerk's region lets a remote agent check the customer by video (resultSet 1); a
     * caller with no token and no session is a clerk registering before any login, whom the remote
     * agent checks in every region.
     */
    static Object manualCheck(Call c) {
        JsonObject op = c.param("token").isEmpty() ? c.operator() : c.requireOperator();
        if (op == null) {
            return obj("resultSet", "1");
        }
        String region = op.get("region").getAsString();
        for (JsonElement e : data(c).getAsJsonArray("manualCheckRegions")) {
            if (e.getAsString().equals(region)) {
                return obj("resultSet", "1");
            }
        }
        return obj("resultSet", "0");
    }

    /** The video check's token, for the work order (gongdanid) of uploaded photos. */
    static Object videoToken(Call c) {
        c.requireOperator();
        String serial = c.require("gongdanid", "流水号为空");
        if (!PHOTOS.containsKey(serial)) {
            throw new Reply.Refused(Reply.fail(1, "工单不存在"));
        }
        return obj("onlineToken", "VT" + serial);
    }

    /**
     * Whether a menu (menuId) asks the logged-in clerk to prove who they are by their own ID card
     * first (state 1): the menus listed in identityAuthMenus, until the clerk has done so in this
     * login.
     */
    static Object menuNeedsAuth(Call c) {
        JsonObject op = c.requireOperator();
        boolean listed = data(c).getAsJsonArray("identityAuthMenus").contains(new com.google.gson.JsonPrimitive(c.param("menuId")));
        return obj("state", listed && !op.has("identityAuthed") ? "1" : "0");
    }

    /** The clerk's own ID card (idCardNo) against the one the clerk's entry was registered with. */
    static Object clerkAuth(Call c) {
        JsonObject op = c.requireOperator();
        String idCardNo = c.require("idCardNo", "身份证号码为空");
        if (!op.has("idcard") || !op.get("idcard").getAsString().equalsIgnoreCase(idCardNo)) {
            throw new Reply.Refused(Reply.fail(1, "身份证与工号登记信息不一致"));
        }
        op.addProperty("identityAuthed", true);
        return null;
    }

    /** Age from the certificate's birth date (digits 7-14) against the configured limit. */
    static Object checkAge(Call c) throws Exception {
        String id = c.require("id", "证件号码为空");
        if (!id.matches("\\d{17}[\\dXx]")) {
            throw new Reply.Refused(Reply.fail(1, "证件号码格式错误"));
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(new SimpleDateFormat("yyyyMMdd").parse(id.substring(6, 14)));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        int limit = data(c).get("ageLimit").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("age", age);
        out.addProperty("ageSet", limit);
        out.addProperty("resultSet", age >= limit ? 0 : 1);
        out.addProperty("delegateSet", "1".equals(c.param("isDelegate")) ? 1 : 0);
        return out;
    }

    /**
     * The three photos (head, ID front, ID back) must all be there; kept, answers their serial. A caller
     * with no token and no session is a clerk registering before any login (the chain's login flow).
     */
    static Object savePhotos(Call c) {
        if (c.operator() == null && !c.param("token").isEmpty()) {
            c.requireOperator();
        }
        JsonObject images = new JsonObject();
        for (String k : new String[]{"imageA", "imageB", "imageC"}) {
            if (c.param(k).isEmpty() && !c.files.containsKey(k)) {
                throw new Reply.Refused(Reply.fail(1, "照片不完整，请重新拍摄"));
            }
            images.addProperty(k, c.param(k).isEmpty() ? java.util.Base64.getEncoder().encodeToString(c.files.get(k)) : c.param(k));
        }
        String serial = "IMG" + System.currentTimeMillis() + SEQ.getAndIncrement();
        PHOTOS.put(serial, c.param("certId"));
        PHOTO_IMAGES.put(serial, images);
        return obj("serNO", serial);
    }

    /**
     * A resubmit after the remote agent's video check (isartificalcheck): the agent confirmed the
     * person, so the photos' serial counts as matched.
     */
    static Object checked(Call c, backend.Handler submit) throws Exception {
        c.require("isartificalcheck", "未经人工核验");
        for (String k : new String[]{"custFaceId", "delegateFaceId", "custfaceid", "delegatefaceid"}) {
            if (!c.param(k).isEmpty()) {
                PHOTOS.putIfAbsent(c.param(k), "checked");
            }
        }
        return submit.handle(c);
    }

    /** A face check by card (faceid, checkcertid): the photos saved for that card pass. */
    static Object clerkFaceCheck(Call c) {
        String certId = c.require("checkcertid", "证件号码为空");
        if (!certId.equals(PHOTOS.get(c.require("faceid", "人像比对流水号为空")))) {
            Reply r = Reply.fail(1, "人像比对不通过，请重新拍照");
            JsonObject d = new JsonObject();
            d.addProperty("resultSet", "1");
            d.addProperty("times", Integer.parseInt(c.param("times").isEmpty() ? "0" : c.param("times")) + 1);
            r.data = d;
            return r;
        }
        return matched(c.param("checkname"), new JsonObject());
    }

    /**
     * The face check of a number's owner (password reset, SIM change, overdue query): the card
     * read (checkcertid, checkname) must be the stored holder of servnumber, where the number is
     * a customer's (the overdue query sends no customer's number), and the photos (faceid) must
     * be those imageMsgSave saved for that card.
     */
    static Object ownerFaceCheck(Call c) {
        c.requireOperator();
        String certId = c.require("checkcertid", "证件号码为空");
        String name = c.require("checkname", "姓名为空");
        JsonObject cust = data(c).getAsJsonObject("customers").getAsJsonObject(c.param("servnumber").trim());
        if (cust != null && (!cust.has("certId") || !cust.get("certId").getAsString().equalsIgnoreCase(certId)
                || cust.has("name") && !cust.get("name").getAsString().equals(name))) {
            throw new Reply.Refused(Reply.fail(1, "证件与机主不一致"));
        }
        return clerkFaceCheck(c);
    }

    /** The face check: a known photo serial passes and registers the customer's number. */
    static Object faceCheck(Call c) {
        c.requireOperator();
        String certId = c.require("custCertId", "证件号码为空");
        String faceId = "1".equals(c.param("hasDelegate")) ? c.param("delegateFaceId") : c.param("custFaceId");
        if (!PHOTOS.containsKey(faceId)) {
            Reply r = Reply.fail(1, "人像比对不通过，请重新拍照");
            JsonObject d = new JsonObject();
            d.addProperty("resultSet", "1");
            d.addProperty("times", Integer.parseInt(c.param("times").isEmpty() ? "0" : c.param("times")) + 1);
            r.data = d;
            return r;
        }
        String mobile = c.param("mobileNo");
        JsonObject cust = data(c).getAsJsonObject("customers").getAsJsonObject(mobile);
        if (cust != null) {
            cust.addProperty("realName", true);
            cust.addProperty("certId", certId);
            cust.addProperty("name", c.param("custName"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("mobileno", mobile);
        out.addProperty("resultSet", "CUST" + certId.substring(Math.max(0, certId.length() - 6)));
        out.addProperty("crmOrderId", "CRM" + System.currentTimeMillis() + SEQ.getAndIncrement());
        return matched("1".equals(c.param("hasDelegate")) ? "代办人" + c.param("delegateName") : c.param("custName"), out);
    }

    /** A passed face check's answer: retmsg (the tip's title) says whose photos matched their card. */
    static Reply matched(String name, Object data) {
        Reply ok = Reply.ok(data);
        ok.retmsg = name + "的人像与证件照比对一致";
        return ok;
    }

    /** Whether a number may be registered: it exists and is active, is it registered, new, same region. */
    static Object numberCheck(Call c) {
        JsonObject op = c.requireOperator();
        JsonObject cust = customer(c, c.require("phoneNum", "请输入手机号码"));
        String region = c.param("region").isEmpty() ? op.get("region").getAsString() : c.param("region");
        JsonObject out = new JsonObject();
        out.addProperty("mobileno", c.param("phoneNum"));
        out.addProperty("regable", cust.get("active").getAsBoolean() ? "1" : "0");
        out.addProperty("isreged", cust.get("realName").getAsBoolean() ? "1" : "0");
        out.addProperty("isnew", cust.get("isnew").getAsString());
        out.addProperty("issameregion", region.equals(cust.get("region").getAsString()) ? "1" : "0");
        return out;
    }

    /** The customer's service password (loginType 2) or SMS code (loginType 1). */
    static Object servicePassword(Call c) {
        String mobile = c.require("mobile", "请输入手机号码");
        JsonObject cust = customer(c, mobile);
        checkCustomer(c, mobile, cust, c.param("loginType"), c.param("smsCode"), c.param("password"));
        if ("MultiSecCard_Main".equals(c.param("servType"))) {
            FukaPaths.authorised(c, mobile);
        }
        JsonObject out = new JsonObject();
        out.addProperty("realnamestatus", cust.get("realName").getAsBoolean() ? 1 : 0);
        return out;
    }

    /** New service password of a number: six digits, and the next check accepts it. */
    static Object changePassword(Call c) {
        JsonObject cust = customer(c, c.require("mobileno", "请输入手机号码"));
        String pwd = c.param("newpsw");
        if (!cust.get("password").getAsString().equals(c.param("oldpsw"))) {
            throw new Reply.Refused(Reply.fail(1, "原服务密码错误"));
        }
        if (!pwd.equals(c.param("comfirm"))) {
            throw new Reply.Refused(Reply.fail(1, "两次输入的新密码不一致"));
        }
        if (!pwd.matches("\\d{6}")) {
            throw new Reply.Refused(Reply.fail(1, "服务密码须为6位数字"));
        }
        cust.addProperty("password", pwd);
        return null;
    }

    /**
     * Opens an O2O-ordered number on a blank SIM: the order's certificate must match, the SIM must
     * be free and the photos known. The face check alone (no isartificalcheck) answers without
     * opening: these businesses are opened after the remote agent's video check, whose resubmit
     * carries isartificalcheck. Then the SIM is used and the number registered with the new
     * service password.
     */
    static Object openOrderedNumber(Call c) {
        c.requireOperator();
        JsonObject order = data(c).getAsJsonObject("o2oOrders").getAsJsonObject(c.require("outorderid", "订单号为空"));
        if (order == null || !"paid".equals(order.get("state").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, "订单不存在或已开户"));
        }
        if (!order.get("certId").getAsString().equalsIgnoreCase(c.param("custCertId"))) {
            throw new Reply.Refused(Reply.fail(1, "证件与订单不一致"));
        }
        JsonObject sim = data(c).getAsJsonObject("sims").getAsJsonObject(c.require("simid", "SIM卡号为空"));
        if (sim == null || !"free".equals(sim.get("state").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, "SIM卡不可用"));
        }
        if (!PHOTOS.containsKey(c.param("custFaceId"))) {
            throw new Reply.Refused(Reply.fail(1, "人像比对不通过，请重新拍照"));
        }
        if (c.param("isartificalcheck").isEmpty()) {
            return matched(c.param("custName"), obj("mobileno", order.get("mobile").getAsString()));
        }
        sim.addProperty("state", "used");
        order.addProperty("state", "opened");
        String mobile = order.get("mobile").getAsString();
        openCustomer(c, mobile, c.require("password", "请输入服务密码"), c.param("custName"), c.param("custCertId"), c.param("simid"));
        return openedAnswer(c, mobile, sim);
    }

    static JsonObject list(String key, JsonElement items) {
        JsonObject o = new JsonObject();
        o.add(key, items.deepCopy());
        return o;
    }

    /** A number opened for a real-name customer: kept under the number, so the next checks find it. */
    static void openCustomer(Call c, String mobile, String password, String name, String certId, String simid) {
        JsonObject cust = new JsonObject();
        cust.addProperty("password", password);
        cust.addProperty("region", c.requireOperator().get("region").getAsString());
        cust.addProperty("realName", true);
        cust.addProperty("isnew", "0");
        cust.addProperty("secCard", "0");
        cust.addProperty("active", true);
        if (certId != null) {
            cust.addProperty("certId", certId);
        }
        cust.addProperty("name", name);
        cust.addProperty("simid", simid);
        data(c).getAsJsonObject("customers").add(mobile, cust);
    }

    /** What an opening answers: the number, its SIM and IMSI, the CRM order id. */
    static JsonObject openedAnswer(Call c, String mobile, JsonObject sim) {
        JsonObject out = new JsonObject();
        out.addProperty("mobileno", mobile);
        out.addProperty("simid", c.param("simid"));
        out.addProperty("imsi", sim.get("imsi").getAsString());
        out.addProperty("crmOrderId", newId("CRM"));
        return out;
    }

    static String newId(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + SEQ.getAndIncrement();
    }

    static JsonObject sim(Call c, String iccid) {
        JsonObject sim = data(c).getAsJsonObject("sims").getAsJsonObject(iccid);
        if (sim == null) {
            throw new Reply.Refused(Reply.fail(1, "SIM卡不存在"));
        }
        return sim;
    }

    static JsonObject number(Call c, String mobile) {
        JsonObject n = data(c).getAsJsonObject("numbers").getAsJsonObject(mobile);
        if (n == null) {
            throw new Reply.Refused(Reply.fail(1, "号码不存在"));
        }
        return n;
    }

    /** A new service password of six digits, confirmed; the next password check accepts it. */
    static Object resetPassword(Call c) {
        c.requireOperator();
        JsonObject cust = customer(c, c.require("mobileno", "请输入手机号码"));
        String pwd = c.param("npassword");
        if (!pwd.matches("\\d{6}") || !pwd.equals(c.param("comfirm"))) {
            throw new Reply.Refused(Reply.fail(1, "新密码须为6位数字且两次一致"));
        }
        if (!PHOTOS.containsKey(c.param("custfaceid"))) {
            throw new Reply.Refused(Reply.fail(1, "人像比对未通过，不能重置密码"));
        }
        cust.addProperty("password", pwd);
        Reply ok = Reply.ok(obj("orderid", newId("PWD")));
        ok.retmsg = "号码" + c.param("mobileno") + "服务密码重置成功";
        return ok;
    }

    /** A replaced SIM: the new card must be free; it is then the number's SIM. */
    static Object changeSim(Call c) {
        c.requireOperator();
        JsonObject cust = customer(c, c.require("mobileNo", "请输入手机号码"));
        if (cust.has("certId") && !cust.get("certId").getAsString().equalsIgnoreCase(c.param("custCertId"))) {
            throw new Reply.Refused(Reply.fail(1, "证件与机主不一致"));
        }
        String iccid = c.require("cardid", "请输入SIM卡号");
        JsonObject sim = sim(c, iccid);
        if ("used".equals(sim.get("state").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, "SIM卡已被使用"));
        }
        sim.addProperty("state", "used");
        cust.addProperty("simid", iccid);
        Reply ok = Reply.ok(obj("orderid", newId("CHG")));
        ok.retmsg = "号码" + c.param("mobileNo") + "已换为SIM卡" + iccid;
        return ok;
    }

    /** Customer of a new account: answers the customer id (resultSet) once the face check passed. */
    static Object custInstall(Call c) {
        c.requireOperator();
        String certId = c.require("certid", "证件号码为空");
        String faceId = c.param("custfaceid").isEmpty() ? c.param("delegatefaceid") : c.param("custfaceid");
        if (!PHOTOS.containsKey(faceId)) {
            Reply r = Reply.fail(1, "人像比对不通过，请重新拍照");
            r.data = obj("resultSet", "1");
            return r;
        }
        JsonObject out = obj("resultSet", "CUST" + certId.substring(Math.max(0, certId.length() - 6)));
        out.addProperty("crmOrderId", newId("CRM"));
        return out;
    }

    /** Free numbers holding the pattern, within minprice..maxprice (cents; empty is open). */
    static Object numberList(Call c) {
        c.requireOperator();
        JsonArray info = new JsonArray();
        long min = c.param("minprice").isEmpty() ? 0 : Long.parseLong(c.param("minprice"));
        long max = c.param("maxprice").isEmpty() ? Long.MAX_VALUE : Long.parseLong(c.param("maxprice"));
        for (Map.Entry<String, JsonElement> e : data(c).getAsJsonObject("numbers").entrySet()) {
            JsonObject n = e.getValue().getAsJsonObject();
            long price = n.get("price").getAsLong();
            if ("free".equals(n.get("state").getAsString()) && likePattern(e.getKey(), c.param("pattern")) && price >= min && price <= max) {
                JsonObject item = new JsonObject();
                item.addProperty("telnum", e.getKey());
                item.addProperty("price", price);
                info.add(item);
            }
        }
        JsonObject infoList = new JsonObject();
        infoList.add("info", info);
        JsonObject out = new JsonObject();
        out.add("infoList", infoList);
        return out;
    }

    /**
     * The screen's eleven digit boxes come as one character a box, "_" for an empty one; a
     * shorter pattern is a part of the number. Empty matches all.
     */
    static boolean likePattern(String number, String pattern) {
        if (pattern.length() == 11) {
            return number.matches(pattern.replaceAll("[^\\d_]", "").replace("_", "\\d"));
        }
        return number.contains(pattern);
    }

    static Object pick(Call c, String from, String to, String refusal) {
        c.requireOperator();
        JsonObject n = number(c, c.require("mobile", "请选择号码"));
        if (!from.equals(n.get("state").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, refusal));
        }
        n.addProperty("state", to);
        return null;
    }

    /** Writes a free blank SIM for the number: answers its IMSI (imis). */
    static Object acquireImsi(Call c) {
        c.requireOperator();
        JsonObject sim = sim(c, c.require("whiteCardId", "请输入SIM卡号"));
        String mobile = c.param("phoneNumber");
        if (!"free".equals(sim.get("state").getAsString()) && !mobile.equals(sim.has("mobile") ? sim.get("mobile").getAsString() : null)) {
            throw new Reply.Refused(Reply.fail(1, "SIM卡已被使用"));
        }
        sim.addProperty("state", "bound");
        sim.addProperty("mobile", mobile);
        return obj("imis", sim.get("imsi").getAsString());
    }

    static Object releaseImsi(Call c) {
        c.requireOperator();
        JsonObject sim = sim(c, c.require("whiteCardId", "请输入SIM卡号"));
        if ("bound".equals(sim.get("state").getAsString())) {
            sim.addProperty("state", "free");
            sim.remove("mobile");
        }
        return null;
    }

    /** A service password of six or eight digits, not all one digit and not a run. */
    static Object passwordStrength(Call c) {
        String p = c.param("password");
        boolean run = "0123456789".contains(p) || "9876543210".contains(p);
        if (!p.matches("\\d{6}|\\d{8}") || p.matches("(\\d)\\1+") || run) {
            throw new Reply.Refused(Reply.fail(1, "服务密码过于简单，请重新输入"));
        }
        return null;
    }

    /** The Go-tone packages, with the bill name (billname) of the asked region's packages. */
    static Object packages(Call c) {
        JsonObject out = list("packages", data(c).get("packages"));
        for (JsonElement e : data(c).getAsJsonArray("packages")) {
            if (e.getAsJsonObject().get("region").getAsString().equals(c.param("region"))) {
                out.add("billname", e.getAsJsonObject().get("billname"));
            }
        }
        return out;
    }

    /** The new account's order: the picked number, its SIM, the package; fee is the package's. */
    static Object accountOpen(Call c) {
        c.requireOperator();
        String mobile = c.require("servnumber", "请选择号码");
        if (!"picked".equals(number(c, mobile).get("state").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, "号码未选占"));
        }
        JsonObject sim = sim(c, c.require("iccid", "请输入SIM卡号"));
        if (!"bound".equals(sim.get("state").getAsString()) || !mobile.equals(sim.get("mobile").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, "SIM卡未写入该号码"));
        }
        JsonObject pkg = null;
        for (JsonElement e : data(c).getAsJsonArray("packages")) {
            if (e.getAsJsonObject().get("pkgProdId").getAsString().equals(c.param("mainPro"))) {
                pkg = e.getAsJsonObject();
            }
        }
        if (pkg == null) {
            throw new Reply.Refused(Reply.fail(1, "请选择套餐"));
        }
        JsonObject order = new JsonObject();
        String seq = newId("GT");
        order.addProperty("orderseq", seq);
        order.addProperty("mciOrderId", newId("MCI"));
        order.addProperty("fee", pkg.get("pkgFee").getAsString());
        order.addProperty("onlinePaymentSwitch", false);
        JsonObject stored = order.deepCopy();
        for (String k : new String[]{"servnumber", "password", "iccid", "imsi", "custid", "custName", "mainPro"}) {
            stored.addProperty(k, c.param(k));
        }
        stored.addProperty("pkgName", pkg.get("pkgProdName").getAsString());
        stored.addProperty("pkgDetail", pkg.get("detailInfo").getAsString());
        data(c).add("order:" + seq, stored);
        return order;
    }

    /** Commits the order: the number is opened for the customer with its SIM and password. */
    static Object commitOrder(Call c) {
        c.requireOperator();
        JsonObject order = data(c).getAsJsonObject("order:" + c.require("orderseq", "订单号为空"));
        if (order == null || order.has("committed")) {
            throw new Reply.Refused(Reply.fail(1, "订单不存在或已提交"));
        }
        order.addProperty("committed", true);
        String mobile = order.get("servnumber").getAsString();
        number(c, mobile).addProperty("state", "opened");
        sim(c, order.get("iccid").getAsString()).addProperty("state", "used");
        // the customer's certificate number: the commit carries it with the sign info (idCard)
        openCustomer(c, mobile, order.get("password").getAsString(), order.get("custName").getAsString(),
                c.param("idCard").isEmpty() ? null : c.param("idCard"), order.get("iccid").getAsString());
        JsonObject prod = new JsonObject();
        prod.addProperty("prodid", order.get("mainPro").getAsString());
        prod.addProperty("prodname", order.get("pkgName").getAsString());
        prod.addProperty("detailinfo", order.get("pkgDetail").getAsString());
        prod.addProperty("optype", "1");
        JsonArray prods = new JsonArray();
        prods.add(prod);
        return list("prodInfo", prods);
    }

    /** The SIM-card goods the shop may order, with what is left of its daily and monthly limits. */
    static Object cardGoods(Call c) {
        JsonObject op = c.requireOperator();
        JsonObject out = list("comcategorylist", data(c).get("cardGoods"));
        out.add("comrescardorderlist", data(c).get("cardLimits").deepCopy());
        out.add("comressmporderlist", new JsonArray());
        out.add("whitecardlist", new JsonArray());
        out.addProperty("wayid", op.get("wayid").getAsString());
        out.addProperty("wayname", op.get("wayname").getAsString());
        return out;
    }

    /**
     * An order of SIM-card goods: each line's price is the catalogue's, its total price times
     * count; a count over the line limit or the day's remainder is refused. The remainders shrink.
     */
    static Object cardOrder(Call c) {
        c.requireOperator();
        JsonArray lines = new com.google.gson.JsonParser().parse(c.require("reqcomcatelist", "请选择商品")).getAsJsonArray();
        if (lines.size() == 0) {
            throw new Reply.Refused(Reply.fail(1, "请选择商品"));
        }
        JsonArray out = new JsonArray();
        StringBuilder done = new StringBuilder("卡品订购成功：");
        for (JsonElement e : lines) {
            String cat = e.getAsJsonObject().get("comcategory").getAsString();
            long count = e.getAsJsonObject().get("orderamt").getAsLong();
            JsonObject goods = find(data(c).getAsJsonArray("cardGoods"), cat);
            JsonObject limit = find(data(c).getAsJsonArray("cardLimits"), cat);
            if (goods == null || limit == null) {
                throw new Reply.Refused(Reply.fail(1, "商品不存在：" + cat));
            }
            if (count <= 0 || count > limit.get("oncelimit").getAsLong() || count > limit.get("cardorderremainday").getAsLong()) {
                throw new Reply.Refused(Reply.fail(1, goods.get("comcategoryname").getAsString() + "订购数量超出限额"));
            }
            JsonObject line = new JsonObject();
            line.addProperty("comcategory", cat);
            line.addProperty("orderamt", String.valueOf(count));
            line.addProperty("price", goods.get("price").getAsDouble());
            line.addProperty("totalprice", goods.get("price").getAsDouble() * count);
            done.append(out.size() == 0 ? "" : "、").append(goods.get("comcategoryname").getAsString()).append(count).append("张");
            out.add(line);
        }
        for (JsonElement e : out) {
            JsonObject limit = find(data(c).getAsJsonArray("cardLimits"), e.getAsJsonObject().get("comcategory").getAsString());
            long count = e.getAsJsonObject().get("orderamt").getAsLong();
            limit.addProperty("cardorderremainday", limit.get("cardorderremainday").getAsLong() - count);
            limit.addProperty("cardorderremainmonth", limit.get("cardorderremainmonth").getAsLong() - count);
            limit.addProperty("cardorderday", limit.get("cardorderday").getAsLong() + count);
            limit.addProperty("cardorderedmonth", limit.get("cardorderedmonth").getAsLong() + count);
        }
        JsonObject reply = list("reqcomcatelist", out);
        reply.addProperty("orderid", newId("CO"));
        Reply ok = Reply.ok(reply);
        ok.retmsg = done.toString();
        return ok;
    }

    static JsonObject find(JsonArray items, String category) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("comcategory").getAsString().equals(category)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Object whitePackages(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("whitePackages")) {
            if (e.getAsJsonObject().get("typecode").getAsString().equals(c.param("typecode"))) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                // the package's picture, a path on the host (the screen puts it after the host's "/")
                p.addProperty("pictureurl2", "businessHsh/mobileapp/preFeeWhiteCard/packagePicture.jsps?packagecode=" + p.get("packagecode").getAsString());
                out.add(p);
            }
        }
        JsonObject itemList = list("businessinfo", out);
        JsonObject reply = new JsonObject();
        reply.add("itemList", itemList);
        return reply;
    }

    /** packagecode: the white-card package's picture (a plain placeholder PNG). */
    static Object whitePicture(Call c) throws Exception {
        for (JsonElement e : data(c).getAsJsonArray("whitePackages")) {
            if (e.getAsJsonObject().get("packagecode").getAsString().equals(c.param("packagecode"))) {
                return ESignPaths.file(c, "/backend/opencard/package-" + c.param("packagecode") + ".png", "image/png");
            }
        }
        return Reply.fail(1, "套餐不存在");
    }

    /** Free white-card numbers of the package (commid). */
    static Object whiteNumbers(Call c) {
        JsonObject op = c.requireOperator();
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data(c).getAsJsonObject("whiteNumbers").entrySet()) {
            JsonObject n = e.getValue().getAsJsonObject();
            if ("free".equals(n.get("state").getAsString()) && n.get("commid").getAsString().equals(c.param("commid"))) {
                JsonObject item = new JsonObject();
                item.addProperty("mobileno", e.getKey());
                item.addProperty("region", op.get("region").getAsString());
                item.addProperty("cityname", op.get("region").getAsString());
                out.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("numberlist", list("servnuminfo", out));
        return reply;
    }

    static JsonObject whiteNumber(Call c, String mobile) {
        JsonObject n = data(c).getAsJsonObject("whiteNumbers").getAsJsonObject(mobile);
        if (n == null) {
            throw new Reply.Refused(Reply.fail(1, "号码不存在"));
        }
        return n;
    }

    /** The number's price (yuan), the package it comes with and the offers stored with either. */
    static Object whiteDiscount(Call c) {
        JsonObject n = whiteNumber(c, c.require("sid", "请选择号码"));
        JsonObject pkg = null;
        for (JsonElement e : data(c).getAsJsonArray("whitePackages")) {
            if (e.getAsJsonObject().get("packagecode").getAsString().equals(n.get("commid").getAsString())) {
                pkg = e.getAsJsonObject();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("brand", "BRAND1");
        d.addProperty("brandname", "移动品牌");
        d.addProperty("mainprodid", pkg.get("packagecode").getAsString());
        d.addProperty("mainprodname", pkg.get("packagename").getAsString());
        d.addProperty("price", n.get("price").getAsDouble());
        JsonArray infos = new JsonArray(); // the number's own offers, then its package's
        for (JsonObject o : new JsonObject[] {n, pkg}) {
            if (o.has("offers")) {
                infos.addAll(o.getAsJsonArray("offers").deepCopy());
            }
        }
        d.add("infos", infos);
        JsonObject reply = new JsonObject();
        reply.add("discount", d);
        return reply;
    }

    static Object lockWhite(Call c, String from, String to, String refusal) {
        c.requireOperator();
        JsonObject n = whiteNumber(c, c.require("mobileno", "请选择号码"));
        if (!from.equals(n.get("state").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, refusal));
        }
        n.addProperty("state", to);
        return null;
    }

    /** The order of a locked number; unpaid until payment when its amount is above 0. */
    static Object whiteOrder(Call c) {
        c.requireOperator();
        String mobile = c.require("servnumber", "请选择号码");
        if (!"locked".equals(whiteNumber(c, mobile).get("state").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, "号码未锁定，请重新选号"));
        }
        c.require("cerNo", "请读取身份证");
        JsonObject order = new JsonObject();
        order.addProperty("orderid", newId("WC"));
        order.addProperty("cmccOrderid", newId("CM"));
        JsonObject stored = order.deepCopy();
        stored.addProperty("servnumber", mobile);
        stored.addProperty("cerNo", c.param("cerNo"));
        double amount = c.param("orderAmount").isEmpty() ? 0 : Double.parseDouble(c.param("orderAmount"));
        stored.addProperty("state", amount > 0 ? "unpaid" : "paid");
        data(c).add("white:" + order.get("orderid").getAsString(), stored);
        return order;
    }

    static JsonObject whiteOrderOf(Call c, String key, String value) {
        for (Map.Entry<String, JsonElement> e : data(c).entrySet()) {
            if (e.getKey().startsWith("white:") && value.equals(e.getValue().getAsJsonObject().get(key).getAsString())) {
                return e.getValue().getAsJsonObject();
            }
        }
        throw new Reply.Refused(Reply.fail(1, "订单不存在"));
    }

    static Object whitePaid(Call c) {
        whiteOrderOf(c, "orderid", c.require("outorderid", "订单号为空")).addProperty("state", "paid");
        return null;
    }

    /** An abandoned order: cancelled, its number free again. */
    static Object whiteFail(Call c) {
        JsonObject order = whiteOrderOf(c, "cmccOrderid", c.require("cmccOrderid", "订单号为空"));
        order.addProperty("state", "cancelled");
        whiteNumber(c, order.get("servnumber").getAsString()).addProperty("state", "free");
        return null;
    }

    /** Opens the paid order's number on the blank SIM for the card holder who ordered it. */
    static Object whiteOpen(Call c) {
        c.requireOperator();
        JsonObject order = whiteOrderOf(c, "orderid", c.require("outorderid", "订单号为空"));
        if (!"paid".equals(order.get("state").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, "订单未支付或已开户"));
        }
        if (!order.get("cerNo").getAsString().equalsIgnoreCase(c.param("custCertId"))) {
            throw new Reply.Refused(Reply.fail(1, "证件与订单不一致"));
        }
        if (!PHOTOS.containsKey(c.param("custFaceId"))) {
            throw new Reply.Refused(Reply.fail(1, "人像比对不通过，请重新拍照"));
        }
        JsonObject sim = sim(c, c.require("simid", "请输入SIM卡号"));
        if (!"free".equals(sim.get("state").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, "SIM卡不可用"));
        }
        if (c.param("isartificalcheck").isEmpty()) {
            return matched(c.param("custName"), obj("mobileno", order.get("servnumber").getAsString())); // opened after the video check
        }
        sim.addProperty("state", "used");
        order.addProperty("state", "opened");
        String mobile = order.get("servnumber").getAsString();
        whiteNumber(c, mobile).addProperty("state", "opened");
        openCustomer(c, mobile, c.param("password"), c.param("custName"), c.param("custCertId"), c.param("simid"));
        return openedAnswer(c, mobile, sim);
    }

    /** Numbers in arrears held under the certificate. */
    static Object overdue(Call c) {
        String certId = c.require("certid", "证件号码为空");
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data(c).getAsJsonObject("customers").entrySet()) {
            JsonObject cust = e.getValue().getAsJsonObject();
            if (cust.has("overdue") && cust.has("certId") && certId.equalsIgnoreCase(cust.get("certId").getAsString())) {
                JsonObject item = new JsonObject();
                item.addProperty("phonenbr", e.getKey());
                item.addProperty("phonenbrtm", e.getKey().substring(0, 3) + "****" + e.getKey().substring(7));
                item.addProperty("fee", cust.get("overdue").getAsString());
                item.addProperty("url", c.url("/businessHsh/appserver/qryCustomerOverdue/overdueDetail.jsps?phonenbr=" + e.getKey()));
                out.add(item);
            }
        }
        JsonObject reply = list("infolist", out);
        reply.addProperty("certid", certId);
        reply.addProperty("certtype", c.param("certtype"));
        return reply;
    }

    /** A number's arrears page (a row of the overdue query opens it): the number and its fee, or that it owes nothing. */
    static Object overdueDetail(Call c) {
        String phone = c.param("phonenbr");
        JsonElement cust = data(c).getAsJsonObject("customers").get(phone);
        return WebPaths.plainPage(c, cust == null || !cust.getAsJsonObject().has("overdue") ? "号码" + phone + "无欠费"
                : "号码" + phone + "欠费" + cust.getAsJsonObject().get("overdue").getAsString() + "元");
    }

    static JsonObject comeback(Call c, String phone) {
        for (JsonElement e : data(c).getAsJsonArray("comeback")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Refused(Reply.fail(1, "客户不存在"));
    }

    /** Whether the clerk gained this customer (gainOperId is hers); customers no clerk gained yet have none. */
    static boolean gainedBy(JsonObject item, JsonObject op) {
        return item.has("gainOperId") && item.get("gainOperId").getAsString().equals(op.get("operid").getAsString());
    }

    /** The customers the clerk gained today. */
    static JsonArray gainedToday(Call c, JsonObject op) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray out = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("comeback")) {
            if (gainedBy(e.getAsJsonObject(), op) && e.getAsJsonObject().get("gainTimeString").getAsString().startsWith(today)) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * The gaining page: the clerk's target numbers of today, named. With none gained today, up to
     * GAIN_PER_DAY customers no clerk has gained become hers, pending, dated today.
     */
    static synchronized Object comebackGain(Call c) {
        JsonObject op = c.operator();
        if (op == null) {
            return WebPaths.plainPage(c, "请先登录");
        }
        JsonArray gained = gainedToday(c, op);
        boolean none = gained.size() == 0;
        Date now = new Date();
        for (JsonElement e : data(c).getAsJsonArray("comeback")) {
            JsonObject item = e.getAsJsonObject();
            if (none && gained.size() < GAIN_PER_DAY && !item.has("gainOperId")) {
                item.addProperty("timeString", new SimpleDateFormat("yyyy-MM-dd").format(now));
                item.addProperty("gainTimeString", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
                item.addProperty("gainOperId", op.get("operid").getAsString());
                item.addProperty("gainOperName", op.get("opername").getAsString());
                gained.add(item);
            }
        }
        StringBuilder name = new StringBuilder(gained.size() == 0 ? "今天没有可获取的目标号码" : "今天的目标号码");
        for (JsonElement e : gained) {
            name.append(' ').append(e.getAsJsonObject().get("hidePhone").getAsString());
        }
        return WebPaths.plainPage(c, name.toString());
    }

    static Object comebackCounts(Call c) {
        JsonObject op = c.requireOperator();
        Map<Integer, Integer> counts = new java.util.TreeMap<>();
        for (JsonElement e : data(c).getAsJsonArray("comeback")) {
            if (gainedBy(e.getAsJsonObject(), op)) {
                counts.merge(e.getAsJsonObject().get("state").getAsInt(), 1, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("STATE", e.getKey());
            item.addProperty("STATECOUNT", e.getValue());
            out.add(item);
        }
        return list("list", out);
    }

    /** The clerk's returning customers in a state whose number holds the keyword, ten to a page from pageNo 1. */
    static Object comebackList(Call c) {
        JsonObject op = c.requireOperator();
        JsonArray all = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("comeback")) {
            JsonObject item = e.getAsJsonObject();
            if (gainedBy(item, op) && String.valueOf(item.get("state").getAsInt()).equals(c.param("state")) && item.get("phone").getAsString().contains(c.param("keyword"))) {
                all.add(item.deepCopy());
            }
        }
        int page = c.param("pageNo").isEmpty() ? 1 : Integer.parseInt(c.param("pageNo"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            out.add(all.get(i));
        }
        return list("list", out);
    }

    /** A customer contacted: a pending (0) or contacted (1) one, unless done (2), takes the state (1 contacted, 4 touched by SMS) and the contact day. */
    static JsonObject contacted(JsonObject item, int state) {
        int now = item.get("state").getAsInt();
        if (now != 2 && now < state) {
            item.addProperty("state", state);
            item.addProperty("timeString", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        return item;
    }

    /** The clerk's follow-up of a customer: its result (touchState 0 interested, 1 not, 2 refused), the remark (touchContent), who and when. */
    static JsonObject touched(Call c, JsonObject item, int touchState) {
        JsonObject op = c.requireOperator();
        item.addProperty("touchState", touchState);
        item.addProperty("touchContent", c.param("touchContent"));
        item.addProperty("touchOperId", op.get("operid").getAsString());
        item.addProperty("touchOperName", op.get("opername").getAsString());
        item.addProperty("touchTimeString", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return item;
    }

    /** The follow-up registered: the customer counts as followed (state 1). */
    static Object comebackTouch(Call c) {
        contacted(touched(c, comeback(c, c.param("phone")), Integer.parseInt(c.require("touchState", "请选择回访结果"))), 1);
        return null;
    }

    /** The mail-service SMS to an interested customer (touchState 0), the remark with it: the customer counts as touched (state 4). */
    static Object comebackDiffSms(Call c) {
        JsonObject item = contacted(touched(c, comeback(c, c.param("mobile")), 0), 4);
        item.addProperty("isMessaged", 1);
        item.addProperty("smsTimeString", item.get("touchTimeString").getAsString());
        return null;
    }

    static Object comebackSendSms(Call c) {
        String mobile = c.require("mobile", "请输入手机号码");
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        c.store.smsCodes.put("comeback:" + c.session.id, code);
        System.out.println("[backend] SMS to " + mobile + ": " + code);
        return null;
    }

    static Object comebackCheckSms(Call c) {
        String code = c.store.smsCodes.get("comeback:" + c.session.id);
        if (code == null || !code.equals(c.param("smsCode"))) {
            throw new Reply.Refused(Reply.fail(1, "短信验证码错误"));
        }
        c.store.smsCodes.remove("comeback:" + c.session.id);
        return null;
    }

    /** loginType 1: the SMS code; 3: the SMS code and the service password; else the password. */
    static void checkCustomer(Call c, String mobile, JsonObject cust, String loginType, String smsCode, String password) {
        if ("1".equals(loginType) || "3".equals(loginType)) {
            String code = c.store.smsCodes.remove(mobile);
            if (code == null || !code.equals(smsCode)) {
                throw new Reply.Refused(Reply.fail(1, "短信验证码错误"));
            }
        }
        if (!"1".equals(loginType) && !cust.get("password").getAsString().equals(password)) {
            throw new Reply.Refused(Reply.fail(1, "服务密码错误"));
        }
    }

    /** A customer's authorisation for the clerk (password or SMS code): the customer token. */
    static Object customerLogin(Call c) {
        String mobile = c.require("phoneNum", "请输入手机号码").trim();
        JsonObject cust = customer(c, mobile);
        checkCustomer(c, mobile, cust, c.param("loginType"), c.param("randompwd"), c.param("password"));
        JsonObject out = new JsonObject();
        out.addProperty("customerToken", newId("CT"));
        out.addProperty("custId", "CUST" + mobile.substring(5));
        out.addProperty("brand", "BRAND1");
        out.addProperty("mainProdId", "P100");
        out.addProperty("region", cust.get("region").getAsString());
        return out;
    }

    /** Registers one IMEI for a number; answers the item with its result code (0000 done, 1 refused). */
    static JsonObject registerPhone(Call c, String imei, JsonObject phone) {
        JsonObject item = new JsonObject();
        item.addProperty("imei", imei);
        item.addProperty("imei2", CrmPaths.str(phone, "imei2"));
        item.addProperty("saleDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        JsonObject phones = data(c).getAsJsonObject("phones");
        if (!imei.matches("\\d{15}")) {
            item.addProperty("rspCode", "1");
            item.addProperty("rspDesc", "IMEI须为15位数字");
        } else if (phones.has(imei)) {
            item.addProperty("rspCode", "1");
            item.addProperty("rspDesc", "该IMEI已登记");
        } else {
            phone.addProperty("imei", imei);
            phone.addProperty("saleDate", item.get("saleDate").getAsString());
            phones.add(imei, phone);
            item.addProperty("rspCode", "0000");
            item.addProperty("rspDesc", "登记成功");
        }
        return item;
    }

    static Object phoneSingle(Call c) {
        c.requireOperator();
        JsonObject phone = new JsonObject();
        for (String k : new String[]{"imei2", "phoneno", "imeiphoneno2", "phoneno2", "imei2phoneno2", "issale", "remark"}) {
            phone.addProperty(k, c.param(k));
        }
        JsonObject item = registerPhone(c, c.require("imei", "请输入IMEI"), phone);
        if (!"0000".equals(item.get("rspCode").getAsString())) {
            throw new Reply.Refused(Reply.fail(1, item.get("rspDesc").getAsString()));
        }
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject out = list("imeiList", items);
        String orderid = newId("SP");
        data(c).add("phoneOrder:" + orderid, phone);
        out.addProperty("orderid", orderid);
        return out;
    }

    /** Batch registration: the records of a file (a JSON array of imei, phoneno, imeiphoneno2, imei2, phoneno2, imei2phoneno2), one result each. */
    static Object phoneBatch(Call c) {
        c.requireOperator();
        JsonArray items = new JsonArray();
        for (JsonElement e : com.google.gson.JsonParser.parseString(c.require("list", "请选择IMEI文件")).getAsJsonArray()) {
            JsonObject phone = e.getAsJsonObject().deepCopy();
            JsonElement imei = phone.remove("imei");
            items.add(registerPhone(c, imei == null ? "" : imei.getAsString(), phone));
        }
        return list("imeiList", items);
    }

    static Object phoneQuery(Call c) {
        c.requireOperator();
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data(c).getAsJsonObject("phones").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            boolean byImei = !c.param("imei").isEmpty() && c.param("imei").equals(e.getKey());
            boolean byPhone = !c.param("phoneno").isEmpty() && p.has("phoneno") && c.param("phoneno").equals(p.get("phoneno").getAsString());
            if (byImei || byPhone) {
                JsonObject item = p.deepCopy();
                item.addProperty("rspCode", "1"); // the query's code for "registered here"
                items.add(item);
            }
        }
        return list("imeiList", items);
    }

    static JsonObject registeredPhone(Call c) {
        JsonObject p = data(c).getAsJsonObject("phones").getAsJsonObject(c.require("imei", "请扫描IMEI"));
        if (p == null) {
            throw new Reply.Refused(Reply.fail(1, "该手机未登记，不能办理优惠"));
        }
        return p;
    }

    /** Plans of a registered phone, their pictures (midimage in the list, bigimage on the plan's screen) whole addresses on this server. */
    static Object phonePlans(Call c) {
        c.requireOperator();
        registeredPhone(c);
        JsonObject out = list("planinfo", data(c).get("plans"));
        for (JsonElement e : out.getAsJsonArray("planinfo")) {
            e.getAsJsonObject().addProperty("midimage", c.url(e.getAsJsonObject().get("midimage").getAsString()));
            e.getAsJsonObject().addProperty("bigimage", c.url(e.getAsJsonObject().get("bigimage").getAsString()));
        }
        return out;
    }

    /** The fee of a plan for the phone and number: an order to commit (after payment when fee is above 0). */
    static Object phonePlanFee(Call c) {
        c.requireOperator();
        registeredPhone(c);
        customer(c, c.require("mobile", "请输入手机号码"));
        JsonObject plan = null;
        for (JsonElement e : data(c).getAsJsonArray("plans")) {
            if (e.getAsJsonObject().get("planid").getAsString().equals(c.param("planid"))) {
                plan = e.getAsJsonObject();
            }
        }
        if (plan == null) {
            throw new Reply.Refused(Reply.fail(1, "请选择优惠"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("fee", plan.get("fee").getAsString());
        out.addProperty("orderseq", newId("PL"));
        out.addProperty("mciOrderId", newId("MCI"));
        JsonObject stored = out.deepCopy();
        stored.addProperty("planid", plan.get("planid").getAsString());
        stored.addProperty("planname", plan.get("planname").getAsString());
        data(c).add("planOrder:" + out.get("orderseq").getAsString(), stored);
        return out;
    }

    static Object phonePlanCommit(Call c) {
        c.requireOperator();
        JsonObject order = data(c).getAsJsonObject("planOrder:" + c.require("orderseq", "订单号为空"));
        if (order == null || order.has("committed")) {
            throw new Reply.Refused(Reply.fail(1, "订单不存在或已提交"));
        }
        order.addProperty("committed", true);
        JsonObject prod = new JsonObject();
        prod.addProperty("prodid", order.get("planid").getAsString());
        prod.addProperty("prodname", order.get("planname").getAsString());
        prod.addProperty("optype", "1");
        JsonArray prods = new JsonArray();
        prods.add(prod);
        return list("prodInfo", prods);
    }

    /**
     * The shop's phones on sale, the seed's and the stock's on the shelf: search key in the name or
     * brand, type, brand, colour, size, price between price1 and price2; sortprice 1 cheapest first,
     * 2 dearest first; six to a page from page 0.
     */
    static Object shopPhones(Call c) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        double lo = c.param("price1").isEmpty() ? 0 : Double.parseDouble(c.param("price1"));
        double hi = c.param("price2").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(c.param("price2"));
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        data(c).getAsJsonArray("shopPhones").forEach(e -> all.add(e.getAsJsonObject()));
        all.addAll(StockPaths.shelved(c.store)); // and the stock's products on the shelf
        for (JsonObject p : all) {
            double price = p.get("sellprice").getAsDouble();
            boolean key = (p.get("prodname").getAsString() + p.get("brand").getAsString() + " " + p.get("color").getAsString() + " " + p.get("size").getAsString()).contains(c.param("searchkey")); // the name the row shows
            if (key && price >= lo && price <= hi && matches(c, p, "type") && matches(c, p, "brand") && matches(c, p, "color") && matches(c, p, "size")) {
                found.add(p);
            }
        }
        if (!c.param("sortprice").isEmpty()) {
            found.sort((a, b) -> Double.compare(a.get("sellprice").getAsDouble(), b.get("sellprice").getAsDouble()) * ("2".equals(c.param("sortprice")) ? -1 : 1));
        }
        int page = c.param("page").matches("\\d+") ? Integer.parseInt(c.param("page")) : 0;
        JsonArray out = new JsonArray();
        for (int i = page * 6; i < Math.min(found.size(), page * 6 + 6); i++) {
            out.add(found.get(i).deepCopy());
        }
        return list("jsonlist", out);
    }

    /** An empty filter or the word the list uses for "all" matches any value. */
    static boolean matches(Call c, JsonObject p, String key) {
        String want = c.param(key);
        return want.isEmpty() || "全部".equals(want) || want.equals(p.get(key).getAsString());
    }

    /** The number's current package and the packages of its group it may change to. */
    static Object prodGroup(Call c) {
        JsonObject cust = customer(c, c.require("mobileno", "请输入手机号码"));
        String current = cust.has("prodid") ? cust.get("prodid").getAsString() : "";
        JsonArray others = new JsonArray();
        JsonObject out = new JsonObject();
        for (JsonElement e : data(c).getAsJsonArray("prodGroup")) {
            if (e.getAsJsonObject().get("prodid").getAsString().equals(current)) {
                out.addProperty("currProdid", current);
                out.addProperty("currProdname", e.getAsJsonObject().get("prodname").getAsString());
            } else {
                others.add(e.deepCopy());
            }
        }
        out.addProperty("price", 0.0);
        out.add("prodGrp", others);
        return out;
    }

    static Object changeProd(Call c) {
        JsonObject cust = customer(c, c.require("mobileno", "请输入手机号码"));
        String prodid = c.require("prodid", "请选择套餐");
        boolean known = false;
        for (JsonElement e : data(c).getAsJsonArray("prodGroup")) {
            known |= e.getAsJsonObject().get("prodid").getAsString().equals(prodid);
        }
        if (!known || prodid.equals(cust.has("prodid") ? cust.get("prodid").getAsString() : "")) {
            throw new Reply.Refused(Reply.fail(1, "不能变更为该套餐"));
        }
        cust.addProperty("prodid", prodid);
        return null;
    }
}
