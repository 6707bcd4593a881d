/*
 * Works out each wheel's bounds from the config's min and max WheelCalendars. A bound narrows a
 * field only when every field above it equals the bound's; otherwise the field gets its full
 * natural range. The getters take the higher fields as arguments, so month bounds need a year and
 * minute bounds need year, month, day and hour.
 */
package com.dortanor.estate.widgets.pickerview.data.source;

import com.dortanor.estate.widgets.pickerview.config.PickerConfig;
import com.dortanor.estate.widgets.pickerview.data.WheelCalendar;

import java.util.Calendar;

/**
 * The smallest and largest value each wheel may take, given the wheels above it and the
 * configured range (no minimum when the range's start is 0).
 */
public class TimeRepository {

    /**
     * Year range used when the config gives no bound.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final PickerConfig config;
    private final WheelCalendar min;
    private final WheelCalendar max;
    private final boolean noMin;
    private final boolean noMax;

    public TimeRepository(PickerConfig config) {
        this.config = config;
        this.min = config.mMinCalendar;
        this.max = config.mMaxCalendar;
        // Epoch 0 falls on the first day of 1970 in zones at or east of UTC and on the last day of
        // 1969 west of it. Both mean no bound, as does 1 January of any earlier year.
        this.noMin = (min.year <= 1970 && min.month == 1 && min.day == 1)
                || (min.year == 1969 && min.month == 12 && min.day == 31);
        this.noMax = (max.year <= 1970 && max.month == 1 && max.day == 1)
                || (max.year == 1969 && max.month == 12 && max.day == 31);
    }

    public WheelCalendar getDefaultCalendar() {
        return config.mCurrentCalendar;
    }

    public int getMinYear() {
        return noMin ? MIN_YEAR : min.year;
    }

    public int getMaxYear() {
        return noMax ? MAX_YEAR : max.year;
    }

    public int getMinMonth(int year) {
        return isMinYear(year) ? min.month : 1;
    }

    public int getMaxMonth(int year) {
        return isMaxYear(year) ? max.month : 12;
    }

    public int getMinDay(int year, int month) {
        return isMinMonth(year, month) ? min.day : 1;
    }

    /**
     * If the max is month 3 day 20, month 3 of that year ends at 20; other months keep their real
     * length.
     */
    public int getMaxDay(int year, int month) {
        if (isMaxMonth(year, month)) {
            return max.day;
        }
        // Counts the days in the given month; February gives 29 in a leap year and 28 otherwise.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The day is fixed at 1, so the result does not depend on today's day.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getMinHour(int year, int month, int day) {
        return isMinDay(year, month, day) ? min.hour : 0;
    }

    public int getMaxHour(int year, int month, int day) {
        return isMaxDay(year, month, day) ? max.hour : 23;
    }

    /**
     * With a min of month 3, day 15 at 10:30 in year Y, hour 10 that day starts at minute 30 and
     * any other hour at 0.
     */
    public int getMinMinute(int year, int month, int day, int hour) {
        return isMinHour(year, month, day, hour) ? min.minute : 0;
    }

    public int getMaxMinute(int year, int month, int day, int hour) {
        return isMaxHour(year, month, day, hour) ? max.minute : 59;
    }

    public boolean isMinYear(int year) {
        // Every isMin check starts here, so with no minimum all of them are false.
        return !noMin && year == min.year;
    }

    public boolean isMinMonth(int year, int month) {
        return isMinYear(year) && month == min.month;
    }

    public boolean isMinDay(int year, int month, int day) {
        return isMinMonth(year, month) && day == min.day;
    }

    public boolean isMinHour(int year, int month, int day, int hour) {
        return isMinDay(year, month, day) && hour == min.hour;
    }

    private boolean isMaxYear(int year) {
        return !noMax && year == max.year;
    }

    private boolean isMaxMonth(int year, int month) {
        return isMaxYear(year) && month == max.month;
    }

    private boolean isMaxDay(int year, int month, int day) {
        return isMaxMonth(year, month) && day == max.day;
    }

    private boolean isMaxHour(int year, int month, int day, int hour) {
        return isMaxDay(year, month, day) && hour == max.hour;
    }
}
