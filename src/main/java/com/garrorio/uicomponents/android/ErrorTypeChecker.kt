package com.garrorio.uicomponents.android

/**
 * Tells the error view's primary images (shown large) from the others.
 */
object ErrorTypeChecker {
    private val primaryImages = setOf(R.drawable.error_primary_image)

    fun matches(res: Int): Boolean = res in primaryImages
}
