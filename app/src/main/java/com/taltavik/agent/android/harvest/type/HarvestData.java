package com.taltavik.agent.android.harvest.type;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** A record the agent reports, written as a positional JSON array. */
public abstract class HarvestData {

    public abstract JsonArray asJsonArray();

    public JsonElement asJson() {
        return asJsonArray();
    }

    public String toJsonString() {
        return asJson().toString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }

    /** text, or "" for null, for positions that must hold a string. */
    protected static String optional(String text) {
        return text == null ? "" : text;
    }
}
