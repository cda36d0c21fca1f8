/*
 * Lists the bookmark action states: one unhighlighted add action and two highlighted remove
 * variants, plain and circle, that differ in icon and title. addBookmarkAction in RecipeActionsKt
 * chooses among them.
 */
package app.recipes2

import app.resources2.DrawableIds
import app.resources2.StringIds

enum class BookmarkAction(
    override val titleRes: Int,
    override val iconRes: Int,
    private val highlighted: Boolean = false
): RecipeActionType {
    ADD_BOOKMARK(
        iconRes = DrawableIds.ic_bookmark,
        titleRes = StringIds.add_bookmark
    ),
    REMOVE_BOOKMARK_HIGHLIGHTED(
        iconRes = DrawableIds.ic_bookmark_highlighted,
        titleRes = StringIds.remove_bookmark,
        highlighted = true
    ),
    REMOVE_CIRCLE_HIGHLIGHTED(
        iconRes = DrawableIds.ic_bookmark_circle_highlighted,
        titleRes = StringIds.remove_bookmark_circle,
        highlighted = true
    );

    override fun isHighlighted(): Boolean {
        return highlighted
    }
}
