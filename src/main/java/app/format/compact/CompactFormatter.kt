/*
 * Formats counts as parenthesized compact numbers in the root locale and rounds floats to one
 * decimal place.
 */
package app.format.compact

import android.icu.text.CompactDecimalFormat
import java.util.Locale

object CompactFormatter {

    fun formatCompactCount(count: Int): String {
        val format = CompactDecimalFormat.getInstance(Locale.ROOT, CompactDecimalFormat.CompactStyle.SHORT)
        format.applyPattern(if (count < 1000) "#.#" else "0.0")
        return "(${format.format(count)})"
    }

    /**
     * Example: 2.46f becomes 24.6, rounds to 25, then divides to 2.5.
     */
    fun roundToOneDecimal(value: Float): Double = Math.round(value * 10.0) / 10.0
}
