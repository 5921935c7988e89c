/*
 * Formats dates as yyyy-MM-dd and rewrites server dates into dotted form, creating a new
 * SimpleDateFormat on each call.
 */
package com.quarero.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    private static final String DATE = "yyyy-MM-dd";

    private DateUtil() {
    }

    /**
     * 今天，格式 yyyy-MM-dd
     */
    public static String getToday() {
        return getDateFormat(new Date());
    }

    /**
     * 日期，格式 yyyy-MM-dd
     */
    public static String getDateFormat(Date date) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    /**
     * 服务器日期（yyyy-MM-dd开头，如 "2020-01-02 10:00:00"）转为 "2020.01.02"；无法解析时原样返回
     */
    public static String translateDateFormat(String date) {
        // A null date gives an empty string before the parser is reached.
        if (date == null) {
            return "";
        }
        try {
            // parse reads only the leading yyyy-MM-dd, so a trailing time such as " 10:00:00" is
            // ignored.
            Date d = new SimpleDateFormat(DATE, Locale.CHINA).parse(date);
            return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(d);
        } catch (ParseException e) {
            return date;
        }
    }
}
