/*
 * A toolbar whose title passes through toIconFontSpannable before it is shown; a null title is
 * passed on unchanged.
 */
package com.garrorio.uicomponents.android

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

class GarrorioToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(
    context,
    attrs
) {
    override fun setTitle(title: CharSequence?) = super.setTitle(
        title?.toIconFontSpannable(context)
    )
}
