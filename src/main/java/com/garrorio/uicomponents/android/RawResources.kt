package com.garrorio.uicomponents.android

/**
 * Raw resources of the components: the icon-font character map, the loading animations and the
 * alert sound (feedback.AlertPlayer).
 */
object RawResources {
    @JvmField val iconFontCharacters = R.raw.icon_font_characters
    @JvmField val loadingSpinner = R.raw.preloader
    @JvmField val alert = R.raw.alert
}
