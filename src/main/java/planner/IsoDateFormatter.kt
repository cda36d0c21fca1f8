package planner

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IsoDateFormatter {
    /**
     * The fixed English locale keeps parsing independent of the device locale. A SimpleDateFormat
     * instance is not thread-safe, so each use holds this formatter's lock (the planner's API
     * answers arrive on several threads at once).
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    @Synchronized
    fun parseDate(date: String): Date {
        return dateFormatter.parse(date)
    }

    @Synchronized
    fun formatDate(date: Date): String =
        dateFormatter.format(date)

}
