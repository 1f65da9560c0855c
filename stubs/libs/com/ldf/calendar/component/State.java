// Small working replacement for the ldf calendar (com.ldf.calendar, not served by any registry).
package com.ldf.calendar.component;

/**
 * How a day cell stands to its page.
 */
public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
