package com.raldero.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 租车时间工具类
 */
public class TimeUtil {

	private static final long HOUR = 60 * 60 * 1000;
	private static final long DAY = 24 * HOUR;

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
		return (int) ((end.getTime() - begin.getTime()) / DAY);
	}

	/**
	 * 整天之外多出的时间是否另算一天：多出的小时数超过交还车时间间隔（小时）时为1，否则为0
	 *
	 * @param timeSpace 交还车时间间隔，如 "4"
	 */
	public static int hoursBetween(Date begin, Date end, String timeSpace) {
		long rest = (end.getTime() - begin.getTime()) % DAY;
		return rest > Integer.parseInt(timeSpace) * HOUR ? 1 : 0;
	}
}
