/*
 * Static helpers that parse, format and compare date-time strings for display, built on
 * SimpleDateFormat, Joda-Time's DateTime.parse and PrettyTime. Most parsers read their input as
 * UTC with ISO_MILLIS_PATTERN or DATE_TIME_PATTERN, then format the result in UTC, the device
 * default zone or India Standard Time. Formatters are created inside each call and none is kept in
 * a static field. Failures are mostly swallowed and turned into sentinel results such as "", 0,
 * -1, false, null or the input string, so callers must check for these. parseDate is the shared
 * parser behind several display methods, and it rewrites any fractional-seconds part to ".000Z"
 * before parsing.
 */
package com.galvatro.util;

import android.content.Context;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.ocpsoft.prettytime.PrettyTime;

import timber.log.Timber;

public class DateTimeUtil {

    /**
     * Default pattern for getTimeAgo, formatDateTimeDefault, getCurrentUtcDateTime, getDaysBetween
     * and formatDateWithZone.
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static String fileNamePattern = "yyyyMMdd_HHmmss";
    /**
     * The 'Z' is quoted, so it is matched as literal text and not read as a zone; each user sets
     * UTC on the formatter itself.
     */
    public static final String ISO_MILLIS_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String ISO_UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /** Date time without separators, e.g. yyyyMMdd'T'HHmmss. */
    public static final String COMPACT_DATE_TIME_PATTERN = "yyyyMMdd'T'HHmmss";
    /**
     * There are two spaces before the AM/PM marker, so output looks like "07 May 2026, 10:30  AM".
     */
    public static final String DATE_TIME_12H_PATTERN = "dd MMM yyyy, hh:mm  aa";
    /** e.g. "07 May, 2026" — date only, month abbreviation + comma */
    public static final String DATE_COMMA_PATTERN = "dd MMM, yyyy";
    /** e.g. "07 May" — day + abbreviated month, no year */
    public static final String DAY_MONTH_PATTERN = "dd MMM";
    public static final String TIME_12H_PATTERN = "hh:mm aa";

    /**
     * Appended by parseDate and the getTimeAgo methods after the input is cut at its first dot, so
     * any fraction becomes ".000Z".
     */
    public static final String UTC_MILLIS_SUFFIX = ".000Z";
    public static final String AGO_SUFFIX = "ago";

    /**
     * Starts with two spaces and is appended by formatNotificationTimestamp after the
     * NOTIFICATION_PATTERN text.
     */
    public static final String IST_SUFFIX = "  IST";

    /**
     * Time first, then three spaces, then the date, e.g. "10:00 AM   07 May 2026".
     */
    public static final String NOTIFICATION_PATTERN = "hh:mm aa   dd MMM yyyy";
    public static final String UTC_ZONE_ID = "UTC";

    /** ISO without trailing Z. */
    public static final String ISO_NO_ZONE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /** ISO pattern where seconds follow a dot: "2025-10-07T04:54.00Z" */
    public static final String ISO_DOT_PATTERN = "yyyy-MM-dd'T'HH:mm.ss'Z'";

    /** Space-separated "yyyy-MM-dd HH:mm:ss". */
    public static final String SPACE_SEPARATED_PATTERN = "yyyy-MM-dd' 'HH:mm:ss";

    /** ISO with numeric offset, e.g. 2025-02-17T23:27:01+05:30. */
    public static final String ISO_OFFSET_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX";

    /**
     * Formats in the device default zone, because no zone is set; getCurrentUtcDateTime uses the
     * same pattern in UTC.
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.ENGLISH).format(new Date());
    }


    /**
     * Produces a UTC timestamp with milliseconds, e.g. "2026-05-07T04:30:00.123Z", which
     * parseIsoMillis and isFutureDate can read back.
     */
    public static String getCurrentIsoDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(ISO_MILLIS_PATTERN, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
        return sdf.format(new Date());
    }

    // labels for the given number of days up to and including the given date
    public static String[] getRecentDateLabels(String givenDate, int days) {
        // days must not be negative, because a negative array size throws; 0 returns an empty
        // array.
        String[] dates = new String[days];
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd", Locale.US); // Use US to ensure MM/DD format

        for (int i = 0; i < days; i++) {
            // Joda parses givenDate as ISO 8601 on every pass, and a bad string throws out of the
            // method uncaught; minusDays steps back whole calendar days.
            DateTime newDate = new DateTime(givenDate).minusDays(i);
            dates[i] = sdf.format(newDate.toDate()); // Convert to MM/DD format
        }

        // Arrays.asList is a view over the array, so reversing the list reorders dates itself; for
        // "2026-05-07" and 3 days the result is [05/05, 05/06, 05/07].
        Collections.reverse(Arrays.asList(dates)); // Reverse so the oldest date comes first
        return dates;
    }

    /** Converts an ISO UTC date time to yyyyMMdd'T'HHmmss (no separators). */
    public static String convertIsoToCompact(String isoDateTime) {
        try {
            SimpleDateFormat from = new SimpleDateFormat(ISO_MILLIS_PATTERN, Locale.ENGLISH);
            from.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
            java.util.Date date = from.parse(isoDateTime);
            // The output formatter has no zone set, so the UTC input is shown in device time;
            // "2026-05-07T04:30:00.000Z" on a UTC+5:30 device gives "20260507T100000".
            return new SimpleDateFormat(COMPACT_DATE_TIME_PATTERN, Locale.ENGLISH).format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the signed whole minutes until targetDate, with negative values for past times; a
     * parse failure returns 0, which looks the same as "now".
     */
    public static long getMinutesFromNow(String targetDate) {
        try {
            long currentTime = System.currentTimeMillis();
            // DateTime.parse takes ISO 8601, keeps an offset if one is given and otherwise uses
            // the default zone.
            DateTime dateTime = DateTime.parse(targetDate);
            long timeInMilliSeconds = dateTime.toCalendar(Locale.ENGLISH).getTimeInMillis();
            long differenceInMilliSeconds = timeInMilliSeconds - currentTime;
            // Long division truncates toward zero, so 90 seconds ahead gives 1 and 90 seconds
            // behind gives -1.
            return differenceInMilliSeconds / 1000 / 60;
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
            return 0;
        }
    }

    public static long getTimeInMilliSeconds(String datStr) {
        // -1 is returned for null or unparsable input.
        long timeStamp = -1;
        if (datStr != null) {
            try {
                /**
                 * Joda-Time handles ISO 8601 format parsing internally.
                 */
                DateTime dateTime = DateTime.parse(datStr);
                timeStamp = dateTime.toCalendar(Locale.ENGLISH).getTimeInMillis();
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception inside getTimeInMilliSeconds() ==>> Error : " + e.getMessage());
                }
            }
        }
        return timeStamp;
    }

    /**
     * Returns a PrettyTime phrase such as "3 days ago" in the default locale, or the input
     * unchanged if Joda cannot parse it; this failure is logged even when EdDataConstant.enableLog
     * is off.
     */
    public static String getPrettyTimeAgo(String datePosted) {
        try {
            DateTime dateTime = DateTime.parse(datePosted);
            Calendar calendar = dateTime.toCalendar(Locale.ENGLISH);
            PrettyTime pt = new PrettyTime();
            datePosted = pt.format(calendar);
        } catch (Exception e) {
            Timber.e(datePosted + " has an unknown format: " + e);
        }
        return datePosted;
    }

    /**
     * Short relative time label for a UTC date time in DATE_TIME_PATTERN.
     *
     * @param context     - context
     * @param isoDateTime - utc time string
     * @return - relative time label, or the input if it can't be parsed
     */
    public static String getTimeAgo(Context context, String isoDateTime) {
        // With DATE_TIME_PATTERN the ".000Z" that getTimeAgoCompact appends is trailing text,
        // which SimpleDateFormat.parse ignores, so "2026-05-07 04:30:00" parses as that UTC time.
        return getTimeAgoCompact(context, isoDateTime, DATE_TIME_PATTERN);
    }

    public static String getTimeAgoCompact(Context context, String isoDateTime, String pattern) {
        try {
            if (isoDateTime != null){
                // split takes a regex, and a bare "." would match every character, leave an empty
                // array and make index 0 throw; quoting splits on a literal dot only.
                String[] utcTimeArr = isoDateTime.split(Pattern.quote("."));
                // isoDateTime is reassigned before parsing, so on failure the method returns the
                // rewritten text; "bad.value" with an unmatched pattern comes back as "bad.000Z",
                // while null stays null.
                isoDateTime = utcTimeArr[0] + UTC_MILLIS_SUFFIX;
                SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
                Date dateAgo = dateFormat.parse(isoDateTime);
                // PrettyTime output follows the default locale, so the unit checks below only
                // match when the timestamp_* resources use the same wording.
                String timeAgo = new PrettyTime().format(dateAgo);
                // wordArr[0] is the leading count, e.g. "5" from "5 minutes ago", and it is used
                // in every unit branch below.
                String[] wordArr = timeAgo.split(" ");
                // The checks run from moments down to years and the first contained string wins;
                // if none matches, PrettyTime's own phrase is returned unchanged.
                if (timeAgo.contains(context.getString(R.string.timestamp_moments))) {
                    timeAgo = context.getString(R.string.timestamp_moments_ago_format);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_second))) {
                    // Joins the count directly to the unit's *_format resource, with no separator
                    // added here.
                    timeAgo = wordArr[0] + context.getString(R.string.timestamp_second_format);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_minute))) {
                    timeAgo = wordArr[0] + context.getString(R.string.timestamp_minute_format);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_hour))) {
                    timeAgo = wordArr[0] + context.getString(R.string.timestamp_hour_format);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_day))) {
                    timeAgo = wordArr[0] + context.getString(R.string.timestamp_day_format);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_week))) {
                    timeAgo = wordArr[0] + context.getString(R.string.timestamp_week_format);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_month))) {
                    timeAgo = wordArr[0] + context.getString(R.string.timestamp_month_format);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_year))) {
                    timeAgo = wordArr[0] + context.getString(R.string.timestamp_year_format);
                }
                return timeAgo;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e(" Exception Caught in timeAgo " + e.getMessage());
            }
        }
        return isoDateTime;
    }
    /**
     * Timestamp formatting with spaces.
     */
    public static String getTimeAgoSpaced(Context context, String isoDateTime, String pattern) {
        try {
            if (isoDateTime != null) {
                String[] utcTimeArr = isoDateTime.split(Pattern.quote("."));
                isoDateTime = utcTimeArr[0] + UTC_MILLIS_SUFFIX;
                SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
                Date dateAgo = dateFormat.parse(isoDateTime);
                String timeAgo = new PrettyTime().format(dateAgo);
                String[] wordArr = timeAgo.split(" ");
                if (timeAgo.contains(context.getString(R.string.timestamp_moments))) {
                    timeAgo = context.getString(R.string.timestamp_moments_ago_format);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_second))) {
                    timeAgo = wordArr[0] + " " + context.getString(R.string.timestamp_second);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_minute))) {
                    timeAgo = wordArr[0] + " " + context.getString(R.string.timestamp_minute);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_hour))) {
                    timeAgo = wordArr[0] + " " + context.getString(R.string.timestamp_hour);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_day))) {
                    timeAgo = wordArr[0] + " " + context.getString(R.string.timestamp_day);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_week))) {
                    timeAgo = wordArr[0] + " " + context.getString(R.string.timestamp_week);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_month))) {
                    timeAgo = wordArr[0] + " " + context.getString(R.string.timestamp_month);
                }
                else if (timeAgo.contains(context.getString(R.string.timestamp_year))) {
                    timeAgo = wordArr[0] + " " + context.getString(R.string.timestamp_year);
                }
                return timeAgo;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e(" Exception Caught in timeAgo " + e.getMessage());
            }
        }
        return isoDateTime;
    }

    /**
     * Formats the instant in the device default zone, e.g. "07 May 26"; convertDateToUsFormat
     * reads this shape.
     */
    public static String formatShortDate(long utcTimeMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        return dateFormat.format(new Date(utcTimeMillis));
    }

    /**
     * Reads text such as "May 07, 2026" as local midnight in the default zone; only ParseException
     * is caught, and then 0 is returned.
     */
    public static long parseMonthDayYear(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Gives local midnight of the date; trailing text is ignored, so "2026-05-07T04:30:00Z" also
     * parses as midnight of 7 May in device time.
     */
    public static long parseIsoDateMillis(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
    //converting Date to MM/DD/YYYY format
    public static String convertDateToUsFormat(String oldDateString) {
        String convertedDate = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        try {
            java.util.Date oldDate = dateFormat.parse(oldDateString);
            SimpleDateFormat newDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            convertedDate = newDateFormat.format(oldDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    public static String getCurrentUtcDateTime() {
        //get current time in utc in string format
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * MM is zero-based (0 is January), and the calendar is built in the default zone; the wall
     * time is then shown in timeZone, so (2026, 4, 7, 10, 0, UTC) on a UTC+5:30 device gives
     * "2026-05-07 04:30:00".
     */
    public static String formatDateWithZone(final int yyyy, final int MM, final int dd, final int hh, final int mm, final TimeZone timeZone) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateTimeUtil.DATE_TIME_PATTERN, Locale.ENGLISH);
        if (timeZone != null) {
            sdf.setTimeZone(timeZone);
        } else {
            sdf.setTimeZone(TimeZone.getDefault());
        }

        GregorianCalendar calendar = new GregorianCalendar(yyyy, MM, dd, hh, mm);
        return sdf.format(new Date(calendar.getTimeInMillis()));
    }
    /**
     * Returns true when the given local time, with seconds at zero, is at or after the current
     * instant; at 10:00:30 an input of 10:00 gives false.
     */
    public static boolean isDateNotInFuture(final int yyyy, final int MM, final int dd, final int hh, final int mm) {
        GregorianCalendar calendar = new GregorianCalendar(yyyy, MM, dd, hh, mm);
        Date bookingTime = new Date(calendar.getTimeInMillis());
        Date currentTime = new Date();
        return !currentTime.after(bookingTime);
    }
    public static boolean isDateAtLeastTenMinutesAhead(final int yyyy, final int MM, final int dd, final int hh, final int mm) {
        GregorianCalendar calendar = new GregorianCalendar(yyyy, MM, dd, hh, mm);
        Date bookingTime = new Date(calendar.getTimeInMillis());
        // 10 * 60 * 1000 is 600000 ms. At 10:00:30 an input of 10:11 gives a difference of +30000
        // and returns true, while 10:10 gives -30000 and returns false.
        Date currentTimePlus10Min = new Date(new Date().getTime() + 10 * 60 * 1000);
        long timeDiff = bookingTime.getTime() - currentTimePlus10Min.getTime();
        return timeDiff >= 0;
    }
    /**
     * Produces a UTC timestamp without milliseconds, e.g. "2026-05-07T04:30:00Z".
     */
    public static String getCurrentUtcIsoTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat(ISO_UTC_PATTERN, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
        return sdf.format(new Date(System.currentTimeMillis()));
    }


    /**
     * The input must match DATE_TIME_PATTERN and is read in utcTZ, or in UTC if utcTZ is null.
     */
    public static String formatDateTimeLocale(String time, TimeZone utcTZ) {

        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.ENGLISH);

            if (utcTZ != null) {
                dateFormat.setTimeZone(utcTZ);
            } else {
                dateFormat.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
            }

            Date tempTime = dateFormat.parse(time);

            // getDateTimeInstance uses the default locale, style and zone, so the output text
            // depends on the device; "" is returned on any failure.
            return DateFormat.getDateTimeInstance().format(tempTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }



    public static String getMonthName(int month) {
        // Month names come from the default locale; month is zero-based, so 0 gives January, and
        // an index past the array throws.
        String[] months = new DateFormatSymbols().getMonths();
        return months[month];
    }


    public static int getAgeInYears(int year, int monthOfYear, int dayOfMonth) {
        Calendar birthDate = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // monthOfYear is zero-based, as Calendar.set expects.
        birthDate.set(year, monthOfYear, dayOfMonth);
        int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

        // Subtracts a year when today's month and day come before the birth date's month and
        // day.
        if (today.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH))) {
            // For today 2026-05-07 and birth (2000, 5, 1), which is 1 June, the years give 26 and
            // the earlier month lowers it to 25; birth (2000, 4, 7) stays 26.
            age--;
        }
        return age;
    }

    public static long parseIsoMillis(String isoDateTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DateTimeUtil.ISO_MILLIS_PATTERN, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
            // The input must include ".SSS" and a literal Z; "2026-05-07T04:30:00Z" fails, and 0,
            // the epoch, is returned.
            return sdf.parse(isoDateTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String formatIsoUtc(long timeMillis) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DateTimeUtil.ISO_MILLIS_PATTERN, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
            // Inverse of parseIsoMillis: it writes UTC with milliseconds and the literal Z.
            return sdf.format(new Date(timeMillis));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isFutureDate(String dateOfEvent) {
        // Starts as true, so null or unparsable input reports a future date; only a parsed time
        // strictly before now sets false, so an equal time stays true.
        boolean isFutureDate = true;
        try {
            SimpleDateFormat dtFormatter = new SimpleDateFormat(DateTimeUtil.ISO_MILLIS_PATTERN, Locale.ENGLISH);
            dtFormatter.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
            Date date = dtFormatter.parse(dateOfEvent);
            Long currentTimeStamp = System.currentTimeMillis();
            if (currentTimeStamp > date.getTime()) {
                isFutureDate = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFutureDate;
    }
    public static long getDaysBetween(long enrollTimeStamp) {
        long daysBetween = 0;
        try {
            SimpleDateFormat dtFormatter = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.ENGLISH);
            dtFormatter.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
            // Both instants are formatted to DATE_TIME_PATTERN and parsed back, which drops their
            // milliseconds before they are compared.
            Date date1 = dtFormatter.parse(dtFormatter.format(new Date()));
            Date date2 = dtFormatter.parse(dtFormatter.format(new Date(enrollTimeStamp)));
            long diff = Math.abs(date1.getTime() - date2.getTime());
            // The absolute difference is divided by 86400000 and truncated, so 36 hours in either
            // direction gives 1; 0 is returned on failure.
            daysBetween = (diff / (1000 * 60 * 60 * 24));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return daysBetween;
    }

    public static boolean isSameDay(long dateOfEvent, long todayDate) {
        // todayDate of 0 always returns false; dateOfEvent has no such check.
        if (todayDate == 0) return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateOfEvent);
        int eventYear = calendar.get(Calendar.YEAR);
        int eventDate = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(todayDate);
        // The year and day of the year are compared, in the device default zone.
        return eventYear == calendar.get(Calendar.YEAR) && eventDate == calendar.get(Calendar.DAY_OF_YEAR);
    }
    /**
     * Returns true only when the parsed UTC time is strictly before now, and false on parse
     * failure.
     */
    public static boolean isPastDate(String dateOfCourseEndTime) {

        try {
            SimpleDateFormat dtFormatter = new SimpleDateFormat(DateTimeUtil.ISO_MILLIS_PATTERN, Locale.ENGLISH);
            dtFormatter.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
            Date endDate = dtFormatter.parse(dateOfCourseEndTime);
            boolean isPastDate = endDate.before(new Date());
            if (isPastDate) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    public static String formatDateTimeDefault(String isoDateTime) {
        // Reads DATE_TIME_PATTERN as UTC and shows it in the default zone; "2026-05-07 04:30:00"
        // on a UTC+5:30 device gives "07 May 2026, 10:00  AM".
        return formatDateTimeDisplay(isoDateTime, DATE_TIME_PATTERN);
    }

    /**
     * format date time for display. Use 'pattern' parameter as complete pattern e.g. "yyyy-MM-dd HH:mm:ss";
     *
     */
    public static String formatDateTimeDisplay(String dateTime, String pattern) {

        try {
            Calendar cal = Calendar.getInstance();
            // A null from parseDate makes cal.setTime throw, and the catch turns that into ""; the
            // Calendar round trip keeps the same instant.
            Date date = parseDate(dateTime, pattern);
            cal.setTime(date);
            Date date1 = cal.getTime();
            // No zone is set, so the 12-hour text is in the device default zone.
            return new SimpleDateFormat(DATE_TIME_12H_PATTERN, Locale.US).format(date1);

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses the same parseDate path as formatDateTimeDisplay and outputs DATE_COMMA_PATTERN in the
     * default zone, e.g. "07 May, 2026".
     */
    public static String formatDateOnly(String dateTime, String pattern) {

        try {
            Calendar cal = Calendar.getInstance();
            Date date = parseDate(dateTime, pattern);
            cal.setTime(date);
            Date date1 = cal.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat(DateTimeUtil.DATE_COMMA_PATTERN, Locale.US);
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(date1);

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Formats an ISO UTC datetime (e.g. "2026-05-07T04:30:00.000Z") to "dd MMM" (e.g. "07 May").
     */
    public static String formatDayMonth(String isoDateTime) {
        if (isoDateTime == null || isoDateTime.isEmpty()) return "";
        try {
            Calendar cal = Calendar.getInstance();
            // parseDate cuts at the dot and adds ".000Z", so "2026-05-07T04:30:00.5Z" parses,
            // while "2026-05-07T04:30:00Z" becomes "...00Z.000Z", fails and returns "".
            Date date = parseDate(isoDateTime, ISO_MILLIS_PATTERN);
            cal.setTime(date);
            Date date1 = cal.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat(DAY_MONTH_PATTERN, Locale.US);
            // Because the day is taken in device time, a late-UTC instant can show the next day
            // for zones ahead of UTC.
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(date1);

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Formats datetime (e.g. "yyyy-MM-dd HH:mm:ss") to "hh:mm aa" (Locale.US). e.g. "10:30 AM".
     */
    public static String formatTimeOnly(String dateTime, String pattern) {

        try {
            Calendar cal = Calendar.getInstance();
            Date date = parseDate(dateTime, pattern);
            cal.setTime(date);
            Date date1 = cal.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat(DateTimeUtil.TIME_12H_PATTERN, Locale.US);
            sdf.setTimeZone(TimeZone.getDefault());
            String finalScheduleTime = sdf.format(date1);

            return finalScheduleTime;

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The input is read in UTC with the given pattern; null input or a ParseException returns
     * null.
     */
    public static Date parseDate(String utcDate, String USTimeFormat) {
        if (utcDate != null) {
            try {
                String[] utcTimeArr = utcDate.split(Pattern.quote("."));
                // For patterns that end at seconds the added ".000Z" is trailing text and is
                // ignored; a dot earlier in the string, as in "07.05.2026", cuts the value at the
                // first dot.
                utcDate = utcTimeArr[0] + UTC_MILLIS_SUFFIX;
                SimpleDateFormat dateFormat = new SimpleDateFormat(USTimeFormat, Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
                return dateFormat.parse(utcDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Only "first_date" (any case) selects 1 January; any other value, including null, selects 31
     * December, e.g. 2026 gives "31/12/2026".
     */
    public static String getFirstOrLastDateOfYear(int year, String patternType) {
        String pattern = "dd/MM/yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        if ("first_date".equalsIgnoreCase(patternType)) {
            cal.set(Calendar.MONTH, 0);
            cal.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            cal.set(Calendar.MONTH, 11);
            cal.set(Calendar.DAY_OF_MONTH, 31);
        }
        return simpleDateFormat.format(cal.getTime());
    }

    public static String getDateDaysAgo(int daysAgo){
        String pattern = "dd/MM/yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int date = Calendar.getInstance().get( Calendar.DAY_OF_MONTH);
        cal.set(Calendar.MONTH, month);
        // The calendar is lenient, so a day below 1 rolls into earlier months; on 7 May with
        // daysAgo 10 the day becomes -3, which is 27 April.
        cal.set(Calendar.DAY_OF_MONTH, date - daysAgo);

        return simpleDateFormat.format(cal.getTime());
    }

    public static int  getYearFromString(String dateOfBirth){
        Integer year;
        try{
            // Uses the default locale; parsing reads the leading digits as the year and ignores
            // the rest, so "1990-04-12" gives 1990.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            year = Integer.parseInt(sdf.format(sdf.parse(dateOfBirth)));
        }
        catch (Exception e){
            e.printStackTrace();
            // Any failure falls back to the current year.
            year = Calendar.getInstance().get(Calendar.YEAR);
        }
        return  year;
    }

    public static  boolean isDatePast(String dateOfBirth, String pattern){

        try{
            Calendar calendar = Calendar.getInstance();
            // The text is read in UTC through parseDate; a null result makes setTime throw, and
            // false is returned.
            Date date = parseDate(dateOfBirth, pattern);
            calendar.setTime(date);
            Date date1 = calendar.getTime();
            // Returns true only when now is strictly after the parsed time.
            return new Date().after(date1);
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static String formatNotificationTimestamp(String notificationTimestamp) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(ISO_MILLIS_PATTERN, Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
            // "2026-05-07T04:30:00.000Z" becomes "10:00 AM   07 May 2026  IST" after the +5:30
            // shift below and the appended suffix.
            Date date = dateFormat.parse(notificationTimestamp);
            // The formatter uses India Standard Time, matching the suffix appended to that text.
            SimpleDateFormat formatter = new SimpleDateFormat(NOTIFICATION_PATTERN, Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            String newDate = formatter.format(date);
            newDate = newDate.concat(IST_SUFFIX);
            return newDate;
        } catch (Exception e){
            if (EdDataConstant.enableLog){
                Timber.e("Exception inside getNotificationTimeStampFormat() -> Error : " + e.getMessage());
            }
        }
        // Unlike most formatters here, failure returns null, not "".
        return null;
    }

    /**
     * Joda parses the ISO input and keeps any offset, and the result is then shown in UTC with the
     * US locale; "2025-02-17T23:27:01+05:30" with "dd MMM yyyy" gives "17 Feb 2025" (17:57 UTC).
     */
    public static String formatDateWithPattern(String dateString, String datePattern) {
        String formattedDate = "";
        if (dateString!= null){
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));

                DateTime dateTime = DateTime.parse(dateString);
                Calendar calendar = dateTime.toCalendar(Locale.ENGLISH);
                formattedDate = dateFormat.format(calendar.getTime());
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception inside getFormattedDate() ==> Error : " + e.getMessage());
                }
            }
        }
        return formattedDate;
    }
    public static boolean isPresentOrFuture(String dateString) {
        try {
            if (dateString!= null){
                SimpleDateFormat dateFormat = new SimpleDateFormat(ISO_MILLIS_PATTERN, Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
                Date targetDate = dateFormat.parse(dateString);
                long currentTimestamp = System.currentTimeMillis();
                // A time equal to now counts as present; null or unparsable input returns false,
                // the opposite default to isFutureDate.
                return currentTimestamp <= targetDate.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getTimeZoneShortName(){
        String shortTimeZone = "";
        try{
            // The display name comes from the default zone and locale, and the initials of its
            // space-separated words are joined, e.g. "India Standard Time" gives "IST", and a
            // one-word name gives a single letter.
            String timeZoneDisplayName= TimeZone.getDefault().getDisplayName();
            String[] timeZoneList = timeZoneDisplayName.split(" ");
            if (timeZoneList.length > 0){
                StringBuilder timeZoneBuilder = new StringBuilder();
                for (String timeZone : timeZoneList){
                    // Two spaces in a row leave an empty token, so charAt(0) throws, the catch
                    // runs and "" is returned.
                    timeZoneBuilder.append(timeZone.charAt(0));
                }
                shortTimeZone = timeZoneBuilder.toString();
            }
        } catch (Exception e){
            if (EdDataConstant.enableLog){
                Timber.e("Exception caught in getTimeZoneShortName :" + e.getMessage());
            }
        }
        return shortTimeZone;
    }

    /**
     * Difference in milliseconds between {@code targetDateTime} and now, both read as UTC.
     * Positive means in the future.
     */
    public static long getDateTimeDifference(String targetDateTime) {
        long diffInMilli = 0;
        try {
            if (PresentationUtility.hasText(targetDateTime)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(ISO_MILLIS_PATTERN, Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
                // Now is formatted and parsed back with the same millisecond pattern, so it keeps
                // its milliseconds; 0 is returned when the text check fails or parsing fails.
                Date currentDate = dateFormat.parse(dateFormat.format(new Date()));
                Date targetDate = dateFormat.parse(targetDateTime);
                long currentTimeStamp = currentDate.getTime();
                long targetTimeStamp = targetDate.getTime();
                diffInMilli = targetTimeStamp - currentTimeStamp;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getDateTimeDifferenceBtnDates :" + e.getMessage());
            }
        }
        return diffInMilli;
    }


    /**
     * The input is tried against each pattern below in order, and the first one that parses is
     * shown in the device's default date-time style; if every pattern fails, "" is returned.
     */
    public static String convertDateForCourse(String givenDateString, TimeZone utcTZ) {
        try {
            String timeStamp = "";

            // List of possible date formats
            List<SimpleDateFormat> dateFormats = new ArrayList<>();
            dateFormats.add(new SimpleDateFormat(DateTimeUtil.DATE_TIME_12H_PATTERN, Locale.ENGLISH));
            dateFormats.add(new SimpleDateFormat(ISO_MILLIS_PATTERN, Locale.ENGLISH));
            dateFormats.add(new SimpleDateFormat(COMPACT_DATE_TIME_PATTERN, Locale.ENGLISH));
            dateFormats.add(new SimpleDateFormat(ISO_UTC_PATTERN, Locale.ENGLISH));
            dateFormats.add(new SimpleDateFormat(DATE_TIME_PATTERN, Locale.ENGLISH));
            dateFormats.add(new SimpleDateFormat(ISO_OFFSET_PATTERN, Locale.ENGLISH));
            dateFormats.add(new SimpleDateFormat(ISO_NO_ZONE_PATTERN, Locale.ENGLISH));
            dateFormats.add(new SimpleDateFormat(ISO_DOT_PATTERN, Locale.ENGLISH));
            dateFormats.add(new SimpleDateFormat(SPACE_SEPARATED_PATTERN, Locale.ENGLISH));

            // SimpleDateFormat.parse accepts a matching prefix and ignores the rest, so list order
            // matters: an earlier pattern that matches only the start of the input takes it.
            for (SimpleDateFormat dateFormat : dateFormats) {
                try {
                    if (utcTZ != null) {
                        // utcTZ, or UTC if it is null, applies to patterns that have no zone; for
                        // ISO_OFFSET_PATTERN the offset in the text decides the instant.
                        dateFormat.setTimeZone(utcTZ);
                    } else {
                        dateFormat.setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID));
                    }

                    Date tempTime = dateFormat.parse(givenDateString);

                    timeStamp = DateFormat.getDateTimeInstance().format(tempTime);
                    // The break keeps the first successful parse; a failed pattern is only logged,
                    // and the loop goes on to the next one.
                    break;
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught in convertDateForCourse ==>> " +e.getMessage());
                    }
                }
            }

            return timeStamp;
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in convertDateForCourse ==>> " +e.getMessage());
            }
        }
        return "";
    }
}
