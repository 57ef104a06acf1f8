/*
 * Collects query parameters in insertion order and appends them to a base URL with Android's Uri
 * builder, which percent-encodes keys and values. Adding the same key again replaces its value but
 * keeps its first position.
 */
package com.evledex.dzfs.common.http;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamBuilder {
    private Map<String, String> params = new LinkedHashMap<>();

    public ParamBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public String buildGetUrl(final String basicUrl) {
        String url = basicUrl;
        // With no parameters, the base URL is returned without being parsed.
        if (!params.isEmpty()) {
            Uri uri = Uri.parse(basicUrl);
            Uri.Builder paramUpon = uri.buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    paramUpon.appendQueryParameter(param.getKey(), param.getValue());
                } else {
                    // A null value still adds the key: a with null gives a= in the query.
                    paramUpon.appendQueryParameter(param.getKey(), "");
                }
            }
            url = paramUpon.build().toString();
        }
        return url;
    }

    /**
     * Returns the live map, so changes to it affect later buildGetUrl calls.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
