package com.taltavik.agent.android.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** The type of the name-to-value maps the page script sends. */
public class WebViewTypeToken extends TypeToken<Map<String, String>> {
    /** owner is the object reading the maps; the type does not depend on it. */
    public WebViewTypeToken(Object owner) {
        super();
    }
}
