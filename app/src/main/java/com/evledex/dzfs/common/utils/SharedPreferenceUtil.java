/*
 * Stores and reads single values in a named private SharedPreferences file. The typed editor call
 * or getter is chosen from the runtime class of the value or of the default.
 */
package com.evledex.dzfs.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * @description SharedPreference存储工具类
 */
public class SharedPreferenceUtil {
    
    /**
     * Only Integer, Long, Float, Boolean and String values are accepted; anything else, including
     * null, throws IllegalArgumentException before anything is written. apply() updates memory at
     * once and writes to disk in the background without reporting a result.
     */
    public static void savePreference(Context context, String fileName, String key, Object value) {
        SharedPreferences preferences = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
        Editor editor = preferences.edit();

        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }else if (value instanceof String) {
            editor.putString(key, String.valueOf(value));
        } else {
            throw new IllegalArgumentException("不能存储这种类型");
        }

        editor.apply();
    }

    
    /**
     * The class of the default decides which getter runs. Reading a key with a default of a
     * different type than the saved value makes SharedPreferences throw ClassCastException, and a
     * null default throws IllegalArgumentException.
     */
    public static Object getPreference(Context context, String fileName, String key, Object defaultValue) {
        
        SharedPreferences preferences = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);

        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        }else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }else if (defaultValue instanceof String) {
            return preferences.getString(key, String.valueOf(defaultValue));
        } else {
            throw new IllegalArgumentException("不能得到这种类型");
        }
    }

}
