/*
 * Single-constant share action, never highlighted; addShareAction appends it as the last item of
 * an action list.
 */
package app.recipes2

import app.resources2.DrawableIds
import app.resources2.StringIds

enum class ShareAction(
    override val titleRes: Int,
    override val iconRes: Int,
    private val highlighted: Boolean = false
): RecipeActionType {
    SHARE(
        iconRes = DrawableIds.ic_share,
        titleRes = StringIds.share
    );

    override fun isHighlighted(): Boolean {
        return highlighted
    }
}
