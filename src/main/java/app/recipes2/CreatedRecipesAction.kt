/*
 * Single-constant action for adding to created recipes; addCreatedRecipesAction appends it only
 * when its flag is true, never highlighted.
 */
package app.recipes2

import app.resources2.DrawableIds
import app.resources2.StringIds

enum class CreatedRecipesAction(
    override val titleRes: Int,
    override val iconRes: Int,
    private val highlighted: Boolean = false
): RecipeActionType {
    ADD_TO_CREATED_RECIPES_ACTION(
        iconRes = DrawableIds.ic_created_recipes,
        titleRes = StringIds.add_to_created_recipes
    );

    override fun isHighlighted(): Boolean {
        return highlighted
    }
}
