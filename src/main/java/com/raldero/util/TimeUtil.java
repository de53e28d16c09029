/*
 * Rental time arithmetic on Date values and on lease strings in the yyyy-MM-dd HH:mm form.
 * daysBetween counts whole 24-hour days, and hoursBetween decides whether the leftover time adds
 * one more day. leaseEnd adds a number of months to a start time, and leaseDays measures the span
 * between two times; both return an empty string or zero when a time cannot be parsed.
 */
package com.raldero.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 租车时间工具类
 */
public class TimeUtil {

	private static final long HOUR = 60 * 60 * 1000;
	/**
	 * Because DAY is a long, 24 * HOUR = 86,400,000 ms is computed in long arithmetic.
	 */
	private static final long DAY = 24 * HOUR;
	/** 长租起租时间的格式，与取车时间一栏显示的相同 */
	private static final String LEASE_PATTERN = "yyyy-MM-dd HH:mm";

	/** 按格式显示时间，星期为中文（如 "MM-dd&EEE&HH:mm" 得 "12-20&周日&10:00"） */
	public static String getTimeFormat(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 今天是星期几，如 "周三" */
	public static String getWeek() {
		return getTimeFormat("EEE", Calendar.getInstance().getTime());
	}

	/** 两个时间之间的整天数（满24小时算一天） */
	public static int daysBetween(Date begin, Date end) {
		// Integer division truncates, so 2 days 23 hours gives 2, and an end before the begin
		// gives zero or a negative count.
		return (int) ((end.getTime() - begin.getTime()) / DAY);
	}

	/**
	 * 整天之外多出的时间是否另算一天：多出的小时数超过交还车时间间隔（小时）时为1，否则为0
	 *
	 * @param timeSpace 交还车时间间隔，如 "4"
	 */
	public static int hoursBetween(Date begin, Date end, String timeSpace) {
		// The remainder after whole days: for 2 days 5 hours and timeSpace "4", rest is 5 h, which
		// is more than 4 h, so the result is 1; exactly 4 h gives 0.
		long rest = (end.getTime() - begin.getTime()) % DAY;
		return rest > Integer.parseInt(timeSpace) * HOUR ? 1 : 0;
	}

	/**
	 * 长租的还车时间：起租时间加上租期的月数；起租时间读不出时为 ""
	 *
	 * @param begin 起租时间，如 "2027-03-01 10:00"
	 * @param lease 租期，如 "3个月"
	 */
	public static String leaseEnd(String begin, String lease) {
		Date start = parseLease(begin);
		if (start == null) {
			return "";
		}
		Calendar end = Calendar.getInstance();
		end.setTime(start);
		// Only the digits are kept, so "3个月" gives 3. Calendar clamps at month end, so a start on
		// the 31st plus one month lands on the last day of a shorter month.
		end.add(Calendar.MONTH, Integer.parseInt(lease.replaceAll("\\D", "")));
		return getTimeFormat(LEASE_PATTERN, end.getTime());
	}

	/** 长租的天数：起租到还车之间的天数（夏令时多出或少的一小时不算）；时间读不出时为0 */
	public static int leaseDays(String begin, String end) {
		Date from = parseLease(begin);
		Date to = parseLease(end);
		// Rounding to the nearest day absorbs a one-hour daylight-saving shift, so 30 days minus 1
		// h still gives 30.
		return from == null || to == null ? 0 : (int) Math.round((to.getTime() - from.getTime()) / (double) DAY);
	}

	/** 读不出的时间（如还没选起租时间时的 ""）得 null */
	private static Date parseLease(String time) {
		try {
			// A new formatter is made on each call, so no SimpleDateFormat instance is shared
			// between threads.
			return new SimpleDateFormat(LEASE_PATTERN, Locale.CHINA).parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
