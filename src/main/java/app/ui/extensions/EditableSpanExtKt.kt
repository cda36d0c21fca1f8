/*
 * Finds the last inclusive-exclusive span of a type and stretches it to the text's current end.
 */
package app.ui.extensions

import android.text.Editable
import android.text.Spanned

fun Editable.moveSpanToEnd(flags: Int, kind: Class<*>) {
    val foundSpan = findSpanWithFlag(kind) ?: return
    val start = getSpanStart(foundSpan)
    removeSpan(foundSpan)
    // A span that starts at the end stays removed rather than becoming empty, for example start 5
    // with length 5.
    if (
        start != length
    ) {
        setSpan(foundSpan, start, length, flags)
    }
}

fun Editable.findSpanWithFlag(kind: Class<*>): Any? {
    val spans = getSpans(0, length, kind)
    if (spans.isNotEmpty()) {
        for (i in spans.indices.reversed()) {
            if (getSpanFlags(spans[i]) == Spanned.SPAN_INCLUSIVE_EXCLUSIVE) {
                return spans[i]
            }
        }
    }
    return null
}
