/*
 * Holds one session's figures, fixed at construction, and writes them as a seven-element JSON
 * array in constructor order. The duration and error count are JSON numbers; the five strings,
 * start time included, are written as given or as "" when null.
 */
package com.taltavik.agent.android.harvest;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import com.taltavik.agent.android.harvest.type.HarvestData;

/** One session's summary: its length, ids, the screen it ended on and its error count. */
public class SessionStats extends HarvestData {
    private final double duration;
    private final String sessionId;
    private final String deviceId;
    private final String lastScreen;
    private final int errorCount;
    private final String startTime;
    private final String endReason;

    public SessionStats(double duration, String sessionId, String deviceId, String lastScreen,
                        int errorCount, String startTime, String endReason) {
        this.duration = duration;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.lastScreen = lastScreen;
        this.errorCount = errorCount;
        this.startTime = startTime;
        this.endReason = endReason;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray ret = new JsonArray();
        // Written as a JSON number, e.g. 12.5 stays 12.5, while positions 1 to 3 always hold
        // strings.
        ret.add(new JsonPrimitive(duration));
        ret.add(new JsonPrimitive(optional(sessionId)));
        ret.add(new JsonPrimitive(optional(deviceId)));
        ret.add(new JsonPrimitive(optional(lastScreen)));
        ret.add(new JsonPrimitive(errorCount));
        ret.add(new JsonPrimitive(optional(startTime)));
        ret.add(new JsonPrimitive(optional(endReason)));
        return ret;
    }
}
