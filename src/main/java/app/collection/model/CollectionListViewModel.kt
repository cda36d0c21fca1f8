/*
 * Holds one row of a collections list, identified by its id through IdentifiedViewModel.
 * isDownloadIndicatorVisible and isSelected are mutable, so a copy lets callers change those flags
 * without touching the original.
 */
package app.collection.model

import java.util.Date

data class CollectionListViewModel(
    val id: String,
    val listType: CollectionSource,
    val title: String,
    val imageUrls: List<String?>,
    val offlineAvailable: Boolean,
    val isDownloaded: Boolean,
    var isDownloadIndicatorVisible: Boolean = false,
    val sortDate: Date,
    val sortTitle: String,
    var isSelected: Boolean? = false,
    val recipeItemCount: Int,
    val collectionImageUrls: List<String?> = emptyList()
) : IdentifiedViewModel(id) {

    /**
     * Calls the generated data-class copy with every field unchanged, so the lists inside are
     * shared with the original rather than duplicated.
     */
    override fun copy(): CollectionListViewModel =
        copy(
            id = id,
            listType = listType,
            title = title,
            imageUrls = imageUrls,
            offlineAvailable = offlineAvailable,
            isDownloaded = isDownloaded,
            isDownloadIndicatorVisible = isDownloadIndicatorVisible,
            sortDate = sortDate,
            sortTitle = sortTitle,
            isSelected = isSelected,
            recipeItemCount = recipeItemCount,
            collectionImageUrls = collectionImageUrls
        )
}
