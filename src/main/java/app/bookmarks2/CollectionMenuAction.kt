package app.bookmarks2

import app.evromex.collection.CollectionMessage
import app.collection.resources.DrawableIds
import app.recipes2.RecipeActionType

/**
 * Icon and label are resource ids. Only DELETE_COLLECTION overrides isDestructive, which defaults
 * to false.
 */
enum class CollectionMenuAction(private val iconRes: Int, private val labelRes: Int, override val isDestructive: Boolean = false) :
    RecipeActionType {
    RENAME_COLLECTION(DrawableIds.renameIcon, CollectionMessage.renameCollection),
    DELETE_COLLECTION(DrawableIds.deleteIcon, CollectionMessage.deleteCollection, isDestructive = true);

    override fun icon(): Int = iconRes
    override fun label(): Int = labelRes
}
