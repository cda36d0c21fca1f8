/*
 * Holds one search hit, where id is required and the other fields have defaults.
 */
package search.model

data class SearchResult(
    val id: String,
    val title: String = "",
    val imageUrl: String? = null,
    val totalTime: Int? = 0,
    val rating: Float? = 0f,
    val numberOfRatings: Int? = 0,
)
