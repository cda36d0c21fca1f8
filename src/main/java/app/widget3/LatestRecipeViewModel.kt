/*
 * One recipe slot in a widget; imageUrl is null when the search result had no image URL.
 */
package app.widget3

data class LatestRecipeViewModel(
    val id: String,
    val title: String,
    val imageUrl: String?,
)
