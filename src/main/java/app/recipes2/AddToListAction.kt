/*
 * Lists the three add-to-list recipe actions, each pairing a title and an icon resource. None
 * passes highlighted, so isHighlighted returns false for every constant of this type.
 */
package app.recipes2

import app.resources2.DrawableIds
import app.resources2.StringIds

enum class AddToListAction(
    override val titleRes: Int,
    override val iconRes: Int,
    private val highlighted: Boolean = false
): RecipeActionType {
    ADD_TO_COLLECTION(
        iconRes = DrawableIds.ic_add_to_collection,
        titleRes = StringIds.add_to_collection
    ),
    ADD_TO_MY_WEEK(
        iconRes = DrawableIds.ic_add_to_my_week,
        titleRes = StringIds.add_to_my_week
    ),
    ADD_TO_SHOPPING_LIST(
        iconRes = DrawableIds.ic_add_to_shopping_list,
        titleRes = StringIds.add_to_shopping_list
    );

    override fun isHighlighted(): Boolean {
        return highlighted
    }
}
