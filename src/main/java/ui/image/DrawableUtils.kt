package ui.image

import L0.m_2
import L0.n_2
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import kotlin.LazyThreadSafetyMode

/**
 * Returns the packed intrinsic size of [this] drawable, using
 * [Drawable.getIntrinsicWidth] and [Drawable.getIntrinsicHeight].
 *
 * An unspecified size is returned if [Drawable.getIntrinsicWidth] and/or
 * [Drawable.getIntrinsicHeight] are negative.
 */
fun Drawable.getIntrinsicSize(): Long = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
    // Width and height are packed into one Long.
    n_2.a(intrinsicWidth, intrinsicHeight)
} else {
    // Used when either intrinsic dimension is negative.
    m_2.b.a()
}

/**
 * Creation isn't synchronized. Concurrent first access may build more than one Handler on the main
 * looper.
 */
internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
