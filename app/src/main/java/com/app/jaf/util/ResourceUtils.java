/*
 * Loads drawables and colors by calling Resources methods through reflection. It picks the
 * signature that takes a theme on newer platform levels and the one-argument form otherwise. The
 * two-argument helpers pass a null theme to the three-argument ones. Any Throwable, including a
 * missing resource, is swallowed: drawables fall back to null and colors to Color.BLACK.
 */
package com.app.jaf.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 项目的资源辅助类
 */
public class ResourceUtils {

    /**
     * 获取drawable对象
     */
    public static Drawable getDrawable(Context context, int resourceId)
    {
        return getDrawable(context, resourceId, null);
    }

    /**
     * 获取drawable对象
     * @param resId  资源ID
     * @param theme  资源主题
     */
    public static Drawable getDrawable(Context context, int resId, Resources.Theme theme)
    {
        Drawable drawable = null;
        Resources resources = context.getResources();
        Class clazz = resources.getClass();

        // From API 21 the theme-aware getDrawable(int, Theme) is called. Below that,
        // getDrawable(int) is used and the theme argument is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            try
            {
                Method method = clazz.getMethod("getDrawable", int.class, Resources.Theme.class);
                method.setAccessible(true);
                drawable = (Drawable)method.invoke(resources, resId, theme);
            }
            catch (Throwable e)
            {}
        }
        else
        {
            try
            {
                Method method = clazz.getMethod("getDrawable", int.class);
                method.setAccessible(true);
                drawable = (Drawable)method.invoke(resources, resId);
            }
            catch (Throwable e)
            {}
        }
        return drawable;
    }

    /**
     * 获取颜色值
     */
    public static int getColor(Context context, int resourceId)
    {
        return getColor(context, resourceId, null);
    }

    /**
     * 获取颜色值，失败时返回黑色
     */
    public static int getColor(Context context, int resId, Resources.Theme theme)
    {
        int color = Color.BLACK;
        Resources resources = context.getResources();
        Class clazz = resources.getClass();

        // From API 23 getColor(int, Theme) is called. Earlier levels use getColor(int) and ignore
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            try
            {
                Method method = clazz.getMethod("getColor", int.class, Resources.Theme.class);
                method.setAccessible(true);
                // Method.invoke returns a boxed Integer, which this cast unboxes. A null would
                // throw here and be swallowed, leaving black.
                color = (int)method.invoke(resources, resId, theme);
            }
            catch (Throwable e)
            {}
        }
        else
        {
            try
            {
                Method method = clazz.getMethod("getColor", int.class);
                method.setAccessible(true);
                color = (int)method.invoke(resources, resId);
            }
            catch (Throwable e)
            {}
        }
        return color;
    }
}
