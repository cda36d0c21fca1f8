/*
 * List entry for a day heading, with preformatted day and date labels.
 */
package calendar.recipes

import java.util.Date

class DayHeaderItem(
    val formattedDay: String,
    val formattedDate: String,
    date: Date
) : ListItem(date)
