/*
 * Holds a selected date that can be null. Loading the class builds and normalizes calendars at
 * Month.of(1900, 0) and Month.of(2100, 11).
 */
package com.welsavex.base;

import java.util.Calendar;

public final class DateSelection {


    public Long selectedDate;

    static {
        long start = Month.of(1900, 0).timeInMillis;
        Calendar startCalendar = CalendarUtils.createCalendar(null);
        startCalendar.setTimeInMillis(start);
        CalendarUtils.normalize(startCalendar).getTimeInMillis();
        long end = Month.of(2100, 11).timeInMillis;
        Calendar endCalendar = CalendarUtils.createCalendar(null);
        endCalendar.setTimeInMillis(end);
        CalendarUtils.normalize(endCalendar).getTimeInMillis();
    }

}
