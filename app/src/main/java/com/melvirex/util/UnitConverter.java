/*
 * Converts between dp and pixels and reads screen and window sizes. The density-based and
 * proportional conversions share one DisplayMetrics cached in a static field from the application
 * context held by DataUtil.instance. applyDimension and the display and bar sizes instead query
 * the context or activity passed in on each call. The proportional overloads scale against a
 * 320-by-480 reference screen rather than the density.
 */
package com.melvirex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.melvirex.common.util.DataUtil;

public class UnitConverter {
	public static final int HORIZONTAL=0;
	public static final int VERTICAL=1;
	/**
	 * Filled on the first call to getDisplayMetrics and reused afterwards.
	 */
	protected static DisplayMetrics displayMetrics;
	
	public static float applyDimension(Context context, int unit, float value) {
		float result;
		result = TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
		return result;
	}
	
	public static int dip2px(Context context, float dp) {
		float scale = getDisplayMetrics(context).density;
		// Adding 0.5 before truncation rounds positive values to nearest: 3dp at density 1.5 is
		// 4.5, plus 0.5 gives 5.
		return (int) (dp * scale + 0.5f);
	}
	
	public static int dip2px(Context context, float dp, int direction) {
		if(direction==HORIZONTAL)
		{
			// Scales by screen width over 320, so on a 720-pixel-wide screen 10 units become 22
			// pixels (22.5 truncated).
			return (int) (dp * (getDisplayMetrics(context).widthPixels/320.0));
		}
		else
		{
			return (int) (dp * (getDisplayMetrics(context).heightPixels/480.0));
		}
	}
	
	public static Display getDefaultDisplay(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay();
	}
	
	public static int getDisplayHeight(Context context){
		return getDefaultDisplay(context).getHeight();
	}
	
	public static DisplayMetrics getDisplayMetrics(Context context)
	{
		if(displayMetrics==null)
		{
			// The context argument is not consulted; the metrics come from the application
			// context.
			Context app = DataUtil.instance.getApplicationContext();
			displayMetrics= app.getResources().getDisplayMetrics();
		}
		return displayMetrics;
	}
	
	public static int getDisplayWidth(Context context){
		return getDefaultDisplay(context).getWidth();
	}
	
	public static int getStatuBarHeight(Activity activity){
		Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// The top of the visible display frame is taken as the status bar height.
		return rect.top;
	}
	
	public static int getTitleBarHeight(Activity activity){
		// The content view's top minus the status bar height gives the space taken by the title
		// bar between them.
		return activity.getWindow().findViewById(android.R.id.content).getTop() - getStatuBarHeight(activity);
	}
	
	public static int px2dip(Context context, float pxValue) {  
		float scale = getDisplayMetrics(context).density;
		// Inverse of dip2px with the same rounding: 5 pixels at density 1.5 is 3.33, plus 0.5
		// gives 3.
		return (int) (pxValue / scale + 0.5f);  
	} 
	
	public static int px2dip(Context context, float pxValue,int direction) {  
		if(direction==HORIZONTAL)
		{
			// Inverse of the proportional dip2px; any direction other than HORIZONTAL uses the
			// height.
			return (int) (pxValue/ (getDisplayMetrics(context).widthPixels/320.0));
		}
		else
		{
			return (int) (pxValue/ (getDisplayMetrics(context).heightPixels/480.0));
		}
	} 
}
