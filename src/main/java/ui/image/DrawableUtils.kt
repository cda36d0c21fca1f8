package ui.image

import androidx.compose.ui.geometry.Size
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
fun Drawable.getIntrinsicSize(): Size = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
    // Width and height are packed into one Long.
    Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
} else {
    // Used when either intrinsic dimension is negative.
    Size.Unspecified
}

/**
 * Creation isn't synchronized. Concurrent first access may build more than one Handler on the main
 * looper.
 */
internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
