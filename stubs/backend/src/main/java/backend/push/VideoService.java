package backend.push;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stands in for the online video real-name service (videoCall/... on the app's host): it checks
 * the token the backend handed out (sent DES/ECB under the app's video key, Base64, as hex), puts
 * the work order in a queue, tells its place and then the channel, takes photos and offline
 * answers. The agent's decision goes to the device as a push pass-through command
 * ({"cmd":"validation_result","result":...}) to the user md5(workOrderId), as the code waits for.
 */
public final class VideoService {
    /** The key the app encrypts the token with (system property app.videoDesKey). */
    static final String KEY = System.getProperty("app.videoDesKey", "DES_KEY_PLACEHOLDER");

    private final PushServer push;
    private final Gson gson = new Gson();
    /** Online token to its work order. */
    public final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** workOrderId to its work order (workOrderId, wayId, operId, region, serviceType, serviceNumber, idCard, idCardName, state, ahead, channel, photos). */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** How many callers are ahead of a new work order in the queue. */
    public volatile int queueAhead = 1;

    public VideoService(PushServer push) {
        this.push = push;
    }

    /** A token for a new work order (the backend's sso/onlineVideo/getToken). */
    public String issueToken(JsonObject order) {
        String token = UUID.randomUUID().toString().replace("-", "");
        orders.put(order.get("workOrderId").getAsString(), order);
        tokens.put(token, order);
        return token;
    }

    /** The agent's result of the check: sent to the device as the validation_result command. */
    public boolean decide(String workOrderId, boolean pass) {
        JsonObject order = orders.get(workOrderId);
        order.addProperty("state", pass ? "passed" : "refused");
        JsonObject cmd = new JsonObject();
        cmd.addProperty("cmd", "validation_result");
        cmd.addProperty("result", pass);
        return command(workOrderId, cmd);
    }

    /** A pass-through command (msgType 1) to the device of the work order. */
    public boolean command(String workOrderId, JsonObject cmd) {
        JsonObject m = new JsonObject();
        m.addProperty("msgId", UUID.randomUUID().toString());
        m.addProperty("msgType", 1);
        m.addProperty("contentType", 1);
        JsonObject content = new JsonObject();
        content.addProperty("transmissionContent", gson.toJson(cmd));
        m.addProperty("content", gson.toJson(content));
        m.addProperty("fromId", "video-agent");
        m.addProperty("fromName", "视频坐席");
        m.addProperty("fromType", 0);
        m.addProperty("toType", 0);
        return push.push(md5(workOrderId), m);
    }

    public void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = backend.Backend.readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = type.startsWith("multipart/") ? parts(body, type) : PushServer.form(new String(body, StandardCharsets.UTF_8));
        JsonObject answer = new JsonObject();
        Object data;
        try {
            data = answer(path.substring(path.lastIndexOf("videoCall/") + 10), p);
            answer.addProperty("success", true);
            answer.addProperty("errCode", 0);
            answer.add("object", gson.toJsonTree(data));
        } catch (IllegalArgumentException refused) {
            answer.addProperty("success", false);
            answer.addProperty("errCode", 10);
            answer.addProperty("message", refused.getMessage());
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private JsonObject order(Map<String, String> p) {
        JsonObject order = orders.get(p.containsKey("id") ? p.get("id") : p.getOrDefault("workOrderId", ""));
        if (order == null) {
            throw new IllegalArgumentException("工单不存在");
        }
        return order;
    }

    private Object answer(String what, Map<String, String> p) {
        switch (what) {
            case "token/validate": {
                JsonObject order = tokens.get(openToken(p.getOrDefault("token", "")));
                if (order == null) {
                    throw new IllegalArgumentException("令牌无效");
                }
                return order;
            }
            case "lineup": {
                JsonObject order = order(p);
                order.addProperty("state", "queued");
                order.addProperty("ahead", queueAhead);
                JsonObject r = new JsonObject();
                r.addProperty("code", "0");
                r.addProperty("msg", "排队成功");
                return r;
            }
            case "queueStatus": {
                JsonObject order = order(p);
                if (!"queued".equals(order.get("state").getAsString())) {
                    throw new IllegalArgumentException("未在排队中");
                }
                int ahead = order.get("ahead").getAsInt();
                JsonObject r = new JsonObject();
                if (ahead > 0) {
                    order.addProperty("ahead", ahead - 1);
                    r.addProperty("result", "false");
                    r.addProperty("number", ahead);
                } else {
                    order.addProperty("state", "calling");
                    order.addProperty("channel", "ch-" + order.get("workOrderId").getAsString());
                    r.addProperty("result", "true");
                    r.add("channel", order.get("channel"));
                }
                return r;
            }
            case "offlineStatus":
                order(p);
                return Boolean.TRUE;
            case "offlineAnswer":
                order(p).addProperty("offlineAnswer", p.getOrDefault("status", ""));
                return null;
            case "photo": {
                JsonObject order = order(p);
                order.addProperty("photos", order.has("photos") ? order.get("photos").getAsInt() + 1 : 1);
                return null;
            }
            default:
                throw new IllegalArgumentException("接口不存在: " + what);
        }
    }

    /** hex of the Base64 text of DES/ECB/PKCS5(token) under KEY; "" when it does not open. */
    static String openToken(String hex) {
        try {
            byte[] b64 = new byte[hex.length() / 2];
            for (int i = 0; i < b64.length; i++) {
                b64[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes())));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(new String(b64, StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** The push user of a work order: md5 hex of its id, as the app binds it. */
    public static String md5(String s) {
        try {
            return backend.Crypto.md5(s);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text parts of a multipart body (file parts are only counted by the caller). */
    private static Map<String, String> parts(byte[] body, String type) {
        Map<String, String> p = new LinkedHashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || part.substring(0, head).contains("filename=")) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            p.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return p;
    }
}
