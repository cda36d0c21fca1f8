/*
 * Turns an ISO-8601 instant string into local wall-clock text of the form yyyy-MM-dd HH:mm:ss,
 * using the device's default zone and locale. Null or blank input gives an empty string.
 */
package app.util

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateTimeFormatUtil { fun formatTimestamp(dateTimeString: String?): String {
    if (dateTimeString.isNullOrBlank()) return ""
    return try {
        val instant = Instant.parse(dateTimeString) // ISO-8601 string with 'Z' UTC
        val zonedDateTime = instant.atZone(ZoneId.systemDefault())
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        zonedDateTime.format(formatter)
    } catch (e: Exception) {
        // Input that Instant.parse rejects has its stack trace printed and is then returned
        // unchanged.
        e.printStackTrace()
        dateTimeString // fallback to raw string if parsing fails
   }
   }
}
