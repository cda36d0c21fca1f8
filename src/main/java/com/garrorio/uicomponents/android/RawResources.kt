package com.garrorio.uicomponents.android

/**
 * Raw resources of the components: the icon-font character map and the loading animations.
 */
object RawResources {
    @JvmField val iconFontCharacters = R.raw.icon_font_characters
    @JvmField val loadingSpinner = R.raw.preloader
}
