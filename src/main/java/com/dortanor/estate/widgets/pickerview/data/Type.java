package com.dortanor.estate.widgets.pickerview.data;

/**
 * Which wheels the time picker shows.
 */
public enum Type {
    ALL, YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY_HOUR_MIN, HOURS_MINS, YEAR
}
