/*
 * General helpers: human-readable sizes, null-default selection, lenient conversion of loosely
 * typed values (such as those JsonUtil reads) to Boolean, Date and Integer, process name lookup,
 * percentages and a loop driven by callbacks. The conversion methods fall back to a given default
 * or a parsed value rather than throwing on bad input. The process name is looked up once and kept
 * in a static field.
 */
package com.melvirex.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Date;

import org.json.JSONObject;

public class Util {
	/**
	 * 格式化传输进度
	 * 
	 * @param size
	 *            传输长度
	 * @return 格式化后的传输长度字符串
	 */
	public static String FormatFileSize(float size) {
		// Divides by the largest binary unit the size reaches, so 1536 gives "1.50 K" and 500
		// gives "500.00 b"; the decimal separator follows the default locale.
		final double GB = 1024 * 1024 * 1024;// 定义GB的计算常量
		final double MB = 1024 * 1024;// 定义MB的计算常量
		final double KB = 1024;// 定义KB的计算常量
		String strf = ""; // 格式化后的字符串
		if (size >= GB) { // 如果当前Byte的值大于等于1GB
			strf = String.format("%.2f", size / GB);
			strf += " G";
		} else if (size >= MB) { // 如果当前Byte的值大于等于1MB
			strf = String.format("%.2f", size / MB);
			strf += " M";
		} else if (size >= KB) { // 如果当前Byte的值大于等于1KB
			strf = String.format("%.2f", size / KB);
			strf += " K";
		} else {
			strf = String.format("%.2f", size);
			strf += " b";
		}
		return strf; // 返回格式化后的字符串
	}

	
	public static <T> T def(T obj,T defaultValue){
		if(obj!=null)
			return obj;
		else
			return defaultValue;
	}
	
	
	public static Boolean getBoolean(Object obj)
	{
		return getBoolean(obj,false);
	}
	
	public static Boolean getBoolean(Object obj,Boolean defaultValue)
	{
		Boolean result;
		try
		{
			// A non-Boolean object makes the cast throw ClassCastException, which sends it to the
			// string parse below: "1" or "true" in any case gives true, anything else false.
			result=(obj!=null)?(Boolean)obj:defaultValue;
		}
		catch(Exception ex)
		{
			String boolObj=obj.toString().toLowerCase();
			result=boolObj.equals("1")||boolObj.equals("true");
		}
		return result;
	}
	protected static String curProcessName=null;
	public static String getCurProcessName(Context context){
		// The ActivityManager scan runs until a name is found; if no entry matches the pid, "" is
		// returned and the scan repeats on the next call.
		if(curProcessName==null){
			int pid = android.os.Process.myPid();
	        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
	            if (appProcess.pid == pid) {
	            	curProcessName=appProcess.processName;
	                break;
	            }
	        }
		}
		return curProcessName==null?"":curProcessName;
    }

	public static Date getDate(Object obj)
	{
		return getDate(obj,null);
	}
	public static Date getDate(Object obj,Date defaultValue)
	{
		Date result = defaultValue;
		if(obj!=null)
		{
			// Only Long values and strings holding a whole number of epoch milliseconds are
			// converted; other types and unparsable strings leave the default.
			if(obj instanceof Long)
			{
				try
				{
					result= new Date((Long)obj);
				}
				catch (Exception e)
				{
					
				}
			}
			else if(obj instanceof String)
			{
				String str = (String)obj;
				try
				{
					long mis = Long.parseLong(str);
					result = new Date(mis);
				}
				catch (Exception e)
				{

				}
			}
		}
		return result;
	}
	public static Integer getInteger(Object obj)
	{
		return getInteger(obj,null);
	}
	public static Integer getInteger(Object obj, Integer defaultValue)
	{
		Integer result;
		// Other objects are parsed from their toString, so "42" gives 42; a null obj makes
		// toString throw, and that or any parse failure such as "4.2" yields the default.
		if(obj instanceof Integer)
		{
			result = (Integer)obj;
		}
		else
		{
			try
			{
				result = Integer.parseInt(obj.toString());
			}
			catch (Exception e)
			{
				result = defaultValue;
			}
		}
		return result;
	}
	public static int getProgress(long current,long total)
	{
		// Computes in double and truncates, so 1 of 3 gives 33.
		double pro  = current*100.0/total;
		return (int)pro;
	}
	public static <T> void incursive(T item,Method.Func1<T,Boolean> condition,Method.Func1<T,T> moveNext)
	{
		// Steps item with moveNext while it is non-null and condition holds; the final item is
		// discarded, so the callbacks act only through side effects.
		while(item!=null&&condition.invoke(item))
		{
			item = moveNext.invoke(item);
		}
	}
	public static String toString(Object obj)
	{
		// Treats JSONObject.NULL like null and returns "" for both, instead of the text "null"
		// that JSONObject.NULL.toString produces.
		if(obj==null||obj==JSONObject.NULL)
		{
			return "";
		}
		else
		{
			return obj.toString();
		}
	}
}
