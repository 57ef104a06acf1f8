/*
 * The constructor scans the class once, groups the matching methods by name so overloads share one
 * entry, and builds the injection script from those names. handleJsPrompt then picks among a
 * name's overloads by argument count alone, converts each JSON argument to its parameter type and
 * invokes the method statically. The map and the script do not change after construction.
 */
package app.framework.base.webview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page-to-app bridge without addJavascriptInterface: the injected script puts an object under
 * the given name on window, with one function per public static method of the class whose first
 * parameter is a web view; a call becomes a prompt() carrying {"method", "args"} as JSON, which the
 * chrome client hands to handleJsPrompt. The reply is {"code": 200, "result": ...} (500 when the
 * call failed, 404 when no method fits).
 */
public class H5Bridge {

    private final String injectedName;
    /**
     * When several overloads share a name, the first one whose parameter count equals the argument
     * count plus one is used; which is tried first follows the order getDeclaredMethods returned,
     * which Java leaves unspecified.
     */
    private final Map<String, List<Method>> methods = new HashMap<>();
    private final String injectScript;

    public H5Bridge(String injectedName, Class<?> cls) {
        this.injectedName = injectedName;
        for (Method method : cls.getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            // The web view parameter is matched by simple class name only, so a class named
            // WebView from any package qualifies.
            if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())
                    && params.length > 0 && params[0].getSimpleName().equals("WebView")) {
                List<Method> list = methods.get(method.getName());
                if (list == null) {
                    list = new ArrayList<>();
                    methods.put(method.getName(), list);
                }
                list.add(method);
            }
        }
        // The check on window[name] makes a second injection into the same page do nothing. c()
        // reads the result field from the prompt's reply string and yields undefined when that
        // reply is not JSON.
        StringBuilder js = new StringBuilder("javascript:(function(){if(window['").append(injectedName)
                .append("'])return;var b={};function c(m,a){var r=prompt(JSON.stringify({method:m,args:a}));")
                .append("try{return JSON.parse(r).result;}catch(e){return undefined;}}");
        // Each generated function forwards all of its arguments as an array; no argument count is
        // checked on the page side.
        for (String name : methods.keySet()) {
            js.append("b['").append(name).append("']=function(){return c('").append(name)
                    .append("',Array.prototype.slice.call(arguments));};");
        }
        js.append("window['").append(injectedName).append("']=b;})()");
        injectScript = js.toString();
    }

    public String getInjectedName() {
        return injectedName;
    }

    /** The script to load into the page (a javascript: URL). */
    public String getInjectScript() {
        return injectScript;
    }

    /**
     * Runs the call the prompt message names, with the web view as first argument.
     */
    public String handleJsPrompt(Object webView, String message) {
        String name;
        JSONArray args;
        try {
            JSONObject call = new JSONObject(message);
            name = call.getString("method");
            args = call.optJSONArray("args");
        } catch (JSONException e) {
            return reply(500, "bad call: " + message);
        }
        // A missing args array counts as zero arguments, so {"method":"ping"} matches a method
        // that takes only the web view.
        int count = args == null ? 0 : args.length();
        List<Method> candidates = methods.get(name);
        if (candidates != null) {
            for (Method method : candidates) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length != count + 1) {
                    continue;
                }
                // A failed conversion (such as a NumberFormatException) or an exception thrown by
                // the method itself ends the search with 500; the next overload is not tried.
                try {
                    Object[] values = new Object[params.length];
                    values[0] = webView;
                    for (int i = 1; i < params.length; i++) {
                        // The args index is one lower than the parameter index because slot 0
                        // holds the web view; a JSON null reaches convert as a Java null.
                        values[i] = convert(args.isNull(i - 1) ? null : args.get(i - 1), params[i]);
                    }
                    return reply(200, method.invoke(null, values));
                } catch (Exception e) {
                    return reply(500, "call of " + name + " failed: " + e);
                }
            }
        }
        return reply(404, "no method " + name + " with " + count + " arguments");
    }

    /**
     * Null for a primitive becomes false or zero, e.g. null for an int gives 0 and for a double
     * 0.0, since invoke cannot unbox null. Numbers are narrowed, so 2.7 for an int parameter gives
     * 2; strings are parsed. Other types, such as a JSONObject, pass through unchanged.
     */
    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            if (type == boolean.class) {
                return false;
            }
            if (type.isPrimitive()) {
                return convert(0, type);
            }
            return null;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
        }
        return value;
    }

    /**
     * If put rejects the result, for example a non-finite double, the fixed 500 text is returned
     * instead.
     */
    private static String reply(int code, Object result) {
        try {
            JSONObject reply = new JSONObject();
            reply.put("code", code);
            reply.put("result", result == null ? JSONObject.NULL : result);
            return reply.toString();
        } catch (JSONException e) {
            return "{\"code\":500}";
        }
    }
}
