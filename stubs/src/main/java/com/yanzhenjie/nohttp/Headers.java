// Stand-in for NoHttp's Headers (com.yanzhenjie.nohttp, not served): the response code and the
// response headers, looked up without regard to case.
package com.yanzhenjie.nohttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class Headers {
    private final int responseCode;
    private final Map<String, List<String>> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Headers(int responseCode, Map<String, List<String>> headers) {
        this.responseCode = responseCode;
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null) {
                values.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getValue(String key) {
        List<String> list = values.get(key);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public List<String> getValues(String key) {
        List<String> list = values.get(key);
        return list == null ? Collections.<String>emptyList() : list;
    }

    public Map<String, List<String>> toMap() {
        return values;
    }

    public String getContentType() {
        return getValue("Content-Type");
    }

    public long getContentLength() {
        String value = getValue("Content-Length");
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getLocation() {
        return getValue("Location");
    }

    /** The Date header in milliseconds, or 0 when it is missing or unreadable. */
    public long getDate() {
        String value = getValue("Date");
        if (value == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The value of a parameter of a header such as Content-Type's charset, or the default. */
    public static String parseHeadValue(String header, String name, String defaultValue) {
        if (header != null) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(name)) {
                    return part.substring(eq + 1).trim().replace("\"", "");
                }
            }
        }
        return defaultValue;
    }

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("ResponseCode", responseCode);
            for (Map.Entry<String, List<String>> e : values.entrySet()) {
                json.put(e.getKey(), new JSONArray(e.getValue()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static Headers fromJSONString(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!"ResponseCode".equals(key)) {
                JSONArray array = json.getJSONArray(key);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
                map.put(key, list);
            }
        }
        return new Headers(json.getInt("ResponseCode"), map);
    }
}
