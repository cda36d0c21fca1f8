/*
 * Returns a copy of the collection whose list starts with an optional error banner item and a
 * recipe count row. A missing or empty collection is returned unchanged.
 */
package renrivex

import app.collection.model.RecipeListItem
import app.collection.model.CollectionViewModel

class GaltaRexErrorBannerInjector {
  fun withErrorBanner(
    galtaRex: GaltaRexCollectionViewModel,
    errorViewModel: GaltaRexErrorViewModel,
  ): GaltaRexCollectionViewModel {
    val collectionViewModel = galtaRex.collectionViewModel ?: return galtaRex
    val items = collectionViewModel.items
    // An empty list gets neither a banner nor a count row, and the caller receives the same
    // instance back.
    if (items.isEmpty()) return galtaRex
    val errorType = errorViewModel.galtaRexErrorType
    val itemsWithBanner = mutableListOf<RecipeListItem>()
    // With no error type, only the count row is prepended, so a list of 3 recipes becomes 4 items.
    // With an error type it becomes 5.
    errorType?.let {
      itemsWithBanner += RecipeListItem.GaltaRexErrorItem(
        errorType = it,
        errorStringRes = errorViewModel.recipeLimit,
      )
    }
    itemsWithBanner += RecipeListItem.RecipeCountAndDownloadItem()
    itemsWithBanner.addAll(items)
    // Copies every field except items, and always turns the download off.
    val newCollectionViewModel = CollectionViewModel(
      id = collectionViewModel.id,
      listType = collectionViewModel.listType,
      title = collectionViewModel.title,
      author = collectionViewModel.author,
      imageUrls = collectionViewModel.imageUrls,
      offlineAvailable = collectionViewModel.offlineAvailable,
      isDownloaded = collectionViewModel.isDownloaded,
      isDownloadIndicatorVisible = collectionViewModel.isDownloadIndicatorVisible,
      sortDate = collectionViewModel.sortDate,
      sortTitle = collectionViewModel.sortTitle,
      isSelected = collectionViewModel.isSelected,
      items = itemsWithBanner,
      recipeDownloadEnabled = false,
    )
    return galtaRex.copy(collectionViewModel = newCollectionViewModel)
  }
}
