/*
 * Value holder for a collection's id, title, recipe count, market and optional image.
 */
package app.recipe

data class InCollections(
    val id: String,
    val title: String,
    val recipesCount: Int,
    val market: String,
    val imageUrl: String?
)
