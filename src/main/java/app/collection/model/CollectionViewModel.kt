/*
 * Holds everything the collection detail screen shows: the header fields, the download flags and
 * the rows, where a count-and-download header may come before the recipe rows.
 */
package app.collection.model

import java.util.Date

data class CollectionViewModel(
    val id: String,
    val listType: CollectionSource,
    val title: String,
    val author: String,
    val imageUrls: List<String?>,
    val offlineAvailable: Boolean,
    val isDownloaded: Boolean,
    var isDownloadIndicatorVisible: Boolean = false,
    val sortDate: Date,
    val sortTitle: String,
    var isSelected: Boolean? = false,
    val items: List<RecipeListItem>,
    val recipeDownloadEnabled: Boolean
)
