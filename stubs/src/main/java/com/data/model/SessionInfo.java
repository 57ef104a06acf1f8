// Stand-in for the online real-name SDK's session data (com.data.model.SessionInfo): named
// string values of a notice session.
package com.data.model;

import java.util.HashMap;

public class SessionInfo extends HashMap<String, String> {
    public String getString(String key) {
        return get(key);
    }
}
