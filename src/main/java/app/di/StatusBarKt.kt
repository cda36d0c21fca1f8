/*
 * Makes the status bar transparent and clears its light appearance, so its icons draw light for
 * dark content.
 */
package app.di

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

fun Window.clearStatusBar() {
  WindowInsetsControllerCompat(this, decorView).apply {
    isAppearanceLightStatusBars = false
  }
  @Suppress("DEPRECATION")
  statusBarColor = Color.TRANSPARENT
}
