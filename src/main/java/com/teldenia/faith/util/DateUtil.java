/*
 * Formats and parses dates through a new SimpleDateFormat on each call, with the Chinese locale
 * and the device's default time zone.
 */
package com.teldenia.faith.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the local time zone. parse goes both ways with "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Date parse(String text) {
        try {
            // A format per call means no SimpleDateFormat is shared between threads; unparsable
            // text becomes an unchecked IllegalArgumentException that wraps the ParseException.
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String parse(Date date) {
        return format(PATTERN, date);
    }

    public static String format(Date date) {
        // Same layout as PATTERN without the seconds.
        return format("yyyy-MM-dd HH:mm", date);
    }

    public static String parseDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String parseTime(Date date) {
        return format("HH:mm", date);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
