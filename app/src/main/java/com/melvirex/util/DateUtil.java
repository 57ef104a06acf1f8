/*
 * Formats and parses dates for display, mostly as Chinese relative terms such as today, yesterday,
 * hours ago or weekday names, and converts between strings, Date objects and epoch milliseconds.
 * Most methods create a fresh SimpleDateFormat per call, while displayTime and generateDateMap use
 * the shared static formatters. Parsing expects "yyyy-MM-dd HH:mm:ss", with an optional ".SSS"
 * part where the method checks for a dot. Parse failures become null, 0 or -1 depending on the
 * method, or are thrown as ParseException by getDateContent.
 */
package com.melvirex.util;

import android.annotation.SuppressLint;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    /**
     * Shared formatters used by displayTime (month-day or full form) and generateDateMap (day
     * key).
     */
    static SimpleDateFormat displayTimeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
    static SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Milliseconds from the given "yyyy-MM-dd HH:mm:ss" time to now; positive for past times.
     */
    public static long compareDate(String dateStr) {
        Date date = strToDate(dateStr);
        Date now = new Date();
        return now.getTime() - date.getTime();
    }

    public static String dateToStr(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = formatter.format(date);
        return dateStr;
    }

    /* Date转String */

    public static String dateToString(Date date) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String dateStr = formatter.format(date);

        return dateStr;

    }

    public static String displayTime(Date date) {
        String result = "";
        Date now = new Date();
        // Dates in another calendar year get the full timestamp; only same-year dates get relative
        // text.
        if (now.getYear() != date.getYear()) {
            result = sdf1.format(date);
        } else {
            long distance = now.getTime() - date.getTime();
            // Future times, with a negative distance, also show the just-now label.
            if (distance >= 0) {
                long [] times = DateDistance.getDistanceTimes(distance);
                // Any full day shows the month-day time; otherwise hours, then minutes. Minutes
                // must exceed 1, so 95 seconds gives times[2] = 1 and shows 刚刚.
                if (times[0] > 0) {
                    result = displayTimeFormat.format(date);
                } else if (times[1] > 0) {
                    result = times[1] + "小时前";
                } else if (times[2] > 1) {
                    result = times[2] + "分钟前";
                } else {
                    result = "刚刚";
                }
            } else {
                result = "刚刚";
            }
        }
        return result;
    }

    /**
     * Keys are yyyy-MM-dd strings for today, yesterday and the day before, mapped to their Chinese
     * labels, so a formatted date can be looked up to get a relative name.
     */
    public static Map<String, String> generateDateMap() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        Map<String, String> resultMap = new HashMap<String, String>();
        resultMap.put(sdf2.format(c.getTime()), "今天");
        c.add(Calendar.DAY_OF_MONTH, -1);
        resultMap.put(sdf2.format(c.getTime()), "昨天");
        c.add(Calendar.DAY_OF_MONTH, -1);
        resultMap.put(sdf2.format(c.getTime()), "前天");
        return resultMap;
    }

    public static String generateFileName() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String strDate = format.format(new Date());
        // The suffix is the millisecond part of the clock, 0–999 without zero padding, e.g. ..._7
        // or ..._512.
        strDate += "_" + System.currentTimeMillis() % 1000;
        return strDate;
    }

    public static String getCurrentTime() {
        SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateSdf.format(new Date());
    }

    // 获取星期日期
    public static String getDateContent(long mms) throws ParseException {
        return getDateContent(mms, false);
    }

    // 获取星期日期
    public static String getDateContent(long mms, boolean showMinute) throws ParseException {
        return getDateContent(new Date(mms), showMinute);
    }

    /**
     * 获取日期
     */

    public static String getDateContent(String date) throws ParseException {
        return getDateContent(date, false);
    }
    public static String getDateContent(String date, boolean showMinute) throws ParseException {
        String formatStr = "yyyy-MM-dd HH:mm:ss";
        // A dot means the string carries a millisecond part, so the .SSS pattern is used.
        if (date.contains(".")) {
            formatStr = "yyyy-MM-dd HH:mm:ss.SSS";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        Date msgDate = sdf.parse(date);
        return getDateContent(msgDate, showMinute);
    }

    public static String getDateContent(Date msgDate, boolean showMinute) throws ParseException {
        Date currentDate = new Date();
        SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd");

        String content = "";
        // dif is today's local midnight minus the message time, found by formatting now to
        // yyyy-MM-dd and parsing it back.
        long dif = dateSdf.parse(dateSdf.format(currentDate)).getTime() - msgDate.getTime();
        // Anything later than tomorrow's midnight is labelled 未来.
        if (dif < -24 * 60 * 60 * 1000) {
            content = "未来";
        } else if (dif >= -24 * 60 * 60 * 1000 && dif <= 0) {
            // Messages from today's midnight through tomorrow's midnight return a period-of-day
            // title plus HH:mm at once, so showMinute has no effect here; 09:30 gives "上午 09:30".
            return getTimeTitle(msgDate) + " " + getDetailedTime(dateToString(msgDate).split(" ")[1]);
        } else if (dif > 0 && dif <= 1 * 24 * 60 * 60 * 1000) {
            // The 24 hours before today's midnight count as yesterday, with the period-of-day
            // title.
            content = "昨天" + "  " + getTimeTitle(msgDate);
        } else if (isCurrentWeek(msgDate)) {
            content = getWeekDay(dateToStr(msgDate));
        } else {
            content = dateToString(msgDate).split(" ")[0];
        }
        if (showMinute) {
            content += " " + getDetailedTime(dateToString(msgDate).split(" ")[1]);
            
        }
        return content;
    }

    public static String getDetailedTime(String time) {
        // Drops the seconds by cutting at the last colon: "14:05:33" becomes "14:05". A string
        // with no colon throws, since lastIndexOf returns -1.
        return time.substring(0, time.lastIndexOf(":"));
    }

    public static long getMsgTimeLong(String time) {
        // Returns 0 for null or unparseable input, where parseMsgStrToLong returns -1.
        long msgLong = 0;
        if (time != null) {
            try {
                msgLong = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            } catch (ParseException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return msgLong;
    }

    /**
     * 调整日期格式
     * 
     * @param date
     *            以空格分隔的日期，第二段为日，第三段为中文月份，第四段为年
     * @return 返回日期格式 如 2013-04-16
     */
    public static String getNewDate(String date) {
        // Splits on single spaces and reads parts 1, 2 and 3 as day, Chinese month name and year;
        // fewer than four parts throws.
        String year = date.split(" ")[3];
        String month = date.split(" ")[2];
        String day = date.split(" ")[1];
        // A month name outside the twelve listed passes through unchanged.
        if (month.equals("一月")) {
            month = "01";
        } else if (month.equals("二月")) {
            month = "02";
        } else if (month.equals("三月")) {
            month = "03";
        } else if (month.equals("四月")) {
            month = "04";
        } else if (month.equals("五月")) {
            month = "05";
        } else if (month.equals("六月")) {
            month = "06";
        } else if (month.equals("七月")) {
            month = "07";
        } else if (month.equals("八月")) {
            month = "08";
        } else if (month.equals("九月")) {
            month = "09";
        } else if (month.equals("十月")) {
            month = "10";
        } else if (month.equals("十一月")) {
            month = "11";
        } else if (month.equals("十二月")) {
            month = "12";
        }
        return year + "-" + month + "-" + getRealDay(day.trim());
    }

    /**
     * 日期不是两位时前面补0，如01
     * 
     * @param day
     * @return
     */
    public static String getRealDay(String day) {
        // Only length decides: "5" becomes "05", while "123" would become "0123" and an empty
        // string "0".
        if (day.length() == 2) {
            return day;
        }
        return "0" + day;
    }

    public static String getTimeString() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return format.format(new Date());
    }

    private static String getTimeTitle(Date msgDate) {
        String title = "";
        int hour = msgDate.getHours();

        // Hour bands are 0–6, 7–8, 9–11, 12–13, 14–18, and 19–23 for the final branch.
        if (hour >= 0 && hour <= 6) {
            title = "凌晨";
        } else if (hour > 6 && hour <= 8) {
            title = "早上";
        } else if (hour > 8 && hour < 12) {
            title = "上午";
        } else if (hour >= 12 && hour < 14) {
            title = "中午";
        } else if (hour >= 14 && hour <= 18) {
            title = "下午";
        } else {
            title = "晚上";
        }
        return title;
    }

    // 获取星期几
    public static String getWeek(String date) {
        // Maps the short 周X weekday form to the 星期X form; any other text, including an empty
        // string, comes back trimmed but otherwise unchanged.
        String week = date.trim();
        if (week.equals("周一")) {
            week = "星期一";
        } else if (week.equals("周二")) {
            week = "星期二";
        } else if (week.equals("周三")) {
            week = "星期三";
        } else if (week.equals("周四")) {
            week = "星期四";
        } else if (week.equals("周五")) {
            week = "星期五";
        } else if (week.equals("周六")) {
            week = "星期六";
        } else if (week.equals("周日")) {
            week = "星期天";
        }
        return week;
    }

    public static String getWeekDay(String date) {
        SimpleDateFormat format;
        SimpleDateFormat format1;
        format = new SimpleDateFormat("yyyy-MM-dd");
        // Pattern E gives the short weekday in the default locale; getWeek only rewrites it when
        // that locale yields the 周X form. A parse failure leaves week empty.
        format1 = new SimpleDateFormat("E");
        String week = "";
        // 注意：传入的日期格式必须为：yyyy-MM-dd如：2013-01-10
        try {
            week = format1.format(format.parse(date));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return getWeek(week);
    }

    public static boolean isCurrentWeek(Date date) {
        // 获得本周一0点时间
        java.util.Calendar cal_1 = new java.util.GregorianCalendar();
        cal_1.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        cal_1.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal_1.set(java.util.Calendar.MINUTE, 0);
        cal_1.set(java.util.Calendar.SECOND, 0);
        // With Monday as the first weekday, Sunday falls in the week that ends the range; the
        // millisecond field is not reset and keeps the current clock value in both bounds.
        cal_1.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        Date cal_1_date = (Date) cal_1.getTime().clone();

        // 获得本周日23:59:59时间
        java.util.Calendar cal_2 = new java.util.GregorianCalendar();
        cal_2.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        cal_2.set(java.util.Calendar.HOUR_OF_DAY, 23);
        cal_2.set(java.util.Calendar.MINUTE, 59);
        cal_2.set(java.util.Calendar.SECOND, 59);
        cal_2.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.SUNDAY);
        Date cal_2_date = (Date) cal_2.getTime().clone();

        long date3 = date.getTime();
        if (date3 >= cal_1_date.getTime() && date3 <= cal_2_date.getTime())
            return true;
        else
            return false;
    }

    /* long转Date */

    public static Date longToDate(long currentTime) {

        Date date = new Date(currentTime);

        return date;

    }

    /* long转String */

    public static String longToString(long currentTime) {
    	// Drops the time of day: the result is only yyyy-MM-dd in the default time zone.
    	String dateString = dateToStr(longToDate(currentTime));
        return dateString;
    }

    public static long parseMsgStrToLong(String msgTime) {
        // Returns -1 when parsing fails, including a null string, whose contains call throws
        // inside the try.
        long time = -1;
        try {
            String formatStr = "yyyy-MM-dd HH:mm:ss";
            if (msgTime.contains(".")) {
                formatStr = "yyyy-MM-dd HH:mm:ss.SSS";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
            Date date = sdf.parse(msgTime);
            time = date.getTime();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return time;
    }

    /* String转Date */

    public static Date strToDate(String dateString) {

        // Returns null when the string does not parse as yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;

        try {

            date = sdf.parse(dateString);

        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);

        }

        return date;

    }

}
