package com.ralrizo.elock.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts of a moment, in local time.
 */
public class DateUtils {

    /**
     * @param millis a moment in milliseconds
     * @return its date, "yyyy-MM-dd"
     */
    public static String getDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * @param millis a moment in milliseconds
     * @return its time of day, "HH:mm"
     */
    public static String getTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * @param seconds a moment in seconds, as text
     * @return its time of day, "HH:mm"
     */
    public static String getHourTime(String seconds) {
        return getTime(Long.parseLong(seconds) * 1000L);
    }
}
