/*
 * Holds dimension resource ids as static fields for Java callers. The two image sizes come first,
 * and the remaining fields point at tile dimensions.
 */
package com.garrorio.uicomponents.android

/**
 * Image sizes of the error view.
 */
object DimenRes {
    @JvmField val primaryImageSize = R.dimen.error_primary_image_size
    @JvmField val secondaryImageSize = R.dimen.error_secondary_image_size
    @JvmField val corner_radius = R.dimen.tile_corner_radius
    @JvmField val spacing_m = R.dimen.tile_spacing_m
    @JvmField val spacing_s = R.dimen.tile_spacing_s
    @JvmField val spacing_xs = R.dimen.tile_spacing_xs
    @JvmField val size_button = R.dimen.tile_size_button
    @JvmField val size_icon_small = R.dimen.tile_size_icon_small
}
