package app.bookmarks2

import app.evromex.collection.CollectionMessage
import app.collection.resources.DrawableIds
import app.recipes2.RecipeActionType

/**
 * A single action; it keeps the default isDestructive of false.
 */
enum class MoveRecipeAction(private val iconRes: Int, private val labelRes: Int, override val isDestructive: Boolean = false) :
    RecipeActionType {
    MOVE(DrawableIds.moveIcon, CollectionMessage.moveRecipe);

    override fun icon(): Int = iconRes
    override fun label(): Int = labelRes
}
