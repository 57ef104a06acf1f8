/*
 * Builds readable strings from values and JavaBeans. describe prints numbers, strings, dates and
 * booleans directly, and otherwise lists each readable bean property. Maps, collections and arrays
 * go to formatMap, formatCollection and formatArray, which call describe on every element, so
 * nested objects print recursively. The date and number formatters are static fields shared by
 * every caller, and each call sets its pattern before formatting.
 */
package com.renletro.util;

import java.beans.PropertyDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.apache.commons.beanutils.PropertyUtils;

public class ObjectFormatter {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat();
    private static DecimalFormat numberFormat = new DecimalFormat();

    public static String formatNumber(Number number) {
        // Up to three fraction digits are kept with no grouping, so 3.14159 prints as 3.142 and 12
        // prints as 12.
        numberFormat.applyPattern("##.###");
        return numberFormat.format(number);
    }

    public static String describe(Object target) {
        if (target == null) {
            return "";
        }
        PropertyDescriptor[] ps = PropertyUtils.getPropertyDescriptors(target);
        StringBuffer sb = new StringBuffer();
        Class clazz = target.getClass();
        // A Class object prints as nothing. Any other type that is not handled here becomes
        // "(Class=name, prop=value, ...)".
        if (target instanceof Number) {
            sb.append(formatNumber((Number) target));
        } else if (target instanceof String) {
            sb.append((String) target);
        } else if (target instanceof Date) {
            sb.append(formatDate((Date) target, null));
        } else if (target instanceof Boolean) {
            sb.append(String.valueOf(target));
        } else if (isClassType(clazz)) {
            // do nothing
        } else {
            sb.append("(");
            sb.append("Class=");
            sb.append(clazz.getName());
            // Bean introspection also reports the read-only class property, whose Class value
            // describes as empty, so the output usually contains ", class=".
            for (int i = 0; i < ps.length; i++) {
                PropertyDescriptor pd = ps[i];
                if (PropertyUtils.isReadable(target, pd.getName())) {
                    sb.append(", ");
                    sb.append(pd.getName());
                    sb.append("=");
                    Object v = null;
                    try {
                        v = PropertyUtils.getSimpleProperty(target, pd.getName());
                    } catch (ReflectiveOperationException e) {
                        // Reflection failures are rethrown unchecked, so one unreadable getter
                        // aborts the whole description.
                        throw new IllegalStateException(e);
                    }
                    // The check uses the declared property type, so an Object-typed property
                    // holding an Integer still goes through the later branches.
                    if (isSimpleType(pd.getPropertyType())) {
                        sb.append(String.valueOf(v));
                    } else if (v instanceof Map) {
                        sb.append(formatMap((Map) v));
                    } else if (v instanceof Collection) {
                        sb.append(formatCollection((Collection) v));
                    } else if (v instanceof Object[]) {
                        sb.append(formatArray((Object[]) v));
                    } else {
                        sb.append(describe(v));
                    }
                }
            }
            sb.append(")");
        }
        return sb.toString();
    }

    public static String stackTraceToString(Throwable e) {
        StringWriter sw = new StringWriter();
        ThrowableExtension.printStackTrace(e, new PrintWriter(sw));
        sw.flush();
        return sw.toString();
    }

    public static String formatCollection(Collection c) {
        // A null collection prints as "[]". Otherwise its elements are formatted in toArray order.
        return (c == null) ? "[]" : formatArray(c.toArray());
    }

    public static String formatDate(Date date, String format) {
        if (date == null) {
            return null;
        }
        // describe passes a null format, so its dates use yyyy-MM-dd whenever StringHelper.isEmpty
        // treats null as empty.
        String formatString = (StringHelper.isEmpty(format)) ? "yyyy-MM-dd" : format;
        dateFormat.applyPattern(formatString);
        return dateFormat.format(date);
    }

    public static String formatMap(Map map) {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        if (map != null) {
            int cont = 0;
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                // A separator comes before every entry except the first, giving {a=1, b=2}. A null
                // map prints as {}.
                if (cont > 0) {
                    sb.append(", ");
                }
                sb.append(describe(key));
                sb.append("=");
                sb.append(describe(map.get(key)));
                cont++;
            }
        }
        sb.append("}");
        return sb.toString();
    }

    public static String formatArray(Object[] array) {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // A null element describes as an empty string, so an array holding "x" and null
                // prints as "[x, ]".
                if (i > 0) {
                    sb.append(", ");
                }
                Object object = array[i];
                sb.append(describe(object));
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static boolean isSimpleType(Class clazz) {
        // char and Character are not listed, so such properties fall through to describe.
        return clazz.equals(int.class)
                || clazz.equals(Integer.class)
                || clazz.equals(long.class)
                || clazz.equals(Long.class)
                || clazz.equals(byte.class)
                || clazz.equals(Byte.class)
                || clazz.equals(short.class)
                || clazz.equals(Short.class)
                || clazz.equals(boolean.class)
                || clazz.equals(Boolean.class)
                || clazz.equals(float.class)
                || clazz.equals(Float.class)
                || clazz.equals(double.class)
                || clazz.equals(Double.class)
                || clazz.equals(String.class)
                || clazz.equals(Date.class)
                || clazz.equals(Timestamp.class);

    }

    public static boolean isClassType(Class clazz) {
        return clazz.equals(Class.class);
    }

}
