// Small working replacement for the ldf calendar (com.ldf.calendar, not served by any registry).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

/**
 * Told when the user taps a day: a day of the page's own month, or a greyed day of the month
 * before (offset -1) or after (offset 1).
 */
public interface OnSelectDateListener {

    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
