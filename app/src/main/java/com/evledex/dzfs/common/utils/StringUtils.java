/*
 * Null-tolerant string helpers for date formatting, emptiness checks, trimming and URL encoding.
 */
package com.evledex.dzfs.common.utils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具类
 */
public class StringUtils {
	
	/**
	 * 日期转化为字符串
	 * @param date
	 * @param pattern
	 * @return
	 */
	public static String dateToString(Date date, String pattern){
		// Returns an empty string for a null date, and also for an invalid pattern, because the
		// exception is caught.
		String result = "";
		try {
			if(date == null){
				result = "";
			}else{
				SimpleDateFormat dp = new SimpleDateFormat(pattern);
				result = dp.format(date);
			}
		} catch (Exception e) {
			result = "";
		}
		return(result);
	}
	

	/**
	 * 字符串判空
	 * @param str
	 * @return
	 */
	public static boolean isNotEmpty(String str)
	{
		return ((str == null)||(str.length() == 0))?false:true;  
	}
	
	
	/**
	 * 去除首尾空白，null 返回空串
	 * @param str
	 * @return
	 */
	public static String trimToEmpty(String str)
	{
		return (null==str)?"":str.trim();
	}

	
	public static String trimToEmptyAndEncode(String str)
	{
		// Trims the text, then form-encodes it as UTF-8, so " a b " becomes "a+b". Null gives an
		// empty string, and an encoding failure leaves just the trimmed text.
		String back = "";
		if(null != str)
		{
			back = str.trim();
			try {
				back = URLEncoder.encode(back, "utf-8");
			} catch (Exception ex) {
			}
		}
		return back;
	}
}
