/*
 * Single-constant action for cooking today, using the same icon and title as
 * RecipeAction.COOK_TODAY, never highlighted.
 */
package app.recipes2

import app.resources2.DrawableIds
import app.resources2.StringIds

enum class CookTodayAction(
    override val titleRes: Int,
    override val iconRes: Int,
    private val highlighted: Boolean = false
): RecipeActionType {
    COOK_TODAY(
        iconRes = DrawableIds.ic_cook_today,
        titleRes = StringIds.cook_today
    );

    override fun isHighlighted(): Boolean {
        return highlighted
    }
}
