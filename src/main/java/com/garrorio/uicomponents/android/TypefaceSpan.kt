/*
 * Span that sets one typeface on the paint for both drawing and measuring, so measured widths and
 * line metrics match the drawn glyphs.
 */
package com.garrorio.uicomponents.android

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) = applyTypeface(ds, typeface)
    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint, typeface)

    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        paint.typeface = typeface
    }
}
