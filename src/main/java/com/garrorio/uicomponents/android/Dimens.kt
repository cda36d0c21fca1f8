/*
 * Exposes the sheet dimension ids as static fields that Java code reads directly.
 */
package com.garrorio.uicomponents.android

/** Sizes of the bottom sheets. */
object Dimens {
    @JvmField val sheetCornerRadius = R.dimen.sheet_corner_radius
    @JvmField val sheetContentPadding = R.dimen.sheet_content_padding
    @JvmField val closeButtonSize = R.dimen.sheet_close_button_size
}
