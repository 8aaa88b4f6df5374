package com.teldenia.faith.util;

public class StringUtil {

    /**
     * Eleven digits starting with 1, e.g. 13800138000.
     */
    public static boolean isMobile(String text) {
        return text.matches("1[3-9]\\d{9}");
    }

    /**
     * Length within min..max, both included.
     */
    public static boolean between(String text, int min, int max) {
        int length = text.length();
        return length >= min && length <= max;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * First letter upper-cased: "home" gives "Home".
     */
    public static String upper(String text) {
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
