/*
 * Defines the single move action for a recipe, supplying RecipeActionType's icon and title ids,
 * which icon() and label() also return.
 */
package app.bookmarks2

import app.evromex.collection.CollectionMessage
import app.evromex.collection.DrawableRes as DrawableIds
import app.recipes2.RecipeActionType

enum class MoveRecipeAction(override val iconRes: Int, override val titleRes: Int, val isDestructive: Boolean = false) :
    RecipeActionType {
    MOVE(DrawableIds.moveIcon, CollectionMessage.moveRecipe);

    fun icon(): Int = iconRes
    fun label(): Int = titleRes
}
