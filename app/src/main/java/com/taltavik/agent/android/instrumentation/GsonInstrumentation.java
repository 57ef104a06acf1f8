/*
 * Hands each conversion to the given Gson instance unchanged, so that instance's settings decide
 * the output and the errors.
 */
package com.taltavik.agent.android.instrumentation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Pass-through of Gson's conversions. */
public final class GsonInstrumentation {
    private GsonInstrumentation() {
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * The Type form keeps generic arguments, such as a List<String> from a TypeToken, which the
     * Class overload cannot express.
     */
    public static <T> T fromJson(Gson gson, String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
