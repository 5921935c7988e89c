/*
 * Converts date strings with SimpleDateFormat in Locale.CHINA and builds string lists for wheel
 * pickers. StringToDate and getWeek parse their input and fall back to a fixed result when parsing
 * fails. getWeek and getHinderYearFormatYMDW name weekdays through the shared WEEKS table. Each
 * call creates its own formatter.
 */
package com.quarero.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具：日期格式转换、星期、滚轮选择用的日期/小时/分钟列表
 */
public class CalendarUtils {

    private static final String FORMAT_YMD = "yyyy年MM月dd日";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday is 1, so it maps to index 0.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private CalendarUtils() {
    }

    /**
     * 把srcFormat格式的日期串转为destFormat格式，解析失败时原样返回
     */
    public static String StringToDate(String date, String srcFormat, String destFormat) {
        try {
            // For example, "2020-01-02" with srcFormat "yyyy-MM-dd" and destFormat FORMAT_YMD
            // becomes "2020年01月02日".
            Date d = new SimpleDateFormat(srcFormat, Locale.CHINA).parse(date);
            return new SimpleDateFormat(destFormat, Locale.CHINA).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * "yyyy年MM月dd日"格式日期的星期，例如 "周三"
     */
    public static String getWeek(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(FORMAT_YMD, Locale.CHINA).parse(date));
            return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            // Unparsable input gives an empty string instead of a weekday.
            return "";
        }
    }

    public static int getCurrMonthMaxDay(Calendar calendar) {
        // The number of days in the calendar's current month, for example 29 for February 2020.
        return calendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * 从今天起一年内的日期，每项形如 "2020年01月02日 周四"
     */
    public static List<String> getHinderYearFormatYMDW() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_YMD, Locale.CHINA);
        Calendar c = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        // c starts at the current instant and moves one day per step until it is no longer before
        // the instant one year ahead.
        while (c.before(end)) {
            list.add(format.format(c.getTime()) + " " + WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1]);
            c.add(Calendar.DATE, 1);
        }
        return list;
    }

    /**
     * 服务时段的小时，08至22
     */
    public static List<String> getHourList() {
        List<String> list = new ArrayList<>();
        for (int i = 8; i <= 22; i++) {
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }

    public static List<String> getMinuteList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }
}
