package com.obvatec.yitub.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text checks and the date strings the screens send.
 */
public class StringUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /** 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Null, empty or only blanks. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm:ss" (local time). The time goes through a Date parsed
     * back from the text, hence the ParseException.
     */
    public static String longToString(long currentTime) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.getDefault());
        Date date = format.parse(format.format(new Date(currentTime)));
        return format.format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or any text starting with a yyyy-MM-dd day) to "yyyy-MM-dd". Text
     * that holds no such day comes back unchanged.
     */
    public static String formatDateString(String time) {
        if (isEmpty(time)) {
            return time;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.getDefault());
        try {
            return format.format(format.parse(time.trim()));
        } catch (ParseException e) {
            return time;
        }
    }
}
