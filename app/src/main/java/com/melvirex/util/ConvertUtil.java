/*
 * Turns query results and JSON objects into JSON arrays or HashMaps. The cursor methods read every
 * column as a string and close the cursor when done, so callers must not reuse it afterwards. The
 * list and array versions iterate from the cursor's current position, while the single-row version
 * moves to the first row.
 */
package com.melvirex.util;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: 对象转换工具
 * </p>
 */

public class ConvertUtil {
    public static JSONArray jsonArrayFromCursor(Cursor cursor)
            throws JSONException {
        JSONArray rs = new JSONArray();
        String[] columns = cursor.getColumnNames();
        while (cursor.moveToNext()) {
            JSONObject row = new JSONObject();
            rs.put(row);
            for (String column : columns) {
                // Android's JSONObject.put removes the key when the value is null, so NULL columns
                // are missing from the row object rather than present as null.
                row.put(column, cursor.getString(cursor.getColumnIndex(column)));
            }
        }
        cursor.close();
        return rs;
    }

    public static HashMap<String, Object> jsonObjectToMap(JSONObject obj)
            throws JSONException {
        HashMap<String, Object> result = new HashMap<String, Object>();
        Iterator<String> i = obj.keys();
        while (i.hasNext()) {
            String key = i.next();
            // Values come from JsonUtil.get; the string variant below passes the same values
            // through Util.toString.
            result.put(key, JsonUtil.get(obj, key));
        }
        return result;
    }

    public static HashMap<String, String> jsonObjectToStringMap(JSONObject obj)
            throws JSONException {
        HashMap<String, String> result = new HashMap<String, String>();
        Iterator<String> i = obj.keys();
        while (i.hasNext()) {
            String key = i.next();
            result.put(key, Util.toString(JsonUtil.get(obj, key)));
        }
        return result;
    }

    public static ArrayList<HashMap<String, Object>> mapArrayFromCursor(
            Cursor cursor) {
        ArrayList<HashMap<String, Object>> rs = new ArrayList<HashMap<String, Object>>();
        String[] columns = cursor.getColumnNames();
        while (cursor.moveToNext()) {
            HashMap<String, Object> row = new HashMap<String, Object>();
            rs.add(row);
            for (String column : columns) {
                // Unlike the JSON version, a NULL column is kept here as a null map value.
                row.put(column, cursor.getString(cursor.getColumnIndex(column)));
            }
        }
        cursor.close();
        return rs;
    }

    public static HashMap<String, Object> mapFromCursor(Cursor cursor) {
        HashMap<String, Object> row = null;
        // Only the first row is read; an empty result returns null instead of an empty map.
        if (cursor.moveToFirst()) {
            row = new HashMap<String, Object>();
            for (String column : cursor.getColumnNames()) {
                row.put(column, cursor.getString(cursor.getColumnIndex(column)));
            }
        }
        cursor.close();
        return row;
    }
}
