// Small working replacement for the ldf calendar (com.ldf.calendar, not served by any registry).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.Day;

/**
 * A day cell. The calendar makes one copy per cell, hands it its day and asks it to redraw.
 */
public interface IDayRenderer {

    void setDay(Day day);

    void refreshContent();

    IDayRenderer copy();
}
