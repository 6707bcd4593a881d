/*
 * Splits milliseconds into local-time fields through Calendar, in the default zone.
 */
package com.dortanor.estate.widgets.pickerview.data;

import java.util.Calendar;

/**
 * A moment split into the wheels' fields; month counts from 1.
 */
public class WheelCalendar {

    public int year, month, day, hour, minute;

    public WheelCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January becomes 1. Epoch 0 in a UTC+8 zone gives year
        // 1970, month 1, day 1, hour 8, minute 0.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }
}
