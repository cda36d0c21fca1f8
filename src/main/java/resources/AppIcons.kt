/*
 * Gives the recipe detail screen's Compose sections their drawable resource ids under the names
 * those sections use. Each field holds an id from the app's R class, not a loaded drawable.
 */
package resources

import com.garrorio.evromex.R

/** Icons of the recipe detail screen's Compose sections (vector placeholders, one solid shape each). */
object AppIcons {
    /**
     * Upper-case and camel-case names are mixed here. Both kinds are plain R.drawable ids, and the
     * case carries no meaning in code.
     */
    val COOK_TIME = R.drawable.recipe_icon_cook_time
    val MORE = R.drawable.recipe_icon_more
    val PREP_TIME = R.drawable.recipe_icon_prep_time
    val SERVING = R.drawable.recipe_icon_serving
    val addNote = R.drawable.recipe_icon_add_note
    val alternativeIngredientIcon = R.drawable.recipe_icon_alternative_ingredient_icon
    val bookmark = R.drawable.recipe_icon_bookmark
    val bookmarked = R.drawable.recipe_icon_bookmarked
    val country = R.drawable.recipe_icon_country
    val deleteAnimation = R.drawable.recipe_icon_delete_animation
    val editNotes = R.drawable.recipe_icon_edit_notes
    val progressAnimation = R.drawable.recipe_icon_progress_animation
    val toolbarNavigationIcon = R.drawable.recipe_icon_toolbar_navigation_icon
    val caretRight = R.drawable.recipe_icon_caret_right
    val star = R.drawable.recipe_icon_star
    val close = R.drawable.recipe_icon_close
    val back = R.drawable.recipe_icon_back
    val checkmark = R.drawable.recipe_icon_checkmark
}
