/*
 * Defines the two actions of a collection's menu, rename and delete, each supplying the icon and
 * title ids that RecipeActionType requires; only delete is flagged destructive.
 */
package app.bookmarks2

import app.evromex.collection.CollectionMessage
import app.evromex.collection.DrawableRes as DrawableIds
import app.recipes2.RecipeActionType

enum class CollectionMenuAction(override val iconRes: Int, override val titleRes: Int, val isDestructive: Boolean = false) :
    RecipeActionType {
    RENAME_COLLECTION(DrawableIds.renameIcon, CollectionMessage.renameCollection),
    DELETE_COLLECTION(DrawableIds.deleteIcon, CollectionMessage.deleteCollection, isDestructive = true);

    fun icon(): Int = iconRes
    fun label(): Int = titleRes
}
