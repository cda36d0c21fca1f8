package recipe.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garrorio.evromex.R

/**
 * A device a recipe names under thermomixVersions or additionalDevices, by the name the API gives
 * it. The active ones are the cooking-device versions a recipe is compatible with; the Friend is
 * shown as a banner of its own.
 */
enum class RecipeTag(
    val apiName: String,
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    val isActive: Boolean,
) {
    TM7("TM7", R.string.recipeTagTM7, R.drawable.placeholder, true),
    TM6("TM6", R.string.recipeTagTM6, R.drawable.placeholder, true),
    TM5("TM5", R.string.recipeTagTM5, R.drawable.placeholder, true),
    TMFriend("TMFriend", R.string.recipeTagTMFriend, R.drawable.placeholder, false);

    /** The background of the tag's label. */
    val colorRes: Int get() = R.color.recipe_tag_background

    companion object {
        fun fromName(name: String): RecipeTag? = entries.firstOrNull { it.apiName.equals(name, ignoreCase = true) }
    }
}
