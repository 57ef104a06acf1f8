package com.app.jaf.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date formatting, parsing and comparing by pattern. Unparsable text parses to 0 / null. */
public final class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    private static SimpleDateFormat formatter(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        return format;
    }

    private static Date parse(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return formatter(pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- formatting

    public static String formatNow(String pattern) {
        return formatter(pattern).format(new Date());
    }

    public static String formatToday(String pattern) {
        return formatNow(pattern);
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static String format(String pattern) {
        return formatNow(pattern);
    }

    public static String formatTimestamp(long millis, String pattern) {
        return formatter(pattern).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    public static String format(long millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    /**
     * Rewrites a server date ("yyyyMMdd", "yyyyMMddHHmm" or "yyyyMMddHHmmss") in pattern
     * (yyyy-MM-dd HH:mm:ss when null); text in any other form comes back as it was.
     */
    public static String reformatDateString(String text, String pattern) {
        if (text == null) {
            return null;
        }
        String digits = text.trim();
        String source = digits.length() == 14 ? "yyyyMMddHHmmss"
                : digits.length() == 12 ? "yyyyMMddHHmm"
                : digits.length() == 8 ? "yyyyMMdd" : null;
        Date date = source == null ? null : parse(digits, source);
        if (date == null) {
            return text;
        }
        return formatter(pattern == null ? DEFAULT_PATTERN : pattern).format(date);
    }

    /** The count months ending at this month plus offset, oldest first, as "yyyyMM". */
    public static String[] getRecentMonths(int count, int offset) {
        String[] months = new String[count];
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, offset - (count - 1));
        SimpleDateFormat format = formatter("yyyyMM");
        for (int i = 0; i < count; i++) {
            months[i] = format.format(calendar.getTime());
            calendar.add(Calendar.MONTH, 1);
        }
        return months;
    }

    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    // ---- parsing

    public static long parseDate(String text, String pattern) {
        Date date = parse(text, pattern);
        return date == null ? 0L : date.getTime();
    }

    public static long parseTimestamp(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static long parseToMillis(String text, String pattern) {
        return parseDate(text, pattern);
    }

    /** endTime when it is a real yyyyMMdd date, else "长期" (an ID card valid for life). */
    public static String checkValidDate(String beginDate, String endTime) {
        return parse(endTime, "yyyyMMdd") != null ? endTime : "长期";
    }

    // ---- comparing

    /** 1 if first is after second, -1 if before, 0 if the same or either does not parse. */
    public static int compareDate(String first, String second, String pattern) {
        Date a = parse(first, pattern);
        Date b = parse(second, pattern);
        if (a == null || b == null) {
            return 0;
        }
        return Integer.signum(a.compareTo(b));
    }

    public static int compareDates(String first, String second, String pattern) {
        return compareDate(first, second, pattern);
    }

    /** True if first is on or before second; false if either does not parse. */
    public static boolean isOnOrBefore(String pattern, String first, String second) {
        Date a = parse(first, pattern);
        Date b = parse(second, pattern);
        return a != null && b != null && !a.after(b);
    }

    public static boolean isNotAfter(String pattern, String first, String second) {
        return isOnOrBefore(pattern, first, second);
    }

    public static boolean isBeforeOrSame(String pattern, String first, String second) {
        return isOnOrBefore(pattern, first, second);
    }

    /** Whole days from start to end, negative when end comes first. */
    public static int daysBetween(String pattern, String start, String end) {
        Date a = parse(start, pattern);
        Date b = parse(end, pattern);
        if (a == null || b == null) {
            return 0;
        }
        return (int) Math.round((b.getTime() - a.getTime()) / 86400000.0);
    }
}
