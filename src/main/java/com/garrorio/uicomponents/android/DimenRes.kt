package com.garrorio.uicomponents.android

/**
 * Image sizes of the error view.
 */
object DimenRes {
    @JvmField val primaryImageSize = R.dimen.error_primary_image_size
    @JvmField val secondaryImageSize = R.dimen.error_secondary_image_size
}
