/*
 * Sets its layout height to its measured width times aspectRatio before each measure pass, using
 * the width from the previous pass.
 */
package com.evromex.android.foundation.presentation

import androidx.appcompat.widget.AppCompatImageView

internal class FixedRatioImageView : AppCompatImageView {

    @Suppress("NULL_FOR_NONNULL_TYPE")
    protected constructor() : super(null)

    private var aspectRatio: Float = 0f

    /**
     * With aspectRatio left at 0, the height is always 0.
     */
    private fun computeHeight(): Int = (measuredWidth * aspectRatio).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        layoutParams.height = computeHeight()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
