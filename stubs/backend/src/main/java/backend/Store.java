package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the backend knows: the seed data (resources/backend/seed.json) and what earlier requests
 * stored. Path groups keep their own state in maps here, keyed as they need.
 */
public final class Store {
    public final JsonObject seed;
    /** The last SMS code sent to each account, until it is used. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** operatorToken of each logged-in operator entry, to the entry (with its employee). */
    public final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** The app's message socket, which tells the clerks' devices what changed. */
    public volatile backend.push.MessageSocket socket;
    /** accountId to the device it bound for push. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    /** errRegLogId of each refused reply, to what was refused (path, errMsg) and the clerk's report of it. */
    public final Map<String, JsonObject> errorLogs = new ConcurrentHashMap<>();

    public static final class Session {
        public final String id;
        /** The operatorToken last seen in this session. */
        public volatile String token;

        Session(String id) {
            this.id = id;
        }
    }

    public Store(JsonObject seed) {
        this.seed = seed;
    }

    public static Store fromResource(String name) throws Exception {
        return new Store(read(name));
    }

    private static JsonObject read(String name) {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    private final Map<String, JsonObject> data = new ConcurrentHashMap<>();

    /**
     * A path group's own seed data, resources/backend/NAME.json, read once; what the group
     * changes in it stays for the life of the server.
     */
    public JsonObject data(String name) {
        return data.computeIfAbsent(name, n -> read("/backend/" + n + ".json"));
    }

    public JsonObject clerk(String account) {
        for (JsonElement e : seed.getAsJsonArray("clerks")) {
            if (e.getAsJsonObject().get("account").getAsString().equals(account)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The session of this id, or a new one when the id is unknown. */
    Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s == null) {
            s = new Session(UUID.randomUUID().toString().replace("-", "").toUpperCase());
            sessions.put(s.id, s);
        }
        return s;
    }

    /**
     * Logs an operator entry in: gives it a fresh operatorToken and returns it as the app reads it,
     * with its enableTokens and displayTokens spelled out.
     */
    public JsonObject login(JsonObject seedEntry) {
        JsonObject entry = seedEntry.deepCopy();
        JsonElement set = entry.remove("tokens");
        if (set != null) {
            JsonObject tokenSet = seed.getAsJsonObject("tokenSets").getAsJsonObject(set.getAsString());
            entry.add("enableTokens", tokenSet.get("enableTokens"));
            entry.add("displayTokens", tokenSet.get("displayTokens"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        entry.addProperty("operatorToken", token);
        tokens.put(token, entry);
        JsonObject answer = entry.deepCopy();
        answer.remove("employee");
        return answer;
    }
}
