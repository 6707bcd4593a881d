/*
 * Parses and formats dates with SimpleDateFormat under Locale.PRC, and convertDate chains the two
 * to rewrite a date string from one pattern into another. A new formatter is built on every call,
 * so no formatter state is shared between calls.
 */
package com.dorvolio.car.pinyin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static Date parseDate(String dateString, String pattern) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat(pattern, Locale.PRC);
            Date date = inputFormat.parse(dateString);
            return new Date(date.getTime());
        } catch (ParseException e) {
            // Only ParseException is caught here; the method then returns null, which convertDate
            // passes on as a null result.
            cn.qqtheme.framework.util.b_2.b(e);
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(pattern, Locale.PRC);
        return outputFormat.format(date);
    }

    public static String formatDate(long time, String pattern) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(pattern, Locale.PRC);
        // DateFormat.format accepts a Number and reads it as milliseconds since the epoch.
        return outputFormat.format(time);
    }


    public static String convertDate(String str, String p1, String p2) {
        Date date = parseDate(str, p1);
        return date == null ? null : formatDate(date, p2);
    }
}
