package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

/**
 * Clerk accounts: way (channel) check with its posts, self-registration and adding an operator
 * (the new clerk joins the seed's clerks and can log in), the operator list and password reset,
 * binding a device, and the app's download QR code. Ways and the QR image are in clerk.json.
 */
public final class ClerkPaths {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Routes r) {
        r.on("/appserver/anonymous/checkWayid.jsps", c -> checkWay(c, c.param("wayid")))
                .on("/appserver/myShop/checkWayid.jsps", c -> {
                    c.requireOperator();
                    return checkWay(c, c.param("wayid"));
                })
                .on("/appserver/anonymous/register.jsps", c -> register(c, c.param("wayid"), c.param("region")))
                .on("/appserver/myShop/register.jsps", ClerkPaths::registerInShop)
                .on("/appserver/myShop/getOperatorList.jsps", ClerkPaths::operators)
                .on("/appserver/myShop/resetPwd.jsps", ClerkPaths::resetPassword)
                .on("/appserver/login/sendSMS.jsps", ClerkPaths::sendBindCode)
                .on("/appserver/login/bindAndLogin.jsps", ClerkPaths::bindAndLogin)
                .on("/appserver/version/getqrcode.jsps", ClerkPaths::qrCode);
    }

    private static JsonObject way(Call c, String wayid) {
        JsonObject way = c.store.data("clerk").getAsJsonObject("ways").getAsJsonObject(wayid);
        if (way == null) {
            throw new Reply.Refused(Reply.fail(1, "渠道编码不存在"));
        }
        return way;
    }

    /** wayid, region: the way and its posts; a way of another region is refused. */
    static Object checkWay(Call c, String wayid) {
        JsonObject way = way(c, wayid);
        if (!c.param("region").isEmpty() && !c.param("region").equals(way.get("region").getAsString())) {
            return Reply.fail(1, "渠道不属于所选地市");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("wayid", wayid);
        for (String k : new String[]{"wayname", "region", "waylevel", "waytype"}) {
            answer.add(k, way.get(k));
        }
        JsonObject list = new JsonObject();
        list.add("postinfo", way.get("posts"));
        answer.add("postinfolist", list);
        JsonObject data = new JsonObject();
        data.add("WayidCheckSynResponse", answer);
        return data;
    }

    /** The logged-in operator's own way (adding an operator to the shop). */
    static Object registerInShop(Call c) {
        JsonObject op = c.requireOperator();
        return register(c, op.get("wayid").getAsString(), op.get("region").getAsString());
    }

    /**
     * idcard, name, busphonenumber, postid, password, vaildationcode (the smstype 1 code), faceid:
     * a new operator entry of the way; the phone number is the new clerk's account.
     */
    static Object register(Call c, String wayid, String region) {
        JsonObject way = way(c, wayid);
        String idcard = c.require("idcard", "身份证号码不能为空");
        String name = c.require("name", "姓名不能为空");
        String phone = c.require("busphonenumber", "手机号码不能为空");
        c.require("faceid", "人像比对流水号不能为空");
        String code = c.require("vaildationcode", "验证码不能为空");
        if (!code.equals(c.store.smsCodes.get(phone))) {
            return Reply.fail(1, "验证码错误或已失效，请重新获取");
        }
        JsonObject post = null;
        for (JsonElement p : way.getAsJsonArray("posts")) {
            if (p.getAsJsonObject().get("postid").getAsString().equals(c.param("postid"))) {
                post = p.getAsJsonObject();
            }
        }
        if (post == null) {
            return Reply.fail(1, "岗位不存在");
        }
        JsonObject clerk = c.store.clerk(phone);
        if (clerk != null) {
            for (JsonElement e : clerk.getAsJsonArray("entries")) {
                if (wayid.equals(e.getAsJsonObject().get("wayid").getAsString())) {
                    return Reply.fail(1, "该手机号码已是本渠道工号");
                }
            }
        } else {
            clerk = new JsonObject();
            clerk.addProperty("account", phone);
            clerk.addProperty("password", c.param("password"));
            clerk.add("entries", new JsonArray());
            c.store.seed.getAsJsonArray("clerks").add(clerk);
        }
        c.store.smsCodes.remove(phone);
        int number;
        synchronized (ClerkPaths.class) {
            JsonObject data = c.store.data("clerk");
            number = data.has("lastOperator") ? data.get("lastOperator").getAsInt() + 1 : 1;
            data.addProperty("lastOperator", number);
        }
        String operid = region + String.format("%04d", 9000 + number);
        JsonObject entry = new JsonObject();
        entry.addProperty("operid", operid);
        entry.addProperty("opername", name);
        entry.addProperty("bossId", "B" + operid);
        entry.addProperty("timesId", "T" + operid);
        entry.addProperty("owner", "OWN01");
        entry.addProperty("wayid", wayid);
        entry.add("wayname", way.get("wayname"));
        entry.addProperty("isManager", post.get("postname").getAsString().contains("店主") ? "1" : "0");
        entry.addProperty("isneedchpwd", "0");
        entry.addProperty("status", "1");
        entry.addProperty("region", region);
        entry.addProperty("busphonenumber", phone);
        entry.add("postid", post.get("postid"));
        entry.add("postname", post.get("postname"));
        entry.addProperty("idcard", idcard);
        entry.addProperty("faceid", c.param("faceid"));
        entry.addProperty("tokens", "all");
        JsonObject employee = new JsonObject();
        employee.addProperty("employeeid", 5000 + number);
        employee.addProperty("employeename", name);
        employee.addProperty("crmoperid", operid);
        employee.addProperty("officetel", phone);
        employee.addProperty("employeetype", "1");
        employee.addProperty("employeestate", "1");
        employee.addProperty("region", region);
        employee.addProperty("encryptTel", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        employee.addProperty("storeid", 0); // no store until her way has one
        for (JsonElement s : c.store.data("store").getAsJsonArray("stores")) {
            if (wayid.equals(s.getAsJsonObject().get("wayid").getAsString())) {
                employee.add("storeid", s.getAsJsonObject().get("storeid")); // the store of her way
            }
        }
        entry.add("employee", employee);
        clerk.getAsJsonArray("entries").add(entry);
        Reply ok = Reply.ok(new JsonObject());
        ok.retmsg = "工号" + operid + "注册成功";
        return ok;
    }

    /** The clerk holding this operator entry (operid), or null. */
    private static JsonObject clerkOf(Call c, String operid) {
        for (JsonElement e : c.store.seed.getAsJsonArray("clerks")) {
            for (JsonElement entry : e.getAsJsonObject().getAsJsonArray("entries")) {
                if (entry.getAsJsonObject().get("operid").getAsString().equals(operid)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** operid: the operator entries of the same clerk (same phone number). */
    static Object operators(Call c) {
        c.requireOperator();
        JsonObject clerk = clerkOf(c, c.require("operid", "工号不能为空"));
        if (clerk == null) {
            return Reply.fail(1, "工号不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : clerk.getAsJsonArray("entries")) {
            JsonObject info = new JsonObject();
            for (String k : new String[]{"operid", "postname", "status"}) {
                info.add(k, e.getAsJsonObject().get(k));
            }
            list.add(info);
        }
        JsonObject operatorlist = new JsonObject();
        operatorlist.add("operatorinfo", list);
        JsonObject data = new JsonObject();
        data.addProperty("result", true);
        data.add("operatorlist", operatorlist);
        return data;
    }

    /**
     * busphonenumber, vaildationcode (the smstype 99 code), password, password2, operid (comma
     * separated entries of that clerk): the clerk's new password.
     */
    static Object resetPassword(Call c) {
        c.requireOperator();
        String phone = c.require("busphonenumber", "手机号码不能为空");
        JsonObject clerk = c.store.clerk(phone);
        if (clerk == null) {
            return Reply.fail(1, "工号不存在");
        }
        String code = c.require("vaildationcode", "验证码不能为空");
        if (!code.equals(c.store.smsCodes.get(phone))) {
            return Reply.fail(1, "验证码错误或已失效，请重新获取");
        }
        String password = c.require("password", "新密码不能为空");
        if (!password.equals(c.param("password2"))) {
            return Reply.fail(1, "两次输入的密码不一致");
        }
        List<String> ids = Arrays.asList(c.require("operid", "请选择工号").split(","));
        for (String id : ids) {
            if (clerkOf(c, id) != clerk) {
                return Reply.fail(1, "工号" + id + "不属于该手机号码");
            }
        }
        c.store.smsCodes.remove(phone);
        clerk.addProperty("password", password);
        return null;
    }

    /** accountId: an SMS code for binding this clerk's device, kept under the account. */
    static Object sendBindCode(Call c) {
        String account = c.require("accountId", "工号不能为空");
        if (c.store.clerk(account) == null) {
            return Reply.fail(1, "工号不存在");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.store.smsCodes.put(account, code);
        System.out.println("[backend] SMS to " + account + ": " + code);
        return null;
    }

    /**
     * accountId, opername (the clerk's name), fixNumber (last four digits of the clerk's phone),
     * smscode, deviceId: binds the device and logs the first operator entry in.
     */
    static Object bindAndLogin(Call c) {
        String account = c.require("accountId", "工号不能为空");
        JsonObject clerk = c.store.clerk(account);
        if (clerk == null) {
            return Reply.fail(1, "工号不存在");
        }
        String code = c.require("smscode", "验证码不能为空");
        if (!code.equals(c.store.smsCodes.get(account))) {
            return Reply.fail(1, "验证码错误或已失效，请重新获取");
        }
        JsonObject entry = clerk.getAsJsonArray("entries").get(0).getAsJsonObject();
        String phone = entry.get("busphonenumber").getAsString();
        if (!c.param("opername").equals(entry.get("opername").getAsString())
                || !phone.endsWith(c.param("fixNumber"))) {
            return Reply.fail(1, "姓名或手机号码后四位与工号不符");
        }
        c.store.smsCodes.remove(account);
        c.store.devices.put(account, c.require("deviceId", "设备号不能为空"));
        JsonObject login = c.store.login(entry);
        JsonObject data = new JsonObject();
        data.addProperty("accountId", entry.get("operid").getAsString());
        data.add("name", entry.get("opername"));
        data.add("bossId", entry.get("bossId"));
        data.add("timesId", entry.get("timesId"));
        data.add("owner", entry.get("owner"));
        data.add("channelId", entry.get("wayid"));
        data.add("channelName", entry.get("wayname"));
        data.add("isManager", entry.get("isManager"));
        data.add("region", entry.get("region"));
        data.addProperty("phoneNum", phone);
        data.add("operatorToken", login.get("operatorToken"));
        data.addProperty("Status", "1");
        return data;
    }

    /** The app's download QR code (a PNG, Base64): the version record's fullUrl, the address 立即更新 opens. */
    static Object qrCode(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("base64img", SubStorePaths.qrPng(c.url(c.store.seed.getAsJsonObject("version").get("fullUrl").getAsString())));
        return data;
    }
}
