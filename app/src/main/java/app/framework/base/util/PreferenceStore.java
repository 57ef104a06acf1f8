package app.framework.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Named preference files. Every value is kept as text: strings as they are, numbers and booleans
 * as their text, objects and lists as JSON (Gson), so each getter reads what any setter wrote.
 */
public class PreferenceStore {

    private static final PreferenceStore INSTANCE = new PreferenceStore();

    private final Gson gson = new Gson();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    /** Also sets the application context when none is set yet. */
    public static PreferenceStore getInstance(Context context) {
        AppContext.getInstance().init(context);
        return INSTANCE;
    }

    private SharedPreferences prefs(String file) {
        return AppContext.getInstance().getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** The stored text, or null when nothing is stored. */
    private String raw(String file, String key) {
        return prefs(file).getString(key, null);
    }

    // ---- writing

    /** Strings are stored as they are, anything else as JSON; null removes the key. */
    public void put(String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(file).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value instanceof String ? (String) value : gson.toJson(value));
        }
        editor.apply();
    }

    public void putString(String file, String key, String value) {
        put(file, key, value);
    }

    public void putInt(String file, String key, int value) {
        put(file, key, value);
    }

    public void putBoolean(String file, String key, boolean value) {
        put(file, key, value);
    }

    public void putObject(String file, String key, Object value) {
        put(file, key, value);
    }

    public void putList(String file, String key, List<?> value) {
        put(file, key, value);
    }

    public void saveList(String file, String key, List<?> value) {
        put(file, key, value);
    }

    public void save(String file, String key, Object value) {
        put(file, key, value);
    }

    /** Removes every key of the file. */
    public void clear(String file) {
        prefs(file).edit().clear().apply();
    }

    /** Removes every key of the file. */
    public void remove(String file) {
        clear(file);
    }

    public void remove(String file, String key) {
        prefs(file).edit().remove(key).apply();
    }

    // ---- reading text

    /** The stored text, or "" when nothing is stored. */
    public String getString(String file, String key) {
        return getString(file, key, "");
    }

    public String getString(String file, String key, String defaultValue) {
        String value = raw(file, key);
        return value == null ? defaultValue : value;
    }

    public String getStringWithDefault(String file, String key, String defaultValue) {
        return getString(file, key, defaultValue);
    }

    public String getStringOrDefault(String file, String key, String defaultValue) {
        return getString(file, key, defaultValue);
    }

    public String readString(String file, String key) {
        return getString(file, key);
    }

    public String get(String file, String key) {
        return getString(file, key);
    }

    /** The stored text, or null when nothing is stored. */
    public Object getValue(String file, String key) {
        return raw(file, key);
    }

    public Object read(String file, String key) {
        return raw(file, key);
    }

    // ---- reading numbers and flags

    public int getInt(String file, String key) {
        return getInt(file, key, 0);
    }

    public int getInt(String file, String key, int defaultValue) {
        Integer value = get(file, key, (Integer) defaultValue);
        return value == null ? defaultValue : value;
    }

    public int getIntWithDefault(String file, String key, int defaultValue) {
        return getInt(file, key, defaultValue);
    }

    public boolean getBoolean(String file, String key) {
        return getBoolean(file, key, false);
    }

    public boolean getBoolean(String file, String key, boolean defaultValue) {
        Boolean value = get(file, key, (Boolean) defaultValue);
        return value == null ? defaultValue : value;
    }

    /**
     * The stored value in the type of the default (String, Integer, Long, Float, Double, Boolean
     * or a bean), or the default when nothing (or nothing of that type) is stored.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String file, String key, T defaultValue) {
        String value = raw(file, key);
        if (value == null || defaultValue == null) {
            return value == null ? defaultValue : (T) value;
        }
        try {
            Object result = convert(value, defaultValue.getClass());
            return result == null ? defaultValue : (T) result;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    // ---- reading objects

    /**
     * The stored value as an object of the class, or, when a JSON array is stored, as a list of
     * objects of the class; null when nothing is stored or it cannot be read.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String file, String key, Class<?> cls) {
        String value = raw(file, key);
        if (value == null) {
            return null;
        }
        try {
            if (List.class.isAssignableFrom(cls) || !isJsonArray(value)) {
                return (T) convert(value, cls);
            }
            return (T) gson.fromJson(value, TypeToken.getParameterized(List.class, cls).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> T getObject(String file, String key, Class<?> cls) {
        return get(file, key, cls);
    }

    public <T> T getBean(String file, String key, Class<?> cls) {
        return get(file, key, cls);
    }

    public <T> T readObject(String file, String key, Class<?> cls) {
        return get(file, key, cls);
    }

    /** The stored JSON array as a list of the class; an empty list when nothing is stored. */
    public <T> List<T> getList(String file, String key, Class<T> cls) {
        String value = raw(file, key);
        List<T> list = null;
        if (value != null) {
            try {
                if (isJsonArray(value)) {
                    list = gson.fromJson(value, TypeToken.getParameterized(List.class, cls).getType());
                } else {
                    list = new ArrayList<>();
                    list.add(cls.cast(convert(value, cls)));
                }
            } catch (RuntimeException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<T>() : list;
    }

    public <T> ArrayList<T> getObjectList(String file, String key, Class<T> cls) {
        return new ArrayList<>(getList(file, key, cls));
    }

    private static boolean isJsonArray(String value) {
        return value.trim().startsWith("[");
    }

    private Object convert(String value, Class<?> cls) {
        if (cls == String.class || cls == Object.class || cls == CharSequence.class) {
            return value;
        }
        if (cls == Integer.class || cls == int.class) {
            return Integer.valueOf(value.trim());
        }
        if (cls == Long.class || cls == long.class) {
            return Long.valueOf(value.trim());
        }
        if (cls == Float.class || cls == float.class) {
            return Float.valueOf(value.trim());
        }
        if (cls == Double.class || cls == double.class) {
            return Double.valueOf(value.trim());
        }
        if (cls == Boolean.class || cls == boolean.class) {
            String v = value.trim();
            if ("true".equalsIgnoreCase(v) || "1".equals(v)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase(v) || "0".equals(v) || v.isEmpty()) {
                return Boolean.FALSE;
            }
            return null;
        }
        JsonElement element = new JsonParser().parse(value);
        return gson.fromJson(element, cls);
    }
}
