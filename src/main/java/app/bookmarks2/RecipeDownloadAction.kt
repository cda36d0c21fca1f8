package app.bookmarks2

import app.evromex.collection.CollectionMessage
import app.collection.resources.DrawableIds
import app.recipes2.RecipeActionType

/**
 * Removing a download uses the download icon and is not marked destructive.
 */
enum class RecipeDownloadAction(private val iconRes: Int, private val labelRes: Int, override val isDestructive: Boolean = false) :
    RecipeActionType {
    REMOVE_DOWNLOAD(DrawableIds.downloadIcon, CollectionMessage.removeDownload);

    override fun icon(): Int = iconRes
    override fun label(): Int = labelRes
}
