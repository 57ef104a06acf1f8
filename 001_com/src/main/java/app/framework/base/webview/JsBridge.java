package app.framework.base.webview;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The page-to-app bridge of the web screens: the script it injects gives the page an object
 * named {@code name} whose functions send {"method":..,"args":[..]} through prompt(); the chrome
 * client hands that text to {@link #handleJsPrompt}, which calls the public static method of that
 * name of the service class with the web view first and returns its result as the prompt's value.
 */
public class JsBridge {

    private final String injectJs;
    private final Map<String, Method> methods = new HashMap<>();

    public JsBridge(String name, Class<?> service) {
        StringBuilder js = new StringBuilder("javascript:(function(b){if(!window.").append(name)
                .append("){window.").append(name).append("=b;}})({");
        for (Method method : service.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())
                    || types.length == 0 || !View.class.isAssignableFrom(types[0])) {
                continue;
            }
            if (!methods.isEmpty()) {
                js.append(',');
            }
            methods.put(method.getName(), method);
            js.append(method.getName()).append(":function(){return prompt(JSON.stringify({method:'")
                    .append(method.getName()).append("',args:Array.prototype.slice.call(arguments)}));}");
        }
        injectJs = js.append("});").toString();
    }

    public String getInjectJs() {
        return injectJs;
    }

    /**
     * Returns the called method's result ("" for none), or null when the text is no bridge call.
     */
    public String handleJsPrompt(View view, String message) {
        try {
            JSONObject call = new JSONObject(message);
            Method method = methods.get(call.getString("method"));
            if (method == null) {
                return null;
            }
            JSONArray args = call.optJSONArray("args");
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            values[0] = view;
            for (int i = 1; i < types.length; i++) {
                Object arg = args == null || args.isNull(i - 1) ? null : args.get(i - 1);
                if (types[i] == boolean.class) {
                    values[i] = arg instanceof Boolean ? arg : Boolean.parseBoolean(String.valueOf(arg));
                } else if (types[i] == int.class) {
                    values[i] = arg instanceof Number ? ((Number) arg).intValue() : Integer.parseInt(String.valueOf(arg));
                } else {
                    values[i] = arg == null ? null : String.valueOf(arg);
                }
            }
            Object result = method.invoke(null, values);
            return result == null ? "" : String.valueOf(result);
        } catch (Exception e) {
            return null;
        }
    }
}
