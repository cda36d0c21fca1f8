/*
 * Holds an ordinal, a level and bounds; getBounds returns the same RectF instance.
 */
package app.layout

import android.graphics.RectF

class Highlight(
    private val ordinal: Int,
    private val rectangle: RectF,
    private val level: Int
) {
    fun getOrdinal(): Int = ordinal

    fun getLevel(): Int = level

    fun getBounds(): RectF = rectangle
}
