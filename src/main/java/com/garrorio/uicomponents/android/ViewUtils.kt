package com.garrorio.uicomponents.android

import android.view.View

/**
 * Visibility helpers for the callers that name the holder rather than the extension.
 */
object ViewUtils {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    @JvmStatic
    fun setGone(view: View, gone: Boolean) = view.setVisible(!gone)
}

/** Pixels for this many dp. */
val Float.dp: Int get() = dpToPx()
