/*
 * Saves and reads single values in one private preferences file, choosing the typed put or get
 * method from the runtime class of the value or the default.
 */
package com.melvirex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private static final String FILE_NAME="save_file_name";
    public static void saveData(Context context,String key, Object value){
        // A null value throws NullPointerException here; types other than Integer, Boolean,
        // String, Float and Long are skipped, but commit still runs.
        String type = value.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if("Integer".equals(type)){
            editor.putInt(key,(Integer)value);
        }else if("Boolean".equals(type)){
            editor.putBoolean(key,(Boolean)value);
        }else if("String".equals(type)){
            editor.putString(key,(String)value);
        }else if("Float".equals(type)){
            editor.putFloat(key,(Float)value);
        }else if("Long".equals(type)){
            editor.putLong(key,(Long)value);
        }
        // commit writes synchronously, blocking the calling thread until the write finishes.
        editor.commit();
    }

    public static Object getData(Context context,String key, Object defValue){
        // The default's class picks the getter, so it must match the stored type; e.g. reading an
        // Integer entry with a Long default makes getLong throw ClassCastException. Unlisted
        // default types return null.
        String type = defValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Object value = null;
        if("Integer".equals(type)){
            value = sharedPreferences.getInt(key, (Integer)defValue);
        }else if("Boolean".equals(type)){
            value = sharedPreferences.getBoolean(key, (Boolean)defValue);
        }else if("String".equals(type)){
            value = sharedPreferences.getString(key, (String)defValue);
        }else if("Float".equals(type)){
            value = sharedPreferences.getFloat(key, (Float)defValue);
        }else if("Long".equals(type)){
            value = sharedPreferences.getLong(key, (Long)defValue);
        }
        return value;
    }
}
