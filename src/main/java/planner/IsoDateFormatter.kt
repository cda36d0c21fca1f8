package planner

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IsoDateFormatter {
    /**
     * The fixed English locale keeps parsing independent of the device locale. A SimpleDateFormat
     * instance is not thread-safe.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    fun parseDate(date: String): Date {
        return dateFormatter.parse(date)
    }

    fun formatDate(date: Date): String =
        dateFormatter.format(date)

}
