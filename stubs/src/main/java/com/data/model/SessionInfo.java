// Stand-in for com.data.model.SessionInfo (the ID-card SDK's notice session, not served): named
// values of one notice.
package com.data.model;

import java.util.HashMap;
import java.util.Map;

public class SessionInfo {
    private final Map<String, String> values;

    public SessionInfo(Map<String, String> values) {
        this.values = new HashMap<>(values);
    }

    /** The value, or null when the notice has none under that name. */
    public String getString(String name) {
        return values.get(name);
    }
}
