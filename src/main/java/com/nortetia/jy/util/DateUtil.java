/*
 * Converts between epoch seconds, Date objects and date strings in several fixed layouts, compares
 * and measures dates, and builds lists of days, weeks and months relative to the current clock.
 * Most methods create a fresh SimpleDateFormat or Calendar on each call in the default time zone
 * and locale, so results follow the device settings. Parse failures are mostly swallowed and
 * turned into fallback values such as 0, false, null or the current time. Three static fields hold
 * the last shiftMonthDay result and the start days last computed by the two weekday-listing
 * methods.
 */
package com.nortetia.jy.util;

import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {
    /**
     * Last successful shiftMonthDay result, shared by all callers; it stays null until the first
     * successful parse.
     */
    private static String lastDate;
    /**
     * Start day last computed by listWeekdays, after its Monday adjustment.
     */
    private static Date lastBeginDate;
    /**
     * Start day last computed by listWeekdaysShort, after its Monday adjustment.
     */
    private static Date lastShortBeginDate;

    /**
     * Returns 1 when dt2 is earlier than dt1, 2 when they are equal and 3 when dt2 is later, at
     * second precision. Any parse failure, including a null argument, leaves the result at 0.
     */
    public static int compareDateTimes(String dt1, String dt2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int flag = 0;

        try {
            Date date = simpleDateFormat.parse(dt1);
            Date date2 = simpleDateFormat.parse(dt2);
            if (date2.getTime() < date.getTime()) {
                flag = 1;
            } else if (date2.getTime() == date.getTime()) {
                flag = 2;
            } else if (date2.getTime() > date.getTime()) {
                flag = 3;
            }
        } catch (Exception e) {
            ;
        }

        return flag;
    }

    /**
     * Moves both dates to local midnight before dividing by a day's milliseconds, so the time of
     * day is ignored. For example, 23:59 on the 1st to 00:01 on the 2nd gives 1, and a date2
     * earlier than date1 gives a negative count.
     */
    public static int daysBetween(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        return (int) ((cal2.getTime().getTime() - cal1.getTime().getTime()) / 86400000L);
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Writes only the non-zero hour, minute and second parts with Chinese unit words: 3725 gives
     * 1小时2分钟5秒 and 3600 gives 1小时. Negative input returns a message string instead of a duration.
     */
    public static String formatDuration(int seconds) {
        if (seconds < 0) {
            return "秒数不能为负数";
        } else if (seconds == 0) {
            return "0秒";
        } else {
            int hour = seconds / 3600;
            int minute = (seconds % 3600) / 60;
            int second = seconds % 60;
            StringBuilder builder = new StringBuilder();
            if (hour > 0) {
                builder.append(hour).append("小时");
            }

            if (minute > 0) {
                builder.append(minute).append("分钟");
            }

            if (second > 0) {
                builder.append(second).append("秒");
            }

            return builder.toString();
        }
    }

    // On a parse failure the previously computed result is returned.
    public static String shiftMonthDay(String dateStr, int dayOffset) {
        // The parsed date carries the default year 1970, so day arithmetic follows that non-leap
        // year: 02.28 shifted by 1 gives 03.01, and 01.01 shifted by -1 gives 12.31.
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd", Locale.CHINA);

        try {
            Date dateObj = sdf.parse(dateStr);
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(dateObj);
            dateCalendar.add(Calendar.DATE, dayOffset);
            lastDate = sdf.format(dateCalendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return lastDate;
    }

    public static String formatTimestamp(String pattern, long timestampSeconds) {
        // Zero is treated as no timestamp and yields an empty string; any other value is seconds
        // and is scaled to milliseconds in long arithmetic.
        if (timestampSeconds == 0L) {
            return "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            String date = simpleDateFormat.format(new Date(timestampSeconds * 1000L));
            return date;
        }
    }

    public static String getWeekdayName(Date date) {
        // The E pattern gives a short weekday name in the default locale, so the text depends on
        // device settings; the listing methods below compare it with 周一.
        SimpleDateFormat format = new SimpleDateFormat("E");
        return format.format(date);
    }

    /**
     * Maps each yyyy-MM-dd string to its week-of-year number as text. If any entry fails to parse,
     * or the list is null, the whole result is null rather than a partial list.
     */
    public static List<String> toWeekNumbers(List<String> dateStrings) {
        ArrayList result = new ArrayList();

        try {
            for (int e = 0; e < dateStrings.size(); ++e) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date d = dateFormat.parse(dateStrings.get(e));
                Calendar c = Calendar.getInstance();
                // 2 is Calendar.MONDAY, so weeks split at Monday; field 3 read below is
                // WEEK_OF_YEAR.
                c.setFirstDayOfWeek(2);
                c.setTime(d);
                int weekNumber = c.get(3);
                result.add(weekNumber + "");
            }

            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only logs, returning nothing: it splits seconds1 minus seconds2 into days, hours, minutes
     * and seconds, each taken from what the larger units leave. A difference of 90061 seconds logs
     * 1 day, 1 hour, 1 minute and 1 second.
     */
    public static void logTimeDifference(int seconds1, int seconds2) {
        Log.e("tag", "getTimeDefence: " + seconds1 + "--" + seconds2);
        String startTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date((long) seconds1 * 1000L));
        String stopTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date((long) seconds2 * 1000L));
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date now = myFmt.parse(startTime);
            Date date = myFmt.parse(stopTime);
            Long l = Long.valueOf(now.getTime() - date.getTime());
            Long day = l / 86400000L;
            Long hour = l / 3600000L - day * 24L;
            Long min = l / 60000L - day * 24L * 60L - hour * 60L;
            Long s = l / 1000L - day * 24L * 60L * 60L - hour * 60L * 60L - min * 60L;
            Log.e("tag", "day =" + day);
            Log.e("tag", "hour =" + hour);
            Log.e("tag", "min =" + min);
            Log.e("tag", "second =" + s);
            Log.e("tag", "getTimeDefence: " + min);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats the timestamp with the caller's pattern and re-parses it as yyyy-MM-dd HH:mm, so the
     * pattern must produce text that starts in that layout; otherwise parsing fails and false is
     * returned. The result is true when the timestamp's minute is the current minute or later.
     */
    public static boolean isBeforeNow(int timestampSeconds, String pattern) {
        String dateFormatted = (new SimpleDateFormat(pattern)).format(new Date((long) timestampSeconds * 1000L));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        boolean isBefore = false;

        try {
            Date e = sdf.parse(dateFormatted);
            String datestr = currentDateTime();
            Date nowDate = sdf.parse(datestr);
            long l = nowDate.getTime() - e.getTime();
            if (l <= 0L) {
                isBefore = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isBefore;
    }

    public static boolean isToday(long timestampSeconds) {
        return isSameDay(timestampSeconds, "yyyy-MM-dd");
    }

    /**
     * Compares the formatted text of the timestamp with that of now, so the pattern sets the
     * granularity; with yyyy-MM-dd, two moments match when they fall on the same local day.
     */
    private static boolean isSameDay(long timestampSeconds, String pattern) {
        Long milliseconds = Long.valueOf(timestampSeconds * 1000L);
        Date date = new Date(milliseconds.longValue());
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date).equals(format.format(new Date()));
    }

    public static boolean isTodayChinese(String dateStr) {
        return matchesToday(dateStr, "yyyy年MM月dd日");
    }

    /**
     * Returns local midnight of the given day as epoch seconds. When parsing fails the current
     * time is returned, because date starts out as now.
     */
    public static long parseToSeconds(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();

        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime() / 1000L;
    }

    /**
     * Unlike most methods here, it lets ParseException reach the caller. The difference is
     * truncated toward zero, so 90 seconds gives 1 and -90 seconds gives -1.
     */
    public static long minutesBetween(String startDateTimeStr, String endDateTimeStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = sdf.parse(startDateTimeStr);
        Date endDate = sdf.parse(endDateTimeStr);
        long diffMillis = endDate.getTime() - startDate.getTime();
        return diffMillis / 1000L / 60L;
    }

    /**
     * android.text.format.Time counts months from 0, hence the +1. The result has the yyyy-MM-dd
     * HH:mm layout that isBeforeNow parses.
     */
    public static String currentDateTime() {
        Time t = new Time();
        t.setToNow();
        return padTwoDigits(t.year) + "-" + padTwoDigits(t.month + 1) + "-" + padTwoDigits(t.monthDay) + " "
                + padTwoDigits(t.hour) + ":" + padTwoDigits(t.minute);
    }

    /**
     * Casting to long before multiplying matters, because any value above 2147483 seconds would
     * overflow int once multiplied by 1000.
     */
    public static String formatDate(int timestampSeconds) {
        return (new SimpleDateFormat("yyyy-MM-dd")).format(new Date((long) timestampSeconds * 1000L));
    }

    /**
     * Performs the same walk as listWeekdays but writes each kept day as MM.dd and records the
     * start in lastShortBeginDate.
     */
    public static List<String> listWeekdaysShort(int startWeek, int endWeek) {
        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cl = Calendar.getInstance();
        cl.add(Calendar.WEEK_OF_YEAR, startWeek);
        lastShortBeginDate = cl.getTime();
        SimpleDateFormat sf1 = new SimpleDateFormat("MM.dd");
        String weekName = getWeekdayName(lastShortBeginDate);
        if (!TextUtils.isEmpty(weekName) && weekName.equals("周一")) {
            cl.add(Calendar.DATE, 1);
        }

        lastShortBeginDate = cl.getTime();
        String startDate = simp.format(lastShortBeginDate);
        Calendar firstMonday = Calendar.getInstance();

        try {
            firstMonday.setFirstDayOfWeek(2);
            firstMonday.setTime(simp.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar endMonday = (Calendar) firstMonday.clone();
        endMonday.add(Calendar.WEEK_OF_YEAR, endWeek);
        ArrayList list = new ArrayList();

        while (!endMonday.before(firstMonday)) {
            int i = firstMonday.get(7);
            if (i == 1 || i == 2) {
                list.add(sf1.format(firstMonday.getTime()));
                System.out.println(sf1.format(firstMonday.getTime()));
            }

            firstMonday.add(Calendar.DATE, 1);
        }

        return list;
    }

    /**
     * Collects startDate and each following day, stepping one calendar day at a time (field 5 is
     * DATE) and keeping startDate's time of day. It stops once the cursor reaches or passes
     * endDate, so the 1st through the 3rd at equal times gives three dates, and a startDate not
     * before endDate gives only itself.
     */
    public static List<Date> datesBetween(Date startDate, Date endDate) {
        Calendar date = Calendar.getInstance();
        date.setTime(startDate);
        ArrayList list = new ArrayList();

        while (true) {
            list.add(startDate);
            if (!endDate.after(date.getTime())) {
                return list;
            }
            date.add(5, 1);
            startDate = date.getTime();
        }
    }

    /**
     * Reads H:mm text as minutes since midnight, so 08:30 gives 510. Null or empty text gives 0,
     * parts after the second are ignored, and text without a colon or with non-numeric parts
     * throws.
     */
    public static int toMinutes(String timeStr) {
        int totalMinutes = 0;
        if (timeStr != null && !timeStr.equals("")) {
            String[] timeParts = timeStr.split(":");
            int hourMinutes = Integer.valueOf(timeParts[0]).intValue() * 60;
            totalMinutes = hourMinutes + Integer.valueOf(timeParts[1]).intValue();
        }

        return totalMinutes;
    }

    /**
     * Parses both strings and counts days with daysBetween, so the result is positive when
     * endDateStr is later.
     */
    public static int daysBetweenStrings(String startDateStr, String endDateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        Date endDate = null;

        try {
            startDate = sdf.parse(startDateStr);
            endDate = sdf.parse(endDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return daysBetween(startDate, endDate);
    }

    public static String formatMinute(int timestampSeconds) {
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date((long) timestampSeconds * 1000L));
    }

    /**
     * Starts from now shifted by startWeek weeks and moves one day forward if that day is Monday.
     * It then walks day by day through endWeek further weeks and keeps only Sundays and Mondays as
     * yyyy-MM-dd. With -3 and 3 this covers the three weeks ending about today and yields six or
     * seven entries.
     */
    public static List<String> listWeekdays(int startWeek, int endWeek) {
        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cl = Calendar.getInstance();
        cl.add(Calendar.WEEK_OF_YEAR, startWeek);
        lastBeginDate = cl.getTime();
        String weekName = getWeekdayName(lastBeginDate);
        // The name check only matches when the default locale prints Monday as 周一; under other
        // locales no shift happens.
        if (!TextUtils.isEmpty(weekName) && weekName.equals("周一")) {
            cl.add(Calendar.DATE, 1);
        }

        lastBeginDate = cl.getTime();
        String startDate = simp.format(lastBeginDate);
        SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar firstMonday = Calendar.getInstance();

        // Formatting then parsing sets the cursor to local midnight, so it lines up day for day
        // with endMonday.
        try {
            firstMonday.setFirstDayOfWeek(2);
            firstMonday.setTime(sf1.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar endMonday = (Calendar) firstMonday.clone();
        endMonday.add(Calendar.WEEK_OF_YEAR, endWeek);
        ArrayList list = new ArrayList();

        // The end day is included because the loop stops only after the cursor passes endMonday.
        // Field 7 is DAY_OF_WEEK, where 1 is Sunday and 2 is Monday.
        while (!endMonday.before(firstMonday)) {
            int i = firstMonday.get(7);
            if (i == 1 || i == 2) {
                list.add(sf1.format(firstMonday.getTime()));
                System.out.println(sf1.format(firstMonday.getTime()));
            }

            firstMonday.add(Calendar.DATE, 1);
        }

        return list;
    }

    /**
     * The cursor starts on the 1st of the month two months back and the end is the 2nd of the
     * current month, so the current month is included. The result holds three two-digit months,
     * such as 03, 04 and 05 when run in May.
     */
    public static List<String> listRecentMonths() {
        SimpleDateFormat endDateSdf = new SimpleDateFormat("yyyy.MM");
        Calendar now = Calendar.getInstance();
        // Field 2 is MONTH. Calendar clamps the day of month, so a 31st moved into a shorter month
        // lands on that month's last day.
        now.add(2, -2);
        String startDate = endDateSdf.format(now.getTime());
        ArrayList list = new ArrayList();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM");
        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        String endDate = endDateSdf.format(date);

        try {
            date1.setTime(sdf.parse(startDate));
            date1.set(date1.get(1), date1.get(2), 1);
            date2.setTime(sdf.parse(endDate));
            date2.set(date2.get(1), date2.get(2), 2);

            while (date1.before(date2)) {
                list.add(sdf1.format(date1.getTime()));
                date1.add(2, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Uses the same result codes as compareDateTimes, but at day precision: 1 when dt2 is earlier,
     * 2 when equal, 3 when later, and 0 when parsing fails.
     */
    public static int compareDates(String dt1, String dt2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        int flag = 0;

        try {
            Date date = simpleDateFormat.parse(dt1);
            Date date2 = simpleDateFormat.parse(dt2);
            if (date2.getTime() < date.getTime()) {
                flag = 1;
            } else if (date2.getTime() == date.getTime()) {
                flag = 2;
            } else if (date2.getTime() > date.getTime()) {
                flag = 3;
            }
        } catch (Exception e) {
            ;
        }

        return flag;
    }

    /**
     * Field 2 is MONTH; the result is epoch seconds for the same time of day two months back.
     */
    public static long timeTwoMonthsAgo() {
        Calendar now = Calendar.getInstance();
        now.add(2, -2);
        return now.getTime().getTime() / 1000L;
    }

    public static String formatDateTime(int timestampSeconds) {
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date((long) timestampSeconds * 1000L));
    }

    /**
     * Field 4 is WEEK_OF_MONTH and field 7 is DAY_OF_WEEK, with 1 meaning Sunday. It steps back
     * one week, then moves to the Sunday of that week as the calendar's locale bounds the week,
     * keeping the current time of day.
     */
    public static long lastWeekStartSeconds() {
        Calendar now = Calendar.getInstance();
        now.add(4, -1);
        now.set(7, 1);
        return now.getTime().getTime() / 1000L;
    }

    public static String formatTime(int timestampSeconds) {
        return (new SimpleDateFormat("HH:mm")).format(new Date((long) timestampSeconds * 1000L));
    }

    /**
     * Uses an exact string comparison, so text with a month written as 3 instead of 03 never
     * matches.
     */
    private static boolean matchesToday(String dateStr, String pattern) {
        SimpleDateFormat datef = new SimpleDateFormat(pattern);
        return dateStr.equals(datef.format(new Date()));
    }

    public static String formatChineseDateTime(int timestampSeconds) {
        return (new SimpleDateFormat("yyyy年MM月dd日 HH:mm")).format(new Date((long) timestampSeconds * 1000L));
    }

    /**
     * Returns the Sunday and Monday dates of roughly the last three weeks by calling
     * listWeekdays(-3, 3).
     */
    public static List<String> listNearbyWeekdays() {
        lastWeekStartSeconds();
        return listWeekdays(-3, 3);
    }

    public static String formatChineseDate(int timestampSeconds) {
        return (new SimpleDateFormat("yyyy年MM月dd日")).format(new Date((long) timestampSeconds * 1000L));
    }

    /**
     * Returns every day from 90 days ago through today as Date objects, 91 in all. Each falls at
     * local midnight because both ends are formatted to yyyy.MM.dd and parsed back before
     * datesBetween runs.
     */
    public static List<Date> listLast90Days() {
        SimpleDateFormat endDateSdf = new SimpleDateFormat("yyyy.MM.dd");
        Calendar now = Calendar.getInstance();
        now.add(5, -90);
        String startDate = endDateSdf.format(now.getTime());
        Calendar tom = Calendar.getInstance();
        tom.add(5, 0);
        String endDate = endDateSdf.format(tom.getTime());
        SimpleDateFormat adf = new SimpleDateFormat("yyyy.MM.dd");
        Date sdate = null;
        Date edate = null;

        try {
            sdate = adf.parse(startDate);
            edate = adf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        List<Date> dateStrings = datesBetween(sdate, edate);
        ArrayList ss = new ArrayList();

        for (Date d : dateStrings) {
            ss.add(adf.format(d));
        }

        return dateStrings;
    }

    /**
     * Field 1 is YEAR, read in the default time zone.
     */
    public static boolean isCurrentYear(int year) {
        Calendar lastYear = Calendar.getInstance();
        int currentYear = lastYear.get(1);
        return currentYear == year;
    }

    public static int secondsToMinutes(int seconds) {
        return seconds / 60;
    }

    /**
     * Returns the total number of whole minutes, not the minute within the hour: 3725 seconds
     * gives 62.
     */
    public static int minutesOf(int totalSeconds) {
        int hour = totalSeconds / 3600;
        int minute = totalSeconds / 60;
        int second = totalSeconds % 60;
        String message = hour + ":" + minute + ":" + second;
        return minute;
    }

    /**
     * Formats seconds as hours with one decimal, so 5400 gives 1.5. Values under 360 seconds would
     * show as 0.0, so they are raised to 0.1 to stay distinct from a true zero.
     */
    public static String formatHours(int totalSeconds) {
        if (totalSeconds == 0) {
            return "0.0";
        } else {
            double hours = (double) totalSeconds / 3600.0D;
            if (hours < 0.1D) {
                return "0.1";
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#0.0");
                return decimalFormat.format(hours);
            }
        }
    }

    /**
     * Counts whole days from today's local midnight to the timestamp, truncated toward zero. A
     * timestamp tomorrow at 10:00 is 34 hours away and gives 1, while yesterday at 10:00 is 14
     * hours back and gives 0. Zero input and parse failures both give 0.
     */
    public static int daysFromToday(int timestampSeconds) {
        if (timestampSeconds == 0) {
            return 0;
        } else {
            Date curDate = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            // Fields 1, 2 and 5 are YEAR, MONTH and DATE. This set keeps the current milliseconds,
            // which the format-and-parse round trip below removes.
            calendar.set(calendar.get(1), calendar.get(2), calendar.get(5), 0, 0, 0);
            String str = formatter.format(calendar.getTime());
            String dateTimeStr = formatTimestamp("yyyy-MM-dd HH:mm:ss", (long) timestampSeconds);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            long day;
            try {
                Date begin = df.parse(str);
                Date end = df.parse(dateTimeStr);
                long between = (end.getTime() - begin.getTime()) / 1000L;
                day = between / 86400L;
                long hour = (between - day * 24L * 3600L) / 3600L;
                long min = (between - day * 24L * 3600L - hour * 3600L) / 60L;
            } catch (Exception e) {
                day = 0L;
            }

            return (int) day;
        }
    }

    /**
     * Returns local midnight of today plus daysOffset, in epoch milliseconds. Calendar is lenient,
     * so a day number outside the month rolls into the next or previous month.
     */
    public static long dayStartMillis(int daysOffset) {
        SimpleDateFormat dateFormatYMD = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + daysOffset);
        Date date1 = null;

        try {
            // The format-and-parse round trip drops the time of day.
            date1 = dateFormatYMD.parse(dateFormatYMD.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.d("DateUtil", "前7天==" + dateFormatYMD.format(date1));
        return date1.getTime();
    }

    /**
     * Uses the same day arithmetic as dayStartMillis but returns the day as yyyy-MM-dd text.
     */
    public static String dayOffsetDate(int daysOffset) {
        SimpleDateFormat dateFormatYMD = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + daysOffset);
        Date date1 = null;

        try {
            date1 = dateFormatYMD.parse(dateFormatYMD.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.d("DateUtil", "前7天==" + dateFormatYMD.format(date1));
        return dateFormatYMD.format(date1);
    }

    /**
     * 7 gives 07, while 12 stays 12.
     */
    public static String padTwoDigits(int value) {
        return value < 10 ? "0" + value : "" + value;
    }
}
