package galtarex

import com.garrorio.evromex.R

/** The icon of the created-recipe detail's share button. */
object ActionResources {
    val ICON = R.drawable.ic_share
}

/** The tint of the created-recipe detail's share button. */
object ColorResources {
    val COLOR = R.color.created_recipe_share_icon
}
