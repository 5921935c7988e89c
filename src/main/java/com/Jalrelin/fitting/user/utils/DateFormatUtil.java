package com.Jalrelin.fitting.user.utils;

/**
 * The day of a server time, as the article lists show it.
 */
public class DateFormatUtil {

    public static String formatDate(String text) {
        return DateFormats.format(text);
    }
}
