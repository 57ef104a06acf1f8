/*
 * Builds a JSONArray from text and prints one back by calling org.json directly; malformed text
 * throws JSONException from the constructor.
 */
package com.taltavik.agent.android.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

/** Pass-through of JSONArray parsing and printing. */
public final class JSONArrayInstrumentation {
    private JSONArrayInstrumentation() {
    }

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }

    public static String toString(JSONArray json) {
        return json.toString();
    }
}
