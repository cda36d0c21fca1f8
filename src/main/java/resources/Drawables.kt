/*
 * Names the Compose screens' drawable ids; nav_close is close_icon, iconAdd ic_plus, iconCheck
 * ic_checkmark.
 */
package resources

import com.garrorio.evromex.R

/** Images of the Compose screens. */
object Drawables {
    val copilot = R.drawable.copilot
    val nav_close = R.drawable.close_icon
    val background = R.drawable.bottom_sheet_background
    val iconAdd = R.drawable.ic_plus
    val iconCheck = R.drawable.ic_checkmark
}
