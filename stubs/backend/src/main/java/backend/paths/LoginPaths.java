package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/** Login: SMS code, operator login, push binding, logout, the app's code messages. */
public final class LoginPaths {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Routes r) {
        r.on("/appserver/login/sendCMOPSMS.jsps", LoginPaths::sendCode)
                .on("/appserver/login/operatorLoginCMOP.jsps", LoginPaths::login)
                .on("/appserver/login/pushBinddevice.jsps", LoginPaths::bindDevice)
                .on("/loginAndBinding/loginOut.jsps", LoginPaths::logout)
                .on("/retCodeConf/getAppCodeMsg.jsps", LoginPaths::codeMessages);
    }

    /**
     * busphonenumber (the account the clerk typed), smstype (1 register, 2 login, 99 password
     * reset). Keeps the code it sends; it is printed where the backend runs, as the SMS the clerk reads.
     */
    static Object sendCode(Call c) {
        String account = c.require("busphonenumber", "请输入工号");
        if (!"1".equals(c.param("smstype")) && c.store.clerk(account) == null) {
            return Reply.fail(1, "工号不存在");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.store.smsCodes.put(account, code);
        System.out.println("[backend] SMS to " + account + ": " + code);
        return null;
    }

    /**
     * accountId with randompwd (the SMS code) or password; answers the clerk's operator entries,
     * each with a fresh operatorToken and its enableTokens/displayTokens.
     */
    static Object login(Call c) {
        String account = c.param("accountId");
        JsonObject clerk = c.store.clerk(account);
        if (clerk == null) {
            return Reply.fail(1, "工号不存在");
        }
        String code = c.param("randompwd");
        if (!code.isEmpty()) {
            if (!code.equals(c.store.smsCodes.get(account))) {
                return Reply.fail(1, "验证码错误或已失效，请重新获取");
            }
            c.store.smsCodes.remove(account);
        } else if (c.param("password").isEmpty() || !c.param("password").equals(clerk.get("password").getAsString())) {
            return Reply.fail(1, "工号或密码错误");
        }
        JsonArray authentication = new JsonArray();
        for (JsonElement e : clerk.getAsJsonArray("entries")) {
            authentication.add(c.store.login(e.getAsJsonObject()));
            loggedInElsewhere(c, e.getAsJsonObject().get("operid").getAsString());
        }
        JsonObject list = new JsonObject();
        list.add("authentication", authentication);
        JsonObject data = new JsonObject();
        data.addProperty("imeiValid", true);
        data.add("operatorinfolist", list);
        return data;
    }

    /**
     * The clerk's devices on the message socket other than the one logging in (the app's
     * _deviceId_, its heartbeat's devicetoken) get the logged-in-elsewhere message, LOGOUT with
     * the new device's token.
     */
    private static void loggedInElsewhere(Call c, String operid) {
        JsonObject logout = new JsonObject();
        logout.addProperty("devicetoken", c.param("_deviceId_"));
        JsonObject data = new JsonObject();
        data.add("logout", logout);
        c.store.socket.send(operid, c.param("_deviceId_"), "LOGOUT", data);
    }

    static Object bindDevice(Call c) {
        c.store.devices.put(c.require("accountId", "工号不能为空"), c.param("deviceId"));
        return null;
    }

    /** Ends the operator of this session (the app sends no token here). */
    static Object logout(Call c) {
        if (c.operator() != null) {
            c.store.tokens.remove(c.session.token);
        }
        c.session.token = null;
        return null;
    }

    static Object codeMessages(Call c) {
        JsonObject data = new JsonObject();
        data.add("codeMsgBeanList", c.store.seed.get("codeMessages"));
        return data;
    }
}
