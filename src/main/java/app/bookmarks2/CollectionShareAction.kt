/*
 * Defines the single share action for a collection, giving RecipeActionType its icon and title
 * ids; icon() and label() return those same ids.
 */
package app.bookmarks2

import app.evromex.collection.CollectionMessage
import app.evromex.collection.DrawableRes as DrawableIds
import app.recipes2.RecipeActionType

enum class CollectionShareAction(override val iconRes: Int, override val titleRes: Int, val isDestructive: Boolean = false) :
    RecipeActionType {
    SHARE_COLLECTION(DrawableIds.shareIcon, CollectionMessage.shareCollection);

    fun icon(): Int = iconRes
    fun label(): Int = titleRes
}
