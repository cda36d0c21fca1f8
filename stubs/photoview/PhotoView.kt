// PHOTO VIEW STAND-IN (see README): the zoomable image view of the PhotoView library
// (com.github.chrisbanes.photoview, not served), as a plain image view that takes no gestures:
// the user's matrix stays the identity at scale 1, and the display rectangle is the picture as
// the image view draws it.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    val scale: Float get() = 1f

    val displayRect: RectF?
        get() = drawable?.let { RectF(0f, 0f, it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat()) }
            ?.also { imageMatrix.mapRect(it) }

    fun getSuppMatrix(matrix: Matrix) {
        matrix.reset()
    }
}
