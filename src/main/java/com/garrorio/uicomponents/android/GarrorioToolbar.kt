package com.garrorio.uicomponents.android

import androidx.appcompat.widget.Toolbar

class GarrorioToolbar protected constructor() : Toolbar(
    null,
    null
) {
    /**
     * Titles are converted with toIconFontSpannable; null stays null.
     */
    override fun setTitle(title: CharSequence?) = super.setTitle(
        title?.toIconFontSpannable(context)
    )
}
