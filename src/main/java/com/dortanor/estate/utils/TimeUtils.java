/*
 * Formats and parses times with three shared patterns. Each uses the device's default locale and
 * time zone.
 */
package com.dortanor.estate.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static final SimpleDateFormat DEFAULT_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_DATE =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_MOTTH_CHINA =
            new SimpleDateFormat("yyyy年MM月", Locale.getDefault());

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        // timeInMillis counts from the epoch.
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * Null when the text does not match the format.
     */
    public static Date getTime(String time, SimpleDateFormat dateFormat) {
        try {
            // parse reads from the start of the text and ignores anything after a match, so a
            // date-only format still accepts text with a trailing time and drops that time.
            return dateFormat.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
