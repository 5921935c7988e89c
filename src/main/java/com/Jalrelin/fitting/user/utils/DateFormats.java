package com.Jalrelin.fitting.user.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats of the server ("2020-01-31 08:00:00") and of the screens ("2020.01.31").
 */
public class DateFormats {
    public static final SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat inputFormat = sourceFormat;
    public static final SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** The server time, or null when it has none of the server's forms. */
    static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : SERVER_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** The day of a server time as "yyyy-MM-dd"; text that is no date comes back as it is. */
    public static String format(String text) {
        Date date = parse(text);
        return date == null ? text : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** The day of a server time as "yyyy.MM.dd"; text that is no date comes back as it is. */
    public static String formatDate(String text) {
        Date date = parse(text);
        return date == null ? text : displayFormat.format(date);
    }

    /** A day and time as the screens show it ("2020年01月31日 08:00") or as the server sends it. */
    public static Date parseDateTime(String text) {
        try {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return parse(text);
        }
    }
}
