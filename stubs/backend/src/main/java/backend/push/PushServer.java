package backend.push;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the push service of the app's push SDK (com.melvirex): the HTTP device register
 * (jpush/device/register on the backend's host, the app's app.server setting) and the TCP push
 * server it hands out, on this machine. Frames are {@code 0x05 | cmd | 0 | int32 length | UTF-8
 * JSON}. It verifies a device by the cid and token it registered, binds it to a user, answers
 * heartbeats, pushes messages (kept while the user is away and sent as offline messages on the
 * next bind), records receipts and read notices, and kicks a user off. The apps it knows are in
 * resources/backend/push.json.
 */
public final class PushServer {
    static final int VERIFY = 0x0B, VERIFY_OK = 0xC8, VERIFY_FAIL = 0x63, HEARTBEAT = 0x06, HEARTBEAT_ACK = 0x16,
            BIND = 0x09, BIND_OK = 0xA9, BIND_FAIL = 0x64, UNBIND = 0x0A, UNBIND_OK = 0xAA, MESSAGE = 0x03,
            RECEIPT = 0x0D, READ = 0x0E, OFFLINE_GET = 0x66, OFFLINE_MORE = 0x65, OFFLINE_END = 0x61, KICKED = 0xC9;
    private static final int PAGE = 50;

    /** appId to {appKey, appSecret}. */
    public final JsonObject apps;
    /** cid to the token handed out with it. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    /** cid to the appId it registered for. */
    public final Map<String, String> deviceApps = new ConcurrentHashMap<>();
    /** userId to the cid bound to it. */
    public final Map<String, String> bound = new ConcurrentHashMap<>();
    /** userId to messages pushed while it had no bound connection. */
    public final Map<String, List<JsonObject>> offline = new ConcurrentHashMap<>();
    /** msgIds the devices confirmed (receipt) and read. */
    public final List<String> receipts = new CopyOnWriteArrayList<>();
    public final List<String> read = new CopyOnWriteArrayList<>();
    /** Device UIDs whose verify is refused (a disabled device). */
    public final java.util.Set<String> blocked = ConcurrentHashMap.newKeySet();
    /** Register requests, good or refused. */
    public final List<Map<String, String>> registers = new CopyOnWriteArrayList<>();

    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    private final ServerSocket socket;
    private final Gson gson = new Gson();

    public PushServer() throws IOException {
        try (Reader r = new InputStreamReader(PushServer.class.getResourceAsStream("/backend/push.json"), StandardCharsets.UTF_8)) {
            apps = new JsonParser().parse(r).getAsJsonObject().getAsJsonObject("apps");
        }
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "push-server");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (Connection c : connections.values()) {
            c.close();
        }
    }

    /**
     * POST jpush/device/register (terminalType, nonceStr, deviceName, sign, appId, appKey,
     * deviceUID, extJson, timeStamp): a cid and token and this server's address, when the app is
     * known and sign = upper(base64(md5hex("appId=..&appKey=..&nonceStr=..&appSecret=..")));
     * the answer is {success, object, errCode, message}.
     */
    public void serveRegister(HttpExchange ex) throws IOException {
        Map<String, String> p = form(new String(backend.Backend.readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        registers.add(p);
        JsonObject answer = new JsonObject();
        JsonObject app = apps.getAsJsonObject(p.getOrDefault("appId", ""));
        if (app == null || !app.get("appKey").getAsString().equals(p.get("appKey"))) {
            answer.addProperty("success", false);
            answer.addProperty("errCode", 1001);
            answer.addProperty("message", "应用不存在");
        } else if (!sign(p.get("appId"), p.get("appKey"), p.get("nonceStr"), app.get("appSecret").getAsString()).equals(p.get("sign"))) {
            answer.addProperty("success", false);
            answer.addProperty("errCode", 1002);
            answer.addProperty("message", "签名错误");
        } else {
            String cid = "cid-" + Integer.toHexString(p.getOrDefault("deviceUID", "").hashCode()) + "-" + p.get("nonceStr");
            String token = UUID.randomUUID().toString().replace("-", "");
            devices.put(cid, token);
            deviceApps.put(cid, p.get("appId"));
            JsonObject info = new JsonObject();
            info.addProperty("ip", "127.0.0.1");
            info.addProperty("port", port());
            info.addProperty("cid", cid);
            info.addProperty("token", token);
            answer.addProperty("success", true);
            answer.addProperty("errCode", 0);
            answer.add("object", info);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    static String sign(String appId, String appKey, String nonce, String secret) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.format("appId=%s&appKey=%s&nonceStr=%s&appSecret=%s",
                    appId, appKey, nonce, secret).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return Base64.getEncoder().encodeToString(hex.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A message to the user (msgId, msgType, contentType, content, from..., to...): sent now
     * when the user is bound, else kept for its next bind. Returns whether it went out now.
     */
    public boolean push(String userId, JsonObject message) {
        Connection c = connectionOf(userId);
        if (c != null && c.send(MESSAGE, gson.toJson(addressed(message, userId, c.cid)))) {
            return true;
        }
        offline.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(message);
        return false;
    }

    /** The message with its sender's and receiver's fields as the device reads them. */
    private JsonObject addressed(JsonObject message, String userId, String cid) {
        JsonObject m = message.deepCopy();
        String app = deviceApps.getOrDefault(cid, "");
        m.addProperty("toName", userId);
        m.addProperty("toCid", cid);
        m.addProperty("toAppId", app);
        for (String k : new String[]{"toCompany", "fromCid", "fromCompany"}) {
            if (!m.has(k)) {
                m.addProperty(k, "");
            }
        }
        if (!m.has("fromAppId")) {
            m.addProperty("fromAppId", app);
        }
        return m;
    }

    /** Tells the user's device that it was logged in elsewhere (0xC9) and drops its binding. */
    public boolean kick(String userId, String otherDevice) {
        Connection c = connectionOf(userId);
        bound.remove(userId);
        if (c == null) {
            return false;
        }
        JsonObject body = new JsonObject();
        body.addProperty("deviceName", otherDevice);
        return c.send(KICKED, gson.toJson(body));
    }

    private Connection connectionOf(String userId) {
        String cid = bound.get(userId);
        return cid == null ? null : connections.get(cid);
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(new Connection(s)::run, "push-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Connection {
        private final Socket s;
        private final DataOutputStream out;
        private String cid;
        private String user;
        private final List<JsonObject> pending = new ArrayList<>();

        Connection(Socket s) throws IOException {
            this.s = s;
            this.out = new DataOutputStream(s.getOutputStream());
        }

        synchronized boolean send(int cmd, String body) {
            try {
                byte[] b = body.getBytes(StandardCharsets.UTF_8);
                out.write(new byte[]{5, (byte) cmd, 0});
                out.writeInt(b.length);
                out.write(b);
                out.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void close() {
            if (cid != null) {
                connections.remove(cid, this);
            }
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }

        void run() {
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    if (in.readByte() != 5) {
                        throw new IOException("bad frame");
                    }
                    int cmd = in.readByte() & 0xFF;
                    in.readByte();
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    String text = new String(b, StandardCharsets.UTF_8);
                    JsonObject body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
                    handle(cmd, body);
                }
            } catch (IOException | RuntimeException e) {
                close();
            }
        }

        private String str(JsonObject o, String k) {
            return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
        }

        private void handle(int cmd, JsonObject body) {
            switch (cmd) {
                case VERIFY:
                    String token = devices.get(str(body, "deviceCID"));
                    if (token != null && token.equals(str(body, "accessToken")) && !blocked.contains(str(body, "deviceUID"))) {
                        cid = str(body, "deviceCID");
                        connections.put(cid, this);
                        send(VERIFY_OK, "");
                    } else {
                        send(VERIFY_FAIL, "");
                    }
                    break;
                case HEARTBEAT:
                    send(HEARTBEAT_ACK, "");
                    break;
                case BIND:
                    if (cid == null || !cid.equals(str(body, "deviceCID")) || str(body, "userId").isEmpty()) {
                        send(BIND_FAIL, "");
                        break;
                    }
                    user = str(body, "userId");
                    bound.put(user, cid);
                    send(BIND_OK, "");
                    List<JsonObject> kept = offline.remove(user);
                    if (kept != null) {
                        pending.addAll(kept);
                        sendOfflinePage();
                    }
                    break;
                case UNBIND:
                    if (user != null) {
                        bound.remove(user, cid);
                    }
                    send(UNBIND_OK, "");
                    break;
                case OFFLINE_GET:
                    sendOfflinePage();
                    break;
                case RECEIPT:
                    receipts.add(str(body, "msgId"));
                    break;
                case READ:
                    read.add(str(body, "msgId"));
                    break;
                default:
                    break;
            }
        }

        /** Up to a page of the kept messages, then "more" or "end". */
        private void sendOfflinePage() {
            int n = Math.min(PAGE, pending.size());
            for (int i = 0; i < n; i++) {
                send(MESSAGE, gson.toJson(addressed(pending.remove(0), user, cid)));
            }
            send(pending.isEmpty() ? OFFLINE_END : OFFLINE_MORE, "");
        }
    }

    /** a=1&b=x%20y into a map (pairs without a name are left out). */
    static Map<String, String> form(String body) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }
}
