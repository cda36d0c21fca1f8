/*
 * Supplies a blank placeholder detail model, and the reduction of a detail model to a list row
 * that drops author, rows and download setting.
 */
package app.collection.model

import java.util.Date

/**
 * The placeholder's sortDate is the time it was created.
 */
fun emptyCollectionViewModel() = CollectionViewModel(
    id = "",
    listType = CollectionSource.UNKNOWN,
    title = "",
    author = "",
    imageUrls = emptyList(),
    offlineAvailable = false,
    isDownloaded = false,
    isDownloadIndicatorVisible = false,
    sortDate = Date(),
    sortTitle = "",
    isSelected = false,
    items = listOf(),
    recipeDownloadEnabled = false
)

/**
 * Only recipe rows are counted, so the header row never adds to recipeItemCount, and
 * collectionImageUrls stays empty.
 */
fun CollectionViewModel.toCollectionListViewModel() = CollectionListViewModel(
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
    recipeItemCount = items
        .filter { it.itemType == CollectionItemType.RECIPE }.count()
)
