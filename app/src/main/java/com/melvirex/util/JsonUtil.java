/*
 * Reads typed values out of org.json objects and arrays with fallbacks, and writes nulls in JSON
 * form. Every typed getter funnels through one of the two generic get methods, which treat both a
 * missing entry and JSONObject.NULL as absent and return the caller's default. The Boolean, Date
 * and Integer getters then hand that result to Util for conversion, while the Double, Long,
 * JSONArray, JSONObject and String getters convert or cast it directly. No state is kept, so the
 * methods can be called in any order.
 */
package com.melvirex.util;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	/**
	 * Maps Java null to JSONObject.NULL so the value can be stored as an explicit JSON null, since
	 * JSONObject.put with a plain null removes the key instead.
	 */
	public static Object checkNull(Object object)
	{
		if (object == null)
		{
			return JSONObject.NULL;
		}
		return object;
	}
	
	public static Object get(JSONArray array, int idx,Object defaultValue)
	{
		// opt returns null for an index out of range, so a short array yields the default instead
		// of throwing.
		Object value = array.opt(idx);
		if(value!=null && value!=JSONObject.NULL)
		{
			return value;
		}
		return defaultValue;
	}
	
	public static Object get(JSONObject json,String key)
	{
		return get(json, key, null);
	}
	
	public static Object get(JSONObject json,String key,Object defaultValue)
	{
		// A null json is accepted and simply yields the default.
		if(json!=null && json.has(key))
		{
			Object value = json.opt(key);
			if(value != null && value !=JSONObject.NULL)
			{
				return value;
			}
		}
		return defaultValue;
	}
	public static Boolean getBoolean(JSONObject json,String key)
	{
		return getBoolean(json, key, false);
	}
	public static Boolean getBoolean(JSONObject json,String key,Boolean defaultValue)
	{
		// The default is used twice: first as the fallback for a missing key, then by
		// Util.getBoolean, which returns it only for null; a stored string such as "1" or "TRUE"
		// is converted to true.
		return Util.getBoolean(get(json, key, defaultValue), defaultValue);
	}
	public static Date getDate(JSONObject json,String key)
	{
		return getDate(json,key,null);
	}
	
	public static Date getDate(JSONObject json,String key,Date defaultValue)
	{
		// Only Long values and numeric strings holding epoch milliseconds become dates; any other
		// stored type, such as an Integer, falls back to the default.
		return Util.getDate(get(json, key, defaultValue), defaultValue);
	}
	
	public static Double getDouble(JSONObject json,String key)
	{
		return getDouble(json, key, 0);
	}
	
	public static Double getDouble(JSONObject json,String key,Integer defaultValue)
	{
		// Any Number, including the Integer default, is widened to double, so a missing key yields
		// 0.0 from the one-argument overload.
		Object value = get(json, key, defaultValue);
		if (value instanceof Number)
		{
			return ((Number)value).doubleValue();
		}
		return (Double)value;
	}
	
	public static Integer getInteger(JSONObject json,String key)
	{
		return getInteger(json,key,0);
	}
	public static Integer getInteger(JSONObject json,String key,Integer defaultValue)
	{
		return Util.getInteger(get(json, key, defaultValue),defaultValue);
	}
	
	public static JSONArray getJSONArray(JSONObject json,String key)
	{
		return getJSONArray(json, key, null);
	}
	
	public static JSONArray getJSONArray(JSONObject json,String key,JSONArray defaultValue)
	{
		// A missing key already gives defaultValue back from get, so the null check only decides
		// between casting and returning that same default.
		Object obj = get(json,key,defaultValue);
		if(obj!=null)
		{
			return (JSONArray)obj;
		}
		return defaultValue;
	}
	
	public static JSONObject getJSONObject(JSONArray array,int index)
	{
		return getJSONObject(array,index,null);
	}
	
	public static JSONObject getJSONObject(JSONArray array,int index,JSONObject defaultValue)
	{
		return (JSONObject)get(array, index, defaultValue);
	}
	
	public static JSONObject getJSONObject(JSONObject json,String key)
	{
		return getJSONObject(json,key,null);
	}
	
	public static JSONObject getJSONObject(JSONObject json,String key,JSONArray defaultValue)
	{
		return (JSONObject)get(json,key,defaultValue);
	}
	
	public static Long getLong(JSONObject json,String key)
	{
		return getLong(json, key,0);
	}
	
	public static Long getLong(JSONObject json,String key,Integer defaultValue)
	{
		Object value = get(json, key, defaultValue);
		if (value instanceof Number)
		{
			return ((Number)value).longValue();
		}
		return (Long)value;
	}
	
	public static String getString(JSONArray array,int index)
	{
		return getString(array,index,null);
	}
	
	public static String getString(JSONArray array,int index,String defaultValue)
	{
		return (String)get(array, index, defaultValue);
	}
	
	public static String getString(JSONObject json,String key)
	{
		return getString(json,key,null);
	}
	
	public static String getString(JSONObject json,String key,String defaultValue)
	{
		return (String)get(json,key,defaultValue);
	}
	
	public static boolean isNull(Object obj)
	{
		// Treats both Java null and the JSON null sentinel as null.
		if(obj==null||obj==JSONObject.NULL)
		{
			return true;
		}
		return false;
	}
	
	// Always returns null.
	public static HashMap<String, Object> toMap(JSONObject jsonObject) {
		return null;
	}
	
	public static HashMap<String,String> jsonToMap(JSONObject json)
	{
		HashMap<String, String> result=new HashMap<String, String>();
		for(Map.Entry<String, Object> entry:toMap(json).entrySet())
		{
			result.put(entry.getKey(), entry.getValue().toString());
		}
		return result;
	}
	
	/**
	 * Stores JSONObject.NULL for a null value so the key stays in the object rather than being
	 * removed; non-null values are stored unchanged.
	 */
	public static void putIfNull(JSONObject json,String name,Object value) throws JSONException
	{
		if(value==null)
		{
			json.put(name, JSONObject.NULL);
		}
		else
		{
			json.put(name, value);
		}
	}

}
