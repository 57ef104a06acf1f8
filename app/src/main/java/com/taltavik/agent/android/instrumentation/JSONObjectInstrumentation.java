/*
 * Parses JSON text into a JSONObject and prints one compactly or indented, each by calling
 * org.json directly.
 */
package com.taltavik.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/** Pass-through of JSONObject parsing and printing. */
public final class JSONObjectInstrumentation {
    private JSONObjectInstrumentation() {
    }

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject json) {
        return json.toString();
    }

    /**
     * indentSpaces is the indent per nesting level; toString(int) can throw JSONException.
     */
    public static String toString(JSONObject json, int indentSpaces) throws JSONException {
        return json.toString(indentSpaces);
    }
}
