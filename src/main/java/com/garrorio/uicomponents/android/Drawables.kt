package com.garrorio.uicomponents.android

/** Icons of the design system's controls. */
object Drawables {
    @JvmField val clear = R.drawable.ic_clear_black_24dp
}
