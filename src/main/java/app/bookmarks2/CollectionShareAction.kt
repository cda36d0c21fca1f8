package app.bookmarks2

import app.evromex.collection.CollectionMessage
import app.collection.resources.DrawableIds
import app.recipes2.RecipeActionType

/**
 * A single share action with the default non-destructive flag.
 */
enum class CollectionShareAction(private val iconRes: Int, private val labelRes: Int, override val isDestructive: Boolean = false) :
    RecipeActionType {
    SHARE_COLLECTION(DrawableIds.shareIcon, CollectionMessage.shareCollection);

    override fun icon(): Int = iconRes
    override fun label(): Int = labelRes
}
