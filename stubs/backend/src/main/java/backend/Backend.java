package backend;

import backend.paths.JifenPaths;
import backend.paths.ECardPaths;
import backend.paths.FukaPaths;
import backend.paths.GovPaths;
import backend.paths.IotPaths;
import backend.paths.LoginPaths;
import backend.paths.BroadbandPaths;
import backend.paths.MainPaths;
import backend.paths.RewardPaths;
import backend.paths.StockPaths;
import backend.paths.SubStorePaths;
import backend.paths.SysPaths;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The backend replacement: answers the app's requests on a local port. A request is POST form or
 * multipart (or GET with a query); signed ones carry p1 (params, DES with a request key) and p0
 * (that key under the project's RSA public key) and get their reply encrypted with the same key;
 * p1 alone uses the shared key (app.reqKey); others are plain.
 */
public final class Backend {
    /** The shared key the app falls back to (CryptoUtils.key) when a request carries no p0. */
    public static final String REQ_KEY = System.getProperty("app.reqKey", "localkey");

    private final HttpServer server;
    private final PrivateKey privateKey;
    private final Routes routes = new Routes();
    private final Gson gson = new Gson();
    public final Store store;
    /** The push SDK's register and TCP push server stand-in (jpush/device/register on this host). */
    public final backend.push.PushServer push;
    /** The online video real-name service stand-in (videoCall/... on this host). */
    public final backend.push.VideoService video;
    /** The app's message socket (ws://host:port/s1) on this port; it passes the HTTP paths on to server. */
    public final backend.push.MessageSocket socket;

    /** Every path group; a new group is one more line here. */
    private void registerPaths() {
        LoginPaths.register(routes);
        SysPaths.register(routes);
        MainPaths.register(routes);
        IotPaths.register(routes);
        ECardPaths.register(routes);
        GovPaths.register(routes);
        FukaPaths.register(routes);
        BroadbandPaths.register(routes);
        StockPaths.register(routes);
        SubStorePaths.register(routes);
        JifenPaths.register(routes);
        RewardPaths.register(routes);
        backend.paths.StorePaths.register(routes);
        backend.paths.WebPaths.register(routes);
        backend.paths.OpenCardPaths.register(routes);
        backend.paths.ESignPaths.register(routes);
        backend.paths.CrmPaths.register(routes);
        backend.paths.ClerkPaths.register(routes);
        backend.paths.ReaderPaths.register(routes);
        backend.paths.O2oPaths.register(routes);
        backend.paths.VideoPaths.register(routes, video);
    }

    private Backend(int port) throws Exception {
        store = Store.fromResource("/backend/seed.json");
        privateKey = Crypto.privateKey(resource("/backend/private.key"));
        push = new backend.push.PushServer();
        video = new backend.push.VideoService(push);
        registerPaths();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.createContext("/jpush/", push::serveRegister);
        server.createContext("/videoCall/", video::serve);
        server.start();
        socket = new backend.push.MessageSocket(port, server.getAddress().getPort(), REQ_KEY);
        store.socket = socket;
    }

    /** Starts on this port (0 picks a free one). */
    public static Backend start(int port) throws Exception {
        return new Backend(port);
    }

    public int port() {
        return socket.port();
    }

    /** The value for the app's app.server setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        socket.stop();
        server.stop(0);
        push.stop();
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on " + b.baseUrl() + "  (run the app with -Dapp.server=" + b.baseUrl() + ")");
    }

    private static String resource(String name) throws IOException {
        try (Scanner s = new Scanner(Backend.class.getResourceAsStream(name), "UTF-8")) {
            return s.useDelimiter("\\A").next().trim();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> cookies = cookies(ex.getRequestHeaders().get("Cookie"));
            Store.Session session = store.session(cookies.get("JSESSIONID"));
            if (!session.id.equals(cookies.get("JSESSIONID"))) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session.id + "; Path=/; HttpOnly");
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            String rawQuery = String.valueOf(ex.getRequestURI().getRawQuery());
            if ("GET".equals(ex.getRequestMethod()) && rawQuery.matches("(.*&)?p1=.*") && !rawQuery.contains("%2B")) {
                // a page's p1 is Base64 as the web view puts it in the address: its '+' is no space
                params.put("p1", URLDecoder.decode(rawQuery.replaceAll("^(.*&)?p1=([^&]*).*$", "$2").replace("+", "%2B"), "UTF-8"));
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
            } else if (!methodCall(body, params)) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            String key = null;
            String p1 = params.remove("p1");
            if (p1 != null) {
                String p0 = params.remove("p0");
                key = p0 != null ? Crypto.openKey(p0, p1, privateKey) : REQ_KEY;
                parseQuery(Crypto.desDecrypt(p1, key), params);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Call call = new Call(path, params, files, session, "1".equals(cookies.get("fromAPP")), store,
                    host != null ? "http://" + host : baseUrl());
            Object out = answer(call);
            if (out instanceof Reply.Raw) {
                send(ex, 200, ((Reply.Raw) out).body, ((Reply.Raw) out).type);
                return;
            }
            String json = gson.toJson(out);
            send(ex, 200, key == null ? json : Crypto.desEncrypt(json, key),
                    key == null ? "application/json;charset=UTF-8" : "text/plain;charset=UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, e instanceof SecurityException ? 400 : 500, String.valueOf(e), "text/plain;charset=UTF-8");
        } finally {
            ex.close();
        }
    }

    /** The handler's envelope, or its Reply.Raw (a page, a file, another service's own text). */
    private Object answer(Call call) throws Exception {
        Handler h = routes.find(call.path);
        if (h == null) {
            System.err.println("[backend] no handler for " + call.path + " " + call.params);
            return Reply.fail(404, "接口未实现: " + call.path);
        }
        Object out;
        try {
            out = h.handle(call);
        } catch (Reply.Refused r) {
            out = r.reply;
        }
        if (out instanceof Reply && ((Reply) out).retcode != 0) { // what was refused, kept for the error report
            Reply refused = (Reply) out;
            JsonObject log = new JsonObject();
            log.addProperty("path", call.path);
            log.addProperty("errMsg", refused.retmsg);
            refused.errRegLogId = java.util.UUID.randomUUID().toString().replace("-", "");
            store.errorLogs.put(refused.errRegLogId, log);
        }
        return out instanceof Reply || out instanceof Reply.Raw ? out : Reply.ok(out == null ? new JsonObject() : out);
    }

    private static void send(HttpExchange ex, int status, String text, String type) throws IOException {
        send(ex, status, text.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange ex, int status, byte[] out, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> cookies(List<String> headers) {
        Map<String, String> map = new HashMap<>();
        if (headers != null) {
            for (String h : headers) {
                for (String c : h.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) {
                        map.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                    }
                }
            }
        }
        return map;
    }

    /** a=1&b=x%20y into the map; a later value of a name replaces an earlier one (all stay in name[]). */
    static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            name = URLDecoder.decode(name, "UTF-8");
            value = URLDecoder.decode(value, "UTF-8");
            String earlier = into.put(name, value);
            if (earlier != null) { // a repeated name also keeps all its values, one a line, under name[]
                into.put(name + "[]", into.getOrDefault(name + "[]", earlier) + "\n" + value);
            }
        }
    }

    /** A JSON body {"method":..,"param":{..}} (the crm module's RequestBuilder): its method and param entries. */
    private static boolean methodCall(byte[] body, Map<String, String> params) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{\"method\"")) {
            return false;
        }
        JsonObject call = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
        params.put("method", call.get("method").getAsString());
        for (Map.Entry<String, com.google.gson.JsonElement> e : call.getAsJsonObject("param").entrySet()) {
            params.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
        }
        return true;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int at = all.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start + 2, next);
            int split = part.indexOf("\r\n\r\n");
            String head = part.substring(0, split);
            String name = attribute(head, "name");
            byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            if (name != null) {
                if (attribute(head, "filename") != null) {
                    files.put(name, content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    /** The whole stream, for request bodies and archive entries. */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
