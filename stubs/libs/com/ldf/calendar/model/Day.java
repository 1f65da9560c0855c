// Small working replacement for the ldf calendar (com.ldf.calendar, not served by any registry):
// one cell of a month or week grid.
package com.ldf.calendar.model;

import com.ldf.calendar.component.State;

/**
 * The date a day cell shows and how it stands to the page: in the page's month, in the month
 * before or after, or the selected day.
 */
public class Day {

    private final CalendarDate date;
    private final State state;

    public Day(CalendarDate date, State state) {
        this.date = date;
        this.state = state;
    }

    public CalendarDate getDate() {
        return date;
    }

    public State getState() {
        return state;
    }
}
