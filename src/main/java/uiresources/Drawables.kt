package uiresources

import com.garrorio.evromex.R

/** The navigation icon of the created-recipe editor's sub pages. */
object Drawables {
    val nav_sub_page = R.drawable.home_as_up_icon
}
