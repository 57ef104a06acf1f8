/*
 * Builds a JSON request string of the form {"method": ..., "param": {...}}. The constructor fills
 * param with operatorToken, accountId and customerToken from the ServiceHolder singleton, and uses
 * a stored preference when the in-memory operator token is empty. Callers add fields with putParam
 * and call build last, because build serializes whatever the objects hold at that moment.
 */
package com.crm.wdsoft.request;

import android.content.Context;
import android.text.TextUtils;

import app.framework.base.util.PreferenceStore;

import com.crm.wdsoft.service.core.ServiceHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

public class RequestBuilder {
    private ServiceHolder session;
    private JSONObject request, params;

    public RequestBuilder(Context context, String method) {
        session = ServiceHolder.getInstance();
        try {
            request = new JSONObject();
            request.put("method", method);
            // params is still null at this point in the constructor, so this branch runs on every
            // new builder and attaches the object that putParam later writes into.
            if (params == null) {
                params = new JSONObject();
                request.put("param", params);
                params.put("operatorToken", session.service.operatorToken);
                // TextUtils.isEmpty is true for both null and "", so in either case the token
                // written above is replaced by the preference value, which itself defaults to "".
                if(TextUtils.isEmpty(session.service.operatorToken)){
                    PreferenceStore preferences = PreferenceStore.getInstance(context);
                    params.put("operatorToken", preferences.getString("hsh_config", "operatorToken", ""));
                }
                params.put("accountId", session.service.accountId);
                params.put("customerToken", session.service.customerToken);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public String build() {
        return JSONObjectInstrumentation.toString(request);
    }

    /**
     * JSONObject.put replaces an existing key, so putParam("operatorToken", t) overrides the token
     * set by the constructor.
     */
    public void putParam(String key, Object value) {
        try {
            if (params == null) {
                params = new JSONObject();
                request.put("param", params);
            }
            params.put(key, value);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
