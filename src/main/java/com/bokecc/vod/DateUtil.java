/*
 * Static helpers that convert between Unix timestamps, formatted date strings and Calendar fields,
 * using the device's default time zone and locale through SimpleDateFormat and Calendar. Most
 * formatters take seconds as an int and multiply by 1000L before building a Date, while
 * getDateToString, isThisWeek and getOldDateChuo work in milliseconds. Comparisons parse both
 * inputs with one shared pattern and compare epoch milliseconds, returning a code or a default
 * when parsing fails. The week-list builders mainWeek and mainWeeks write their start date into
 * static fields, and datePlus and day() keep their results in static fields, so those calls share
 * state across callers and threads. geLastLastWeekMonday delegates to mainWeeks(-3, 3).
 */
package com.bokecc.vod;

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
     * Holds the last result of datePlus, which returns it; when parsing fails, datePlus returns
     * whatever an earlier successful call left here, or null if there was none.
     */
    private static String								format;
    /**
     * Written by day() and returned as text; if day() fails to parse, it returns the count left by
     * the previous call.
     */
    private static long									days;
    private static final long							ONE_DAY_MS	 = 24 * 60 * 60 * 1000L;			// 1天毫秒数
    /**
     * Start date that mainWeeks computes after its Monday shift.
     */
    private static java.util.Date starDate;
    /**
     * Start date that mainWeek computes after its Monday shift.
     */
    private static java.util.Date starDates;
    /**
     * Returns only the total whole minutes, so 3725 seconds gives 62, the same result as
     * changeMinute.
     */
    public static int changeMin(int seconds) {
        int hour = seconds / 3600;// 转换小时
        int minute = seconds / 60;// 转换分钟
        int second = seconds % 60;// 转换秒
        String time = hour + ":" + minute + ":" + second;
        return minute;
    }
    public static int changeMinute(int seconds) {
        int minute = seconds / 60;// 转换分钟
        return minute;
    }
		/**
		 * The minute field is total minutes rather than minutes within the hour, and no part is
		 * zero-padded, so 3725 seconds gives "1:62:5".
		 */
		public static String change(int seconds) {
			int hour = seconds / 3600;// 转换小时
			int minute = seconds / 60;// 转换分钟
			int second = seconds % 60;// 转换秒
			String time = hour + ":" + minute + ":" + second;
			return time;
		}
    /**
     * Turns a timestamp in seconds, given as decimal text, into "year.month.day" with no zero
     * padding on the month or day.
     */
    public static String changeYue(String str){
        DateFormat format1 = new SimpleDateFormat("yyyy\uf98eMM月dd日HH时mm分ss");
        String time = null;
        // Integer.valueOf throws NumberFormatException for non-numeric text or values beyond the
        // int range, and this happens outside the try. Multiplying by 1000L widens to long, so the
        // millisecond value cannot overflow.
        int seconds = Integer.valueOf(str);
        time = format1.format(new Date(seconds * 1000L));
        String s1 = null;
        try {
            // Formats and then parses back with the same pattern, which keeps precision to the
            // second; if the parse fails, s1 stays null and null is returned.
            Date date = format1.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January reads as 0 and needs +1.
            int month = calendar.get(Calendar.MONTH)+1;
            int day = calendar.get(Calendar.DATE);
            s1 = year+"." + month + "."+day;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s1;
    }
    /**
     * Maps a timestamp in seconds, given as decimal text, to the Chinese name of its weekday.
     */
    public static String changeweek(String str){
        DateFormat format1 = new SimpleDateFormat("yyyy\uf98eMM月dd日HH时mm分ss");
        String time = null;
        long date = Long.valueOf(str);
        // Integer.parseInt limits the input to the int range, and non-numeric text throws before
        // the try.
        int seconds = Integer.parseInt(str);
        time = format1.format(new Date(seconds * 1000L));
        // Stays 0 if parsing fails, which matches no branch below, so null is returned.
        int week = 0;
        try {
            Date date1 = format1.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            week = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> weekList = new ArrayList<>();
        String weeks = null;
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to
        // one name.
        if (week == 1) {
            weeks = "星期日";
        } else if (week == 2) {
            weeks =  "星期一";
        } else if (week == 3) {
            weeks =  "星期二";
        } else if (week == 4) {
            weeks = "星期三";
        } else if (week == 5) {
            weeks =  "星期四";
        } else if (week == 6) {
            weeks =  "星期五";
        } else if (week == 7) {
            weeks =  "星期六";
        }
        return weeks;
    }

    /**
     * 给定时间不早于当前时间时返回true
     */
    public static boolean compareNowTime(int seconds, String dateFormat) {
        // The caller's dateFormat must produce text that "yyyy-MM-dd HH:mm" can parse; otherwise
        // the ParseException is caught and false is returned. Seconds are dropped, so the
        // comparison works at minute precision against getNowTime.
        String time = new SimpleDateFormat(dateFormat).format(new Date(seconds * 1000L));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        boolean notBefore = false;
        try {
            Date date = df.parse(time);
            // A difference of zero or less means the given time is in the same minute as now or
            // later.
            if (df.parse(getNowTime()).getTime() - date.getTime() <= 0L) {
                notBefore = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return notBefore;
    }

    /**
     * The week number follows the default locale's first-day-of-week and minimal-days rules.
     */
    public static int findWeek() {
        return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
    }

	/**
	 * Compares against the current year from the default Calendar; Integer.valueOf only boxes the
	 * int before comparing it.
	 */
	public static boolean isCurrentYea(int year) {
		Calendar calendar = Calendar.getInstance();
		int y = calendar.get(Calendar.YEAR);
		return y == Integer.valueOf(year) ? true : false;
	}
	/**
	 * 日期转换
	 *
	 * @param seconds
	 *            秒
	 * @param dateFormat
	 *            日期格式
	 * @return
	 */
	public static String formatData(String dateFormat, long seconds) {
		// Zero is treated as "no time" and gives an empty string rather than the epoch date. Any
		// other value is read as seconds.
		if (seconds == 0) {
			return "";
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			return sdf.format(new Date(seconds * 1000l));
		}
	}
	/**
	 * Formats seconds as hours with one decimal. For example, 5400 gives 1.5 and so "1.5". Zero
	 * gives "0.0", and any nonzero value under 0.1 hours (360 seconds), including negative values,
	 * gives "0.1".
	 */
	public static String formatData3(int seconds) {
		if (seconds == 0) {
			return "0.0";
		} else {
			double hour = seconds / 3600.0;
			if(hour < 0.1){
			    return "0.1";
            }else {
                // DecimalFormat rounds half-even by default, so 4500 seconds (1.25 hours) gives
                // "1.2". The decimal separator follows the default locale.
                DecimalFormat df = new DecimalFormat( "#0.0" );
                return  df.format(hour);
            }
		}
	}
    /**
     * 获得上周星期日的时间戳（秒）
     */
    public static long geLastWeekMonday() {
        // Steps back one week and then sets Sunday within that week, where the week boundaries
        // follow the locale. The current time of day is kept, and the result is in seconds.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.WEEK_OF_YEAR, -1);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
         return cal.getTime().getTime()/1000 ;
    }

    /**
     * 获取系统时间两个月前的时间戳（秒）
     * @return
     */
    public static long getChuo() {
        // Calendar.add clamps the day of month, so stepping back two months from the 31st lands on
        // the last day of the shorter month.
        Calendar calendar = Calendar.getInstance() ;
        calendar.add(Calendar.MONTH , -2);
        return calendar.getTime().getTime()/1000 ;
    }

    /**
     * 三周前起三周内的周日和周一日期
     */

    public static List<String> geLastLastWeekMonday() {
        // The returned value is not used, and the call changes no state.
        DateUtil.geLastWeekMonday();
        // Starts three weeks before now, spans three weeks inclusive, and returns the Sundays and
        // Mondays as yyyy-MM-dd strings.
        List<String> list = DateUtil.mainWeeks(-3,3) ;
        return  list ;
    }

    /**
	 * 当前日期转换成秒
	 */
	public static long getCurTimeLong() {
		// Integer division drops the milliseconds, truncating to whole seconds.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * 毫秒时间戳按给定格式转换成字符串
	 */
	public static String getDateToString(long time, String dateFormat) {
		// The time argument is already in milliseconds, unlike the int-seconds formatters.
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat(dateFormat);
		return sf.format(d);
	}

	/**
	 * 当前日期，格式(yyyy-MM-dd HH:mm)
	 */
	public static String getNowTime() {
		// Time.month is zero-based, so +1 is needed. Every field is padded through thanTen, so the
		// text parses with "yyyy-MM-dd HH:mm", which compareNowTime relies on.
		Time t = new Time();
		t.setToNow();
		String nowTime = thanTen(t.year) + "-" + thanTen(t.month + 1) + "-" + thanTen(t.monthDay) + " "
				+ thanTen(t.hour) + ":" + thanTen(t.minute);
		return nowTime;
	}

	/**
	 * 小于十时前面补0
	 */
	public static String thanTen(int allNum) {
		// Only values under 10 get a leading zero: 7 gives "07" and 12 gives "12". A negative
		// value such as -3 becomes "0-3".
		String afterAll = "";
		if (allNum < 10) {
			afterAll = "0" + allNum;
		} else {
			afterAll = "" + allNum;
		}
		return afterAll;
	}

	/**
	 * Gives the date distanceDay days from today as yyyy-MM-dd; negative values go back in time.
	 */
	public static String getOldDate(int distanceDay) {
		SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
		Date beginDate = new Date();
		Calendar date = Calendar.getInstance();
		date.setTime(beginDate);
		// Calendar is lenient by default, so a day of month past the month's end rolls into the
		// next month, and a value below 1 rolls back.
		date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
		Date endDate = null;
		try {
			// Formatting and reparsing through "yyyy-MM-dd" drops the time of day, leaving local
			// midnight.
			endDate = dft.parse(dft.format(date.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The log label is fixed text whatever distanceDay is.
		Log.d("DateUtil", "前7天==" + dft.format(endDate));
		return dft.format(endDate);
	}

	/**
	 * Same date arithmetic as getOldDate, but it returns local midnight of that day in
	 * milliseconds, not seconds.
	 */
	public static long getOldDateChuo(int distanceDay) {
		SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
		Date beginDate = new Date();
		Calendar date = Calendar.getInstance();
		date.setTime(beginDate);
		date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
		Date endDate = null;
		try {
			endDate = dft.parse(dft.format(date.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Log.d("DateUtil", "前7天==" + dft.format(endDate));
		return endDate.getTime() ;
	}
	/**
	 * Converts "H:mm" text to minutes since midnight, so "12:02" gives 12*60+2 = 722. Null or
	 * empty input gives 0, text without a colon throws ArrayIndexOutOfBoundsException, and
	 * non-numeric parts throw NumberFormatException.
	 */
	public static int getCurTimemill(String str) {// 输入时分：12:02
		int total = 0;
		if ((str != null) && (!str.equals(""))) {
			String[] longstr = str.split(":");
			total = Integer.valueOf(longstr[0]).intValue() * 60 + Integer.valueOf(longstr[1]).intValue();
		}
		return total;
	}

    /**
     * 秒数换算成分钟，不足一分钟按一分钟，满30秒进一
     */
    public static int getMin(int seconds) {
        // For example, 89 seconds gives 1 and 90 gives 2. Zero gives 0, and a negative value such
        // as -45 gives 0, because -45 % 60 is -45.
        if (seconds > 0 && seconds < 60) {
            return 1;
        }
        int minute = seconds / 60;
        return seconds % 60 >= 30 ? minute + 1 : minute;
    }

    /**
     * 两个月前到本月的月份列表（MM）
     */
    public static List<String> getMonth() {
        // Returns the two-digit month numbers from two months ago up to the current month, three
        // entries in all, for example "11", "12", "01" in January.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -2);
        String begin = sdf.format(calendar.getTime());
        ArrayList<String> months = new ArrayList<>();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        String end = sdf.format(new Date(System.currentTimeMillis()));
        try {
            min.setTime(sdf2.parse(begin));
            // Anchors the start at the first day of its month so each add(MONTH, 1) steps cleanly.
            min.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), 1);
            max.setTime(sdf2.parse(end));
            // Using day 2 puts max just after the current month's first day, so min.before(max)
            // still holds for the current month and it is included.
            max.set(max.get(Calendar.YEAR), max.get(Calendar.MONTH), 2);
            while (min.before(max)) {
                months.add(monthFormat.format(min.getTime()));
                min.add(Calendar.MONTH, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return months;
    }

    /**
     * The time argument is decimal seconds and str is the output pattern. Parsing uses Long, so
     * values beyond the int range are accepted.
     */
    public static String timetodate(String time, String str){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(time) * 1000);
        return new SimpleDateFormat(str).format(calendar.getTime());
    }

	/**
	 * Treats compareDay as a timestamp in seconds and returns the whole days from today's local
	 * midnight to it, truncated toward zero. A target tomorrow at 15:00 (39 hours ahead) gives
	 * "1", and one yesterday at 15:00 (9 hours back) gives "0".
	 */
	public static String day(int compareDay) {
		if(compareDay == 0){
            return 0 + "" ;
        }
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		Calendar cal = Calendar.getInstance();
		// set() leaves the current milliseconds in place, but formatting to seconds and reparsing
		// removes them.
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);

		String nowTime = dateFormat.format(cal.getTime());

		// The int is widened to formatData's long seconds parameter.
		String upTime = formatData("yyyy-MM-dd HH:mm:ss", compareDay);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			java.util.Date nowDate = sdf.parse(nowTime);
			java.util.Date endDate = sdf.parse(upTime);
			long timeLong = endDate.getTime() - nowDate.getTime();
			days = timeLong / (1000 * 60 * 60 * 24);
			// This is the number of minutes left after removing whole days and whole hours; for
			// example, 26 hours 15 minutes gives 15.
			long minutes = (timeLong - days * (1000 * 60 * 60 * 24) - (timeLong- days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)* (1000 * 60* 60)) / (1000 * 60);
		} catch (Exception e) {

		}
        return days + "" ;
	}

    /**
     *  两个日期直接的总天数
     * @param
     * @param
     * @return
     */

    public static int main(String begin, String end) {
        // Returns the whole days from begin to end, both as yyyy-MM-dd, through getGapCount. An
        // end one day after begin gives 1, and an earlier end gives a negative count.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        java.util.Date startDate = null;
        java.util.Date endDate = null;
        try {

            startDate = sdf.parse(begin);
            endDate = sdf.parse(end);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getGapCount(startDate,endDate) ;
    }


    public static List<Date> main() {
        // Builds the list of every day from 90 days ago to today. Formatting and reparsing with
        // "yyyy.MM.dd" sets both ends to midnight, so findDates returns 91 dates.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -90);

        String begin = sdf.format(c.getTime());
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.DATE, 0);

        String end = sdf.format(c1.getTime());

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
        // 声明保存日期集合

        List<Date> listdate = null;
        List<String> listdates = new ArrayList<>();
        java.util.Date startDate = null;
        java.util.Date endDate = null;
        try {

             startDate = sdf2.parse(begin);
             endDate = sdf2.parse(end);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The first list entry is startDate itself, and each later entry is a new Date one day
        // apart.
        listdate = findDates(startDate, endDate);

        for (Date date : listdate) {
            listdates.add( sdf2.format(date)) ;
        }
        return listdate;
    }



    /**
     * 两个日期直接的总天数
     * @param d1
     * @param d2
     * @return
     */
    public static int getGapCount(java.util.Date d1,java.util.Date d2){
        // Both dates are cut to local midnight before subtracting, so the time of day never
        // affects the count. The millisecond difference divided by one day's length is cast to int
        // and truncated toward zero.
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(d1);
        fromCalendar.set(Calendar.HOUR_OF_DAY,0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND,0);
        fromCalendar.set(Calendar.MILLISECOND,0);
        // 结束时间
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(d2);

        toCalendar.set(Calendar.HOUR_OF_DAY,0);
        toCalendar.set(Calendar.MINUTE,0);
        toCalendar.set(Calendar.SECOND,0);
        toCalendar.set(Calendar.MILLISECOND,0);
        return (int)((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000*60*60*24));
    }
    /**
     * 获取日期范围类全部日期内容
     *
     * @param dBegin
     * @param dEnd
     * @return
     */
    public static List<Date> findDates(Date dBegin, Date dEnd) {
        // The list starts with dBegin itself and then adds one day per step while dEnd is still
        // after the current step. If dEnd is not after dBegin, the list holds only dBegin. If
        // dEnd's time of day is later than dBegin's, the last entry falls on the day after dEnd.
        Calendar calBegin = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(dBegin);
        // 测试此日期是否在指定日期之后
        List<Date> lstDate = new ArrayList<Date>();
        lstDate.add(dBegin);
        while (dEnd.after(calBegin.getTime())) {
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            calBegin.add(Calendar.DAY_OF_MONTH, 1);
            lstDate.add(calBegin.getTime());
        }
        return lstDate;
    }

	public static String datePlus(String value_str, int i) {
		// Parses "MM.dd" text, adds i days, and formats back, so "12.31" with i = 1 gives "01.01".
		// Locale.CHINA is fixed here, so digit handling does not depend on the device locale.
		SimpleDateFormat sdf = new SimpleDateFormat("MM.dd", Locale.CHINA);
		// 取出的日期
		Date date_temp;
		try {

			date_temp = sdf.parse(value_str);

			Calendar calendar = Calendar.getInstance();

			calendar.setTime(date_temp);

			// +1表示加一天的意思,-1表示减一天，以此类推

			calendar.add(Calendar.DATE, i);

			// The result goes into the static field, which is what is returned, including after a
			// later failed parse.
			format = sdf.format(calendar.getTime());

		} catch (ParseException e) {

			e.printStackTrace();

		}
		return format;

	}

	/**
	 * Seconds to "yyyy-MM-dd HH:mm". The 1000L operand widens the multiply to long, so large int
	 * seconds do not overflow. The sibling formatters below follow the same rule with other
	 * patterns.
	 */
	public static String getStringTime(int cc_time) {
		String return_value = "";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		return_value = sdf.format(new Date(cc_time * 1000L));

		return return_value;
	}

	/**
	 * Same conversion, with Chinese year, month and day markers and the time down to the minute.
	 */
	public static String getStringTimess(int cc_time) {
		String return_value = "";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

		return_value = sdf.format(new Date(cc_time * 1000L));

		return return_value;
	}

	/**
	 * Keeps only hour and minute, so the date part is lost.
	 */
	public static String getStringEnd(int cc_time) {
		String return_value = "";

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		return_value = sdf.format(new Date(cc_time * 1000L));

		return return_value;
	}

	/**
	 * Returns the Monday of the Monday-to-Sunday week that contains date, keeping its time of day.
	 * A Wednesday (DAY_OF_WEEK 4) moves by 2-4 = -2 days.
	 */
	public static Date getThisWeekMonday(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// 周日算作上一周，先退一天
		if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
			// Without this step, a Sunday would move forward to the next Monday. After stepping
			// back to Saturday (7), it moves by 2-7 = -5 and lands on the previous Monday.
			cal.add(Calendar.DATE, -1); // minus number would decrement the days
		}
		// 设置为一个星期的第一天
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		// date变为所在周的周几了
		int day = cal.get(Calendar.DAY_OF_WEEK);
		// 然后在减去这个天数就ok了，也就是周一
		cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);

		return cal.getTime();

	}

    /**
     * 两个时间相差的分钟数
     */
    public static long getTime(String start, String end) throws ParseException {
        // Returns end minus start in whole minutes, truncated toward zero, so "12:00:59" to
        // "12:01:00" gives 0. ParseException reaches the caller instead of being caught here.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return (df.parse(end).getTime() - df.parse(start).getTime()) / 1000L / 60L;
    }

    /**
     * Returns the time from data_str to nowtime as "hours小时minutes分", so 150 minutes gives
     * "2小时30分". When nowtime is earlier, both parts are negative, for example -1 and -30 for minus
     * 90 minutes. If parsing fails, it returns "".
     */
    public static String getTimeDifference(String data_str, String nowtime) {
        String deformat = "";

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        java.util.Date d1 = null;
        java.util.Date d2 = null;
        try {
            d1 = df.parse(data_str);
            d2 = df.parse(nowtime);

            // 毫秒ms
            long diff = d2.getTime() - d1.getTime();

            long diffSeconds = diff / 1000;
            long diffMinutes = diff / (60 * 1000);
            long diffHours = diff / (60 * 60 * 1000);
            long diffDays = diff / (24 * 60 * 60 * 1000);

            long hour = (diff / (60 * 60 * 1000));

            // This is the minutes left after removing whole hours from the total minutes.
            long min = ((diff / (60 * 1000)) - hour * 60);
            Log.e("tag", "getTimeDifference: " + min);
            deformat =  hour +
                    "小时" + min + "分" ;



        } catch (ParseException e) {
            e.printStackTrace();
        }
        return deformat;

    }
    /**
     * 获取两个时间相差的小时数
     * @param start
     * @param end
     * @return
     */
    public static String getTimeDifferenceHour(String start,
                                               String end) {
        // Returns end minus start in hours as float text, so 90 minutes gives "1.5". If parsing
        // fails, it returns "".
        String timeBuc = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            java.util.Date d1 = df.parse(start);
            // Converting the long to a string and parsing it back gives the same long value.
            long x = Long.parseLong (Long
                    .toString (d1.getTime ()));
            java.util.Date d2 = df
                    .parse (end);
            long y = Long.parseLong (Long
                    .toString (d2.getTime ()));
            // A float holds about seven significant digits, so very long spans lose millisecond
            // detail but keep the hour value close.
            float z = (float) (y - x);


            float num = z / (3600 * 1000);
            timeBuc = Float.toString (num);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeBuc;
    }

	public static String getStringTimes(int cc_time) {
		String return_value = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return_value = sdf.format(new Date(cc_time * 1000L));
		return return_value;
	}

	public static String getStringTimesss(int cc_time) {
		String return_value = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return_value = sdf.format(new Date(cc_time * 1000L));
		return return_value;
	}

	public static String getYear(int cc_time) {
		String return_value = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return_value = sdf.format(new Date(cc_time * 1000L));
		return return_value;
	}
	public static String getMounth(int cc_time){
		String return_value = "";
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		return_value = sdf.format(new Date(cc_time * 1000L));
        return return_value;
	}

    /**
     * Formats seconds without zero padding. Up to one hour gives "m:s", so 125 gives "2:5" and
     * 3600 gives "60:0". Above one hour it gives "h:m:s": 3725 gives "1:2:5", 3630 gives "1:0:30"
     * through the else branch, and 7200 gives "2:0:0".
     */
    public static String toTime(int time) {

        // Despite its name, this first holds the seconds past the whole hour, not minutes.
        int minute =   (int)(time% 3600)  ;
        int hour = 0;
        if(time>3600){
            hour = (int) (time / 3600);
            if (minute != 0) {
                if (minute > 60) {
                    minute = (int) (minute / 60);
                    // time % 60 gives the seconds past the whole minute.
                    time = time % 60;
                    if(time == 0){
                        time = 0;
                    }
                }else{
                    time = minute;
                    minute = 00;
                }
            }else{
                minute = 00;
                time = 00;
            }
        }else{
            minute = time / 60;
            time = time % 60;
            if(time == 0){
                time = 0;
            }
        }
        return (hour > 0 ? (hour + ":") : "") + minute + ":" + time+"";
    }
	/**
	 * @param str1
	 * @param str2
	 * @return 1：str2早于str1   2：str2等于str1   3：str2晚于str1   0：解析失败
	 */
	public static int timeCompare(String str1, String str2) {
		// Stays 0 when either string fails to parse, since the exception is swallowed.
		int i = 0;
		// The pattern has no year, so both values parse into the same default year and the year in
		// the input is ignored.
		SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
		try {
			java.util.Date dt1 = df.parse(str1);
			java.util.Date dt2 = df.parse(str2);
			if (dt2.getTime() < dt1.getTime()) {
				return 1;// 小于当前
			} else if (dt2.getTime() == dt1.getTime()) {
				return 2;// 等于当前
			} else if (dt2.getTime() > dt1.getTime()) {
				return 3;// 大于当前
			}
		} catch (Exception exception) {
		}
		return i;
	}

	/**
	 * @param str1
	 * @param str2
	 *            yyyy-MM-dd
	 * @return 1：str2早于str1 2：str2等于str1 3：str2晚于str1 0：解析失败
	 */
	public static int timeCompares(String str1, String str2) {
		// Compares whole calendar dates, with 0 meaning a parse failure and 1, 2 or 3 meaning
		// earlier, equal or later for str2.
		int i = 0;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			java.util.Date dt1 = df.parse(str1);
			java.util.Date dt2 = df.parse(str2);
			if (dt2.getTime() < dt1.getTime()) {
				return 1;// 小于当前
			} else if (dt2.getTime() == dt1.getTime()) {
				return 2;// 等于当前
			} else if (dt2.getTime() > dt1.getTime()) {
				return 3;// 大于当前
			}
		} catch (Exception exception) {
		}
		return i;
	}

	/**
	 * @param str1
	 * @param str2
	 *            yyyy-MM-dd HH:mm:ss
	 * @return 1：str2早于str1 2：str2等于str1 3：str2晚于str1 0：解析失败
	 */
	public static int timeComparesDay(String str1, String str2) {
		// Same as timeCompares, but compared to the second.
		int i = 0;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			java.util.Date dt1 = df.parse(str1);
			java.util.Date dt2 = df.parse(str2);
			if (dt2.getTime() < dt1.getTime()) {
				return 1;// 小于当前
			} else if (dt2.getTime() == dt1.getTime()) {
				return 2;// 等于当前
			} else if (dt2.getTime() > dt1.getTime()) {
				return 3;// 大于当前
			}
		} catch (Exception exception) {
		}
		return i;
	}

    /**
     * Logs qidian minus endian, both in seconds, broken into days, hours, minutes and seconds, and
     * returns nothing. A difference of 90061 seconds logs 1, 1, 1 and 1. When endian is later,
     * every part is negative.
     */
    public static void getTimeDefence(int qidian , int endian){
        Log.e("tag","getTimeDefence: "+qidian + "--" + endian);
        String data_str = "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Formatting and reparsing at second precision gives back the same instant.
        data_str = sdf.format(new Date(qidian*1000L));

        String nowtime = "";

        SimpleDateFormat sd =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        nowtime = sd.format(new Date(endian*1000l));

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date d1=null;
        java.util.Date d2 = null;
        try {
            d1 = df.parse(data_str);
            d2 = df.parse(nowtime);

            //毫秒ms

            Long diff = d1.getTime()-d2.getTime();

            Long day = diff / (24 * 60 * 60 * 1000) ;

            Long hour =(diff / (60 * 60 * 1000) - day*24);

            Long min =((diff / (60 * 1000))-day*24*60-hour*60);
            Long s = diff/1000 -day*24*60*60-hour*60*60-min*60;

            Log.e("tag","day =" +  day );
            Log.e("tag","hour =" + hour);
            Log.e("tag","min =" + min);
            Log.e("tag","second =" + s);

            Log.e("tag","getTimeDefence: "+ min );


        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns local midnight of a yyyy-MM-dd date in seconds. If parsing fails, date keeps the new
     * Date() created above, so the current time in seconds is returned.
     */
    public static long getStringToDate(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = new java.util.Date();

        try{
            date = sdf.parse(dateString);
        }catch(ParseException e)
        {
            e.printStackTrace();
        }

        return date.getTime()/1000;
    }

    /**
     * Negative input returns a Chinese error text instead of throwing. Zero parts are left out, so
     * 3605 gives "1小时5秒" and 3600 gives "1小时".
     */
    public static String convertSeconds(int seconds) {
        if (seconds < 0) {
            return "秒数不能为负数";
        }
        if (seconds == 0) {
            return "0秒";
        }

        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;

        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (minutes > 0) {
            sb.append(minutes).append("分钟");
        }
        if (remainingSeconds > 0) {
            sb.append(remainingSeconds).append("秒");
        }

        return sb.toString();
    }
    /**
     * Maps each yyyy-MM-dd string to its week-of-year number with Monday as the first day, in list
     * order. An empty list gives an empty list, while any parse failure or a null list returns
     * null, with no partial result.
     */
    public static List<String> getWeekOfYear(List<String> list) {


        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            List<String> week = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Date date = sdf.parse(list.get(i));
                Calendar c = Calendar.getInstance();

                // This is set before setTime, so the week number is computed with Monday first.
                // The minimal days in the first week still follow the locale.
                c.setFirstDayOfWeek(Calendar.MONDAY);  //设置周一为第一天（按中国的习惯）

                c.setTime(date);

                int weekOfYear = c.get(Calendar.WEEK_OF_YEAR);  //获取指定日期是一年中的第几周

                week.add(weekOfYear + "");
            }
            return week;
        }catch (Exception e){

        }
        return null;

    }
    /**
     * Exact string equality against now formatted with the same pattern, so unpadded month or day
     * text never matches.
     */
    private static boolean isThisTimes(String dateString, String oldDateFormat) {
        String thisDateFormat = new SimpleDateFormat(oldDateFormat)
                .format(new Date());
        if (dateString.equals(thisDateFormat)) {
            return true;
        }
        return false;
    }

    /**
     * 毫秒时间戳是否在本周
     */
    public static boolean isThisWeek(long time) {
        // Only week numbers are compared and the year is not checked. The time argument is in
        // milliseconds.
        Calendar calendar = Calendar.getInstance();
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.WEEK_OF_YEAR) == currentWeek;
    }

    /**
     * The timestamp is in seconds, because isThisTime multiplies it by 1000.
     */
    public static boolean isToday(long timestamp) {
        return isThisTime(timestamp, "yyyy-MM-dd");
    }
    /**
     * Takes already formatted text, matching the output pattern of getYear.
     */
    public static boolean isTodays(String timestamp) {
        return isThisTimes(timestamp, "yyyy年MM月dd日");
    }
    private static boolean isThisTime(long dateString, String oldDateFormat) {
        Long str8 = new Long(dateString);
        // Seconds to milliseconds, in long arithmetic.
        long str6 = str8 * 1000l;
        Date date = new Date(str6);

        SimpleDateFormat sdf = new SimpleDateFormat(oldDateFormat);
        String thisDateFormat = new SimpleDateFormat(oldDateFormat)
                .format(new Date());
        String str5 = sdf.format(date);
        if (str5.equals(thisDateFormat)) {
            return true;
        }
        return false;
    }

    public static List<String> mainWeek(int begin, int end) {
        // Moves begin weeks from now. If that day is Monday, it moves to Tuesday. It then walks
        // the span of end weeks inclusive, collecting each Sunday and Monday as "MM.dd".
        SimpleDateFormat sdf4 = new SimpleDateFormat("MM.dd");


        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.WEEK_OF_MONTH, begin);
        starDates = calendar1.getTime();

        String week = DateUtil.getWeek(starDates);

        // getWeek returns the locale's short weekday name, so "周一" matches only under a Chinese
        // default locale. Otherwise no shift happens.
        if (!TextUtils.isEmpty(week)) {
            if (week.equals("周一")) {
                calendar1.add(Calendar.DATE,1);
            }
        }
        String strStartReportTime = sdf4.format(calendar1.getTime());
        starDates = calendar1.getTime();
        Calendar c1 = Calendar.getInstance();
        try {
            c1.setFirstDayOfWeek(Calendar.MONDAY);//设置每周一为第一天
            // Formatting and reparsing through the pattern drops the time of day, so the walk
            // steps from midnight.
            c1.setTime(sdf4.parse(strStartReportTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Cloned so c2 can move to the end of the range while c1 walks forward on its own.
        Calendar c2 = (Calendar) c1.clone();
        c2.add(Calendar.WEEK_OF_MONTH, end);

        // 遍历日历，并添加到List集合
        List<String> week1 = new ArrayList<>();
        // !c2.before(c1) makes c2's own day part of the walk.
        while (!c2.before(c1)) {
            int days  = c1.get(Calendar.DAY_OF_WEEK);
            if (days == Calendar.SUNDAY || days == Calendar.MONDAY) {
                week1.add(sdf4.format(c1.getTime()));

                // Each match is also printed to standard output.
                System.out.println(sdf4.format(c1.getTime()));
            }
            c1.add(Calendar.DATE, 1);
        }
        return week1;
    }






    public static List<String> mainWeeks(int begin, int end) {
        // Same walk as mainWeek, but it uses yyyy-MM-dd, so the year is kept in both the reparsed
        // start and the output.
        SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd");


        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.WEEK_OF_MONTH, begin);
        // Shared static state: concurrent callers overwrite each other's start date.
        starDate = calendar1.getTime();


        String week = DateUtil.getWeek(starDate);

        if (!TextUtils.isEmpty(week)) {
            if (week.equals("周一")) {
                calendar1.add(Calendar.DATE,1);
            }
        }
        String strStartReportTime = sdf4.format(calendar1.getTime());
        starDate = calendar1.getTime();
        Calendar c1 = Calendar.getInstance();
        try {
            c1.setFirstDayOfWeek(Calendar.MONDAY);//设置每周一为第一天
            c1.setTime(sdf4.parse(strStartReportTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c2 = (Calendar) c1.clone();
        c2.add(Calendar.WEEK_OF_MONTH, end);

        // 遍历日历，并添加到List集合
        List<String> week1 = new ArrayList<>();
        while (!c2.before(c1)) {
            int days  = c1.get(Calendar.DAY_OF_WEEK);
            if (days == Calendar.SUNDAY || days == Calendar.MONDAY) {
                week1.add(sdf4.format(c1.getTime()));

                System.out.println(sdf4.format(c1.getTime()));
            }
            c1.add(Calendar.DATE, 1);
        }
        return week1;
    }




    public static String getWeek(java.util.Date date) {
        // "E" gives the short weekday name in the default locale, which mainWeek and mainWeeks
        // compare against "周一".
        SimpleDateFormat sdf = new SimpleDateFormat("E");
        String n = sdf.format(date);
        return n;
    }
    /**
     * Seconds as decimal text to "MM-dd HH:mm". Integer.parseInt limits the input to the int
     * range.
     */
    public static String timedate(String str){
        DateFormat format1 = new SimpleDateFormat("MM-dd HH:mm");
        String time = null;
        long date = Long.valueOf(str); //将string类型转换为long类型
        int seconds = Integer.parseInt(str);// 时间总长 秒
        time = format1.format(new Date(seconds * 1000L));
        return  time ;
    }
    public static String getCurDate() {
        // Uses the same "MM-dd HH:mm" pattern as timedate, so timeCompare can compare the two
        // outputs.
        DateFormat format1 = new SimpleDateFormat("MM-dd HH:mm");
        String time = null;
        time = format1.format(new Date(System.currentTimeMillis()));
        return time;

    }

    /**
     * This is an instance method, so it needs a DateUtil object. It converts "H:M:S" to seconds,
     * so "1:02:03" gives 3600+120+3 = 3723. Input with fewer than two colons makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public long formatTurnSecond(String s) {
        int index = s.indexOf(":");
        //小时
        String str = s.substring(0, index);
        //剩余字符串
        String temp = s.substring(index + 1);
        int index2 = temp.indexOf(":");
        String str1 = temp.substring(0, index2);
        int second = Integer.parseInt(temp.substring(index2 + 1));

        int hour = Integer.parseInt(str) * 60 * 60;
        int min = Integer.parseInt(str1) * 60;
        Log.e("tag","formatTurnSecond: 时间== "+ hour + min + second);
        return hour + min + second;
    }

}
