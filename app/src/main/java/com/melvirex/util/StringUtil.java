/*
 * String checks that treat null as false, as blank, or as equal to the empty string.
 */
package com.melvirex.util;

public class StringUtil {

	public static boolean toBoolean(String value)
	{
		if(value!=null)
		{
			value=value.toLowerCase();
			// Case-insensitive: "TRUE" and "1" give true, anything else, including "yes" or "
			// true", gives false.
			return value.equals("true") || value.equals("1");
		}
		return false;
	}
	
	public static boolean isNullOrWhiteSpace(String value)
	{
		if(value==null)
		{
			return true;
		}
		else
		{
			// Empty and whitespace-only strings both match.
			return value.matches("^\\s*$");
		}
	}
	
	public static boolean isEqualsNoCaseEmptyOrNull(String str1,String str2)
	{
		// Null and "" therefore compare equal.
		if(str1==null){
			str1="";
		}
		if(str2 == null){
			str2="";
		}
		return str1.equalsIgnoreCase(str2);
	}
}
