package galtarex

import android.graphics.Typeface
import com.garrorio.evromex.R

/** The colours of the creation screens' tutorial link and app bar. */
object ColorRes {
    val link = R.color.created_recipe_link
    val appBarBackground = R.color.created_recipe_app_bar_background
}

/** The size of the tutorial link's icon. */
object DimensionResources {
    val linkIconSize = R.dimen.created_recipe_link_icon_size
}

/** The tutorial link's icon. */
object DrawableResources {
    val linkIcon = R.drawable.created_recipe_link_icon
}

/** The tutorial link's text and the input field's character counter. */
object StringResources {
    val tutorialLink = R.string.created_recipe_tutorial_link
    val inputCounter = R.string.created_recipe_input_counter
}

/** The tutorial link's type style. */
object StyleResources {
    val linkStyle = Typeface.NORMAL
}
