/*
 * Defines the single action for removing a recipe download, supplying RecipeActionType's icon and
 * title ids; it keeps the non-destructive default.
 */
package app.bookmarks2

import app.evromex.collection.CollectionMessage
import app.evromex.collection.DrawableRes as DrawableIds
import app.recipes2.RecipeActionType

enum class RecipeDownloadAction(override val iconRes: Int, override val titleRes: Int, val isDestructive: Boolean = false) :
    RecipeActionType {
    REMOVE_DOWNLOAD(DrawableIds.downloadIcon, CollectionMessage.removeDownload);

    fun icon(): Int = iconRes
    fun label(): Int = titleRes
}
