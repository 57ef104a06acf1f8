package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * One decoded request: its path, its params (p1 already opened), its file parts, the session of
 * its JSESSIONID cookie and the store.
 */
public final class Call {
    public final String path;
    public final Map<String, String> params;
    /** Multipart parts that carry a file name (file, imageA..imageD, imgUrl). */
    public final Map<String, byte[]> files;
    public final Store.Session session;
    /** Whether the app's fromAPP=1 cookie came along. */
    public final boolean fromApp;
    public final Store store;
    /** This server as the request reached it: "http://" and its Host header. */
    public final String base;

    Call(String path, Map<String, String> params, Map<String, byte[]> files, Store.Session session, boolean fromApp, Store store, String base) {
        this.base = base;
        this.path = path;
        this.params = params;
        this.files = files;
        this.session = session;
        this.fromApp = fromApp;
        this.store = store;
    }

    /** A link this server hands out: a path ("/...") made a whole URL on this server; anything else as it is. */
    public String url(String link) {
        return link.startsWith("/") ? base + link : link;
    }

    /** The param, or "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The param, or a refusal with this message when it is empty. */
    public String require(String name, String message) {
        String v = param(name);
        if (v.isEmpty()) {
            throw new Reply.Refused(Reply.fail(1, message));
        }
        return v;
    }

    /**
     * The logged-in operator entry that the token param names (remembered in the session), or the
     * one the session saw last; null when none.
     */
    public JsonObject operator() {
        String token = param("token");
        if (!token.isEmpty()) {
            JsonObject op = store.tokens.get(token);
            if (op != null) {
                session.token = token;
            }
            return op;
        }
        String t = session.token;
        return t == null ? null : store.tokens.get(t);
    }

    /** The logged-in operator entry, or needAuth 1 (the app logs out) when there is none. */
    public JsonObject requireOperator() {
        JsonObject op = operator();
        if (op == null) {
            throw new Reply.Refused(Reply.needAuth(1, "登录超时，请重新登录！"));
        }
        return op;
    }
}
