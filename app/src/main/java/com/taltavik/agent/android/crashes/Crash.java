/*
 * Records an uncaught throwable as a crash entry and converts it to and from a seven-element JSON
 * array in the order buildId, occurTime, errMsg, errClass, throwableMsg, actions, envInfo. The
 * constructor captures the stack text, exception class and message, plus the current action data
 * from HarvestManager and the environment data from Agent. asJsonArray writes that order and
 * crashFromJsonString reads it back by the same indices, so the two must change together. Parsing
 * starts from an empty Crash(null) shell and fills it through the setters.
 */
package com.taltavik.agent.android.crashes;

import com.taltavik.agent.android.Agent;
import com.taltavik.agent.android.harvest.HarvestManager;
import com.taltavik.agent.android.harvest.type.HarvestData;
import com.taltavik.agent.android.logging.AgentLog;
import com.taltavik.agent.android.logging.AgentLogFactory;
import com.taltavik.agent.android.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.UUID;

public class Crash extends HarvestData {

    /**
     * Set only when built from a non-null throwable; it is not written to the JSON array, so a
     * parsed crash keeps it null unless setUuid is called.
     */
    private String uuid;
    private final String buildId;
    private long occurTime;
    private String errMsg;
    private String throwableMsg;
    private String errClass;
    /**
     * Captured once at construction; asJsonArray writes an empty array in place of null for this
     * and envInfo.
     */
    private JsonArray actions;
    private JsonArray envInfo;
    private static final AgentLog log = AgentLogFactory.getInstance();

    public Crash(Throwable throwable) {
        // Set even for Crash(null), which is why the parser never reads element 0 and still
        // reports the same build id.
        this.buildId = getBuildId();
        // Built from two random longs taken as they are, so the UUID version and variant bits are
        // not forced.
        UUID id = new UUID(Util.getRandom().nextLong(), Util.getRandom().nextLong());

        StringBuffer stackTraceBuf = new StringBuffer();
        if (throwable != null) {
            uuid = id.toString();
            occurTime = System.currentTimeMillis();
            StackTraceElement[] traces = throwable.getStackTrace();
            // Frames are joined with a newline and none after the last; two frames "a" and "b"
            // give "a\nb", so errMsg becomes "java.lang.IllegalStateException: boom\na\nb".
            for (int i = 0; i < traces.length; i++) {
                if (i == traces.length - 1) {
                    stackTraceBuf.append(traces[i].toString());
                } else {
                    stackTraceBuf.append(traces[i].toString()).append("\n");
                }
            }
            errMsg = throwable.toString() + "\n" + stackTraceBuf.toString();
            // getMessage can return null; it is stored as an empty string so throwableMsg is never
            // null for a real throwable.
            throwableMsg = throwable.getMessage() == null ? "" : throwable.getMessage();
            errClass = throwable.getClass().getName();
        }
        // Actions are copied only when harvesting is enabled and action data exists; otherwise
        // actions stays null and serializes as an empty array.
        if(HarvestManager.isEnabled()){
            if(HarvestManager.getInstance().getActionData() != null){
                actions = HarvestManager.getInstance().getActionData().asJsonArray();
            }
        }
        // Runs even for Crash(null), so the parser's shell also gathers environment data before
        // setEnvInfo replaces it.
        envInfo = Agent.getImpl().getEnvInfoData().asJsonArray();

    }

    /**
     * Parses a crash from its JSON array form:
     * [buildId, occurTime, errMsg, errClass, throwableMsg, actions, envInfo]
     */
    public static Crash crashFromJsonString(String json) {
        // Turns HTML-escaped quotes back into real quotes so Gson can parse the array.
        json = escapeChar(json);
        Crash crash = new Crash(null);
        Gson gson = new Gson();
        Type type = new TypeToken<JsonArray>() {}.getType();
        JsonArray jsonArray = gson.fromJson(json, type);
        // Elements 1 to 4 are read unconditionally; elements 5 and 6 are optional, so a
        // five-element array yields empty actions and envInfo.
        crash.setOccurTime(jsonArray.get(1) == null ? 0 : jsonArray.get(1).getAsLong());
        crash.setErrMsg(jsonArray.get(2) == null ? "" : jsonArray.get(2).getAsString());
        crash.setErrClass(jsonArray.get(3) == null ? "" : jsonArray.get(3).getAsString());
        crash.setThrowableMsg(jsonArray.get(4) == null ? "" : jsonArray.get(4).getAsString());
        if(jsonArray.size() > 5){
            crash.setActions(jsonArray.get(5) == null ? new JsonArray() : jsonArray.get(5).getAsJsonArray());
        }else {
            crash.setActions(new JsonArray());
        }
        if(jsonArray.size() > 6){
            crash.setEnvInfo(jsonArray.get(6) == null ? new JsonArray() : jsonArray.get(6).getAsJsonArray());
        }else {
            crash.setEnvInfo(new JsonArray());
        }
        return crash;
    }

    public static String escapeChar(String str){
        // The backslash form must be replaced first: "\&quot;x\&quot;" becomes "\"x\"" here with
        // quotes only; doing the plain form first would leave the backslashes behind.
        String tmp1 = str.replace("\\&quot;","\"");
        return tmp1.replace("&quot;","\"");
    }

    /**
     * Returns one fixed constant, so every crash from this build carries the same id.
     */
    public static String getBuildId() {
        return "55479f0b-bb58-4fdf-b597-52e98e016283";
    }

    @Override
    public String toJsonString() {
        return asJsonArray().toString();
    }

    @Override
    public JsonArray asJsonArray() {
        // Element order must match the indices read in crashFromJsonString.
        JsonArray jsonArray = new JsonArray();
        // Strings pass through the inherited optional helper, and null arrays become empty ones,
        // so the result always has seven elements.
        jsonArray.add(new JsonPrimitive(optional(buildId)));
        jsonArray.add(new JsonPrimitive(occurTime));
        jsonArray.add(new JsonPrimitive(optional(errMsg)));
        jsonArray.add(new JsonPrimitive(optional(errClass)));
        jsonArray.add(new JsonPrimitive(optional(throwableMsg)));
        jsonArray.add(actions == null ? new JsonArray() : actions);
        jsonArray.add(envInfo == null ? new JsonArray() : envInfo);
        return jsonArray;
    }

    public JsonArray getActions() {
        return actions;
    }

    public JsonArray getEnvInfo() {
        return envInfo;
    }

    public String getErrClass() {
        return errClass;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public long getOccurTime() {
        return occurTime;
    }

    public String getThrowableMsg() {
        return throwableMsg;
    }

    public String getUuid() {
        return uuid;
    }

    public void setActions(JsonArray actions) {
        this.actions = actions;
    }

    public void setEnvInfo(JsonArray envInfo) {
        this.envInfo = envInfo;
    }

    public void setErrClass(String errClass) {
        this.errClass = errClass;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }

    public void setThrowableMsg(String throwableMsg) {
        this.throwableMsg = throwableMsg;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
