/*
 * Sets a pull-to-refresh layout's spinner colour from one colour resource.
 */
package app.ui.extensions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources2.ColorIds

fun SwipeRefreshLayout.applyColorScheme() {
    setColorSchemeResources(ColorIds.swipeRefreshColor)
}
