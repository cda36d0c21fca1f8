/*
 * Interface whose default currentCalendar returns CalendarUtils.calendar with an empty
 * configuration block.
 */
package app.data

import app.util.date.CalendarUtils
import java.util.Calendar

public interface CalendarProvider {
    /**
     * @return the current calendar
     */
    public fun currentCalendar(): Calendar = CalendarUtils.calendar { }

}
