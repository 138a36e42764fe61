package com.meltavan.stringutil;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * Unlike isBlank, "  " counts as not empty.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * True for null, "" and text of white space only.
     */
    public static boolean isBlank(String str) {
        // trim drops every char up to ' ', so control characters alone also count as blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Pads on the left up to length; a longer string is not cut.
     */
    public static String padLeft(String str, int length, char c) {
        // str must not be null. padLeft("7", 3, '0') gives "007".
        StringBuilder sb = new StringBuilder();
        for (int i = str.length(); i < length; i++) {
            sb.append(c);
        }
        return sb.append(str).toString();
    }

    /**
     * Pads on the right up to length; a longer string is not cut.
     */
    public static String padRight(String str, int length, char c) {
        StringBuilder sb = new StringBuilder(str);
        while (sb.length() < length) {
            sb.append(c);
        }
        return sb.toString();
    }
}
