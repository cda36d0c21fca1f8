package com.garrorio.uicomponents.android

/**
 * The icon fonts that the icon-font spanner applies.
 */
object FontSources {
    @JvmField val culinaryIconFont = R.font.culinary_iconfont_standard
    @JvmField val fsbCoreIconFont = R.font.fsb_core_iconfont_standard
}
