/*
 * Holds a carrier, version and connection type fixed at construction and writes them as a
 * three-string JSON array in that order.
 */
package com.taltavik.agent.android.harvest;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import com.taltavik.agent.android.harvest.type.HarvestData;

/** The network the device reports over: carrier, its version, and the connection type. */
public class ConnectionInfo extends HarvestData {
    private final String carrier;
    private final String version;
    private final String connectionType;

    public ConnectionInfo(String carrier, String version, String connectionType) {
        this.carrier = carrier;
        this.version = version;
        this.connectionType = connectionType;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray ret = new JsonArray();
        // A null field is written as "", e.g. a null version gives ["x","","y"], so each position
        // always holds a string.
        ret.add(new JsonPrimitive(optional(carrier)));
        ret.add(new JsonPrimitive(optional(version)));
        ret.add(new JsonPrimitive(optional(connectionType)));
        return ret;
    }
}
