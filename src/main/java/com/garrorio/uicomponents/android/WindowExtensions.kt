/*
 * Small extensions for the status bar's colour and icon style, view visibility, bit flags and dp
 * conversion.
 */
package com.garrorio.uicomponents.android

import android.content.res.Resources
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat

/**
 * Status bar colour and icon style, as SlidingPopupWindow captures and restores them.
 */
fun Window.isLightStatusBar(): Boolean =
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars

fun Window.applyStatusBarStyle(lightStatus: Boolean, @ColorInt color: Int) {
    statusBarColor = color
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = lightStatus
}

fun View.setVisible(visible: Boolean) {
    // Uses GONE, not INVISIBLE, so a hidden view takes no space in the layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * True only when every bit of flag is set: 0b0110.hasFlag(0b0010) is true, but
 * 0b0100.hasFlag(0b0110) is false. A flag of 0 always passes.
 */
fun Int.hasFlag(flag: Int): Boolean = this and flag == flag

/**
 * Uses the system density, not a given context's: at density 3.0, 4.5f gives 13 (13.5 truncated).
 */
fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
