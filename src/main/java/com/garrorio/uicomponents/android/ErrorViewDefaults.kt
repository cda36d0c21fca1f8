package com.garrorio.uicomponents.android

/**
 * Default style and text appearance of the error view and the button.
 */
object ErrorViewDefaults {
    @JvmField val Style = R.style.GenericErrorView
    @JvmField val textAppearance = R.style.GarrorioButtonText
}
