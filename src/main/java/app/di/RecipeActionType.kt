/*
 * Defines the three recipe actions, each with icon and title resources for the shared action type.
 */
package app.di

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.recipes2.RecipeActionType as ActionType
import com.garrorio.evromex.R

enum class RecipeActionType(
    @field:DrawableRes override val iconRes: Int,
    @field:StringRes override val titleRes: Int,
    val destructive: Boolean = false
) : ActionType {
    ADD_TO_SHOPPING_LIST(R.drawable.ic_recipe_action_add_to_shopping_list, R.string.recipe_action_add_to_shopping_list),
    MOVE(R.drawable.ic_recipe_action_move, R.string.recipe_action_move),
    /**
     * REMOVE is the only entry marked destructive.
     */
    REMOVE(R.drawable.ic_recipe_action_remove, R.string.recipe_action_remove, destructive = true);
}
