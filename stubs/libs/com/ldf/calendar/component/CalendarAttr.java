// Small working replacement for the ldf calendar (com.ldf.calendar, not served by any registry):
// the settings the pages of one calendar share.
package com.ldf.calendar.component;

/**
 * Whether the pages show whole months or single weeks, and the day a week starts on.
 */
public class CalendarAttr {

    public enum CalendarType {
        WEEK, MONTH
    }

    public enum WeekArrayType {
        Sunday, Monday
    }

    private CalendarType calendarType = CalendarType.MONTH;
    private WeekArrayType weekArrayType = WeekArrayType.Sunday;

    public CalendarType getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(CalendarType calendarType) {
        this.calendarType = calendarType;
    }

    public WeekArrayType getWeekArrayType() {
        return weekArrayType;
    }

    public void setWeekArrayType(WeekArrayType weekArrayType) {
        this.weekArrayType = weekArrayType;
    }
}
