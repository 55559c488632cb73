/*
 * Formats and parses dates as strings for fixed US-locale patterns, and derives calendar
 * boundaries such as month and year ends. Every conversion goes through a SimpleDateFormat or
 * Calendar created inside the call, so no formatter state is shared between calls. Formatting and
 * parsing use the JVM's default time zone. Most methods turn failure into a sentinel instead of
 * throwing: "" for formatting, null for Date parsing, -1 for millisecond parsing, and the current
 * time for the boundary helpers.
 */
package com.galvatro.util.RichTextEditorUtil;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class DateUtil {
    public static String getTodayDateString() {
        return formatDateWithPattern(new Date(), "yyyy-MM-dd");
    }

    public static String getNowDateTimeMillisString() {
        return formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss:SSS");
    }

    public static String formatDateTimeMinutes(Date date) {
        return formatDateWithPattern(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(Date date) {
        return formatDateWithPattern(date, "yyyy-MM-dd");
    }

    public static String formatDateTime(Date date) {
        return formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTime(Date date) {
        return formatDateWithPattern(date, "HH:mm:ss");
    }

    /**
     * Any exception becomes "", whether from a null date or a bad pattern, so callers cannot tell
     * a failure from a genuinely empty result.
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The date is split on '-' into year, month and day strings. If formatDate fails and returns
     * "", the tokenizer finds no tokens and all three slots stay null.
     */
    public static String[] splitDateParts(Date date) {
        String dateString = formatDate(date);
        String[] parts = new String[3];
        StringTokenizer tokenizer = new StringTokenizer(dateString, "-");
        int index = 0;
        while (tokenizer.hasMoreTokens()) {
            parts[index] = tokenizer.nextToken();
            index++;
        }
        return parts;
    }

    /**
     * The date is formatted with a space and then passed to toIsoDateTimeString, which swaps that
     * space for 'T' to give the yyyy-MM-ddTHH:mm:ss form.
     */
    public static String formatIsoDateTime(Date date) {
        try {
            return toIsoDateTimeString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date));
        } catch (Exception e) {
            return "";
        }
    }

    public static String toIsoDateTimeString(String dateTime) {
        return dateTime.replace(" ", "T");
    }

    /**
     * The single-argument parse throws ParseException on unmatched text, and that exception is
     * turned into null here.
     */
    public static Date parseDateTime(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime);
        } catch (Exception e) {
            return null;
        }
    }

    public static Date parseTime(String time) {
        try {
            return new SimpleDateFormat("HH:mm:ss", Locale.US).parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * With a ParsePosition, parse returns null instead of throwing, and it ignores any text after
     * the matched date.
     */
    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date, new ParsePosition(0));
        } catch (Exception e) {
            return null;
        }
    }

    public static Date parseCompactDate(String date) {
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.US).parse(date, new ParsePosition(0));
        } catch (Exception e) {
            return null;
        }
    }

    public static Date getNow() {
        return new Date();
    }

    public static long getCurrentTimeMillis() {
        return new Date().getTime();
    }

    /**
     * On failure, parse returns null and the chained getTime() throws, so the catch maps both bad
     * input and that null to -1.
     */
    public static long parseDateToMillis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date, new ParsePosition(0)).getTime();
        } catch (Exception e) {
            return -1L;
        }
    }

    public static long parseDateTimeToMillis(String input) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(input, new ParsePosition(0)).getTime();
        } catch (Exception e) {
            return -1L;
        }
    }

    public static long getMinutesSince(long date) {
        // The current time comes first, so a past timestamp yields a positive count.
        return getMinutesBetween(System.currentTimeMillis(), date);
    }

    /**
     * Integer division truncates toward zero: 150000 ms gives 2 and -150000 ms gives -2, so
     * partial minutes are dropped.
     */
    public static long getMinutesBetween(long date1, long date2) {
        return (date1 - date2) / 60000;
    }

    public static String formatMillisAsDateTime(long timeMillis) {
        DateFormat formatter;
        Date date;
        try {
            // The result uses the default locale's date-time style, not one of this class's fixed
            // patterns.
            formatter = DateFormat.getDateTimeInstance();
            date = new Date(Long.parseLong(String.valueOf(timeMillis)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return formatter.format(date);
    }

    /**
     * If parsing fails, the calendar keeps the current date and time of day. Otherwise it starts
     * at midnight of the parsed date. DAY_OF_WEEK is set within that calendar week, which depends
     * on the locale's first day of the week. The added day then yields the day after the requested
     * weekday; for example, Calendar.MONDAY gives Tuesday.
     */
    public static Date getDateOfWeekday(String date, int dayOfWeek) {
        Date parsedDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            parsedDate = formatter.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (parsedDate != null) {
            calendar.setTime(parsedDate);
        }
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    /**
     * Parsing "yyyy-MM" gives the first day of the month at midnight, and adding zero days leaves
     * that unchanged. If parsing fails, the result is the current moment.
     */
    public static Date getMonthStart(String date) {
        Date parsedDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM", Locale.US);
        try {
            parsedDate = formatter.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (parsedDate != null) {
            calendar.setTime(parsedDate);
        }
        calendar.add(Calendar.DATE, 0);
        return calendar.getTime();
    }

    public static Date getMonthEnd(String date) {
        Date parsedDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM", Locale.US);
        try {
            parsedDate = formatter.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (parsedDate != null) {
            calendar.setTime(parsedDate);
        }
        // next month, then one day back
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    /**
     * Parsing "yyyy" yields the first day of that year at midnight, and adding zero days changes
     * nothing.
     */
    public static Date getYearStart(String date) {
        Date parsedDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.US);
        try {
            parsedDate = formatter.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (parsedDate != null) {
            calendar.setTime(parsedDate);
        }
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        return calendar.getTime();
    }

    public static Date getYearEnd(String date) {
        Date parsedDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.US);
        try {
            parsedDate = formatter.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (parsedDate != null) {
            calendar.setTime(parsedDate);
        }
        // next year, then one day back
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    /**
     * The field is a Calendar constant such as Calendar.DATE. A negative amount moves backward,
     * and overflow rolls into larger fields; for example, 40 days carries into the next month.
     */
    public static Date addToDate(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
