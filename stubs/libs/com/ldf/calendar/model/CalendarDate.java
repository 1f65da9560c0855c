// Small working replacement for the ldf calendar (com.ldf.calendar, not served by any registry):
// a plain year-month-day value, written from the calls the app makes.
package com.ldf.calendar.model;

import java.io.Serializable;

/**
 * A calendar day as year, month (1-12) and day of month. toString() gives "yyyy-M-d" without
 * leading zeros, the key form of the mark data.
 */
public class CalendarDate implements Serializable {

    public int year;
    public int month;
    public int day;

    /**
     * Today, on the device clock.
     */
    public CalendarDate() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        day = now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * The date moved by a number of days (negative for earlier).
     */
    public CalendarDate addDays(int days) {
        java.util.Calendar c = toCalendar();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return from(c);
    }

    /**
     * The first day of the month that lies the given number of months away.
     */
    public CalendarDate addMonths(int months) {
        java.util.Calendar c = toCalendar();
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        c.add(java.util.Calendar.MONTH, months);
        return from(c);
    }

    /**
     * A java.util.Calendar at this date; days beyond the month roll over, as set by the caller.
     */
    public java.util.Calendar toCalendar() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, day - 1);
        return c;
    }

    private static CalendarDate from(java.util.Calendar c) {
        return new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public CalendarDate copy() {
        return new CalendarDate(year, month, day);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CalendarDate)) {
            return false;
        }
        CalendarDate date = (CalendarDate) other;
        return year == date.year && month == date.month && day == date.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
