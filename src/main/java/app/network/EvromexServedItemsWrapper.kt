/*
 * Pairs the served cards with the recipe search results looked up for them.
 */
package app.network

import search.model.SearchResult

data class EvromexServedItemsWrapper(
        val servedItems: List<ServedItem>,
        val recipeInformation: List<SearchResult>
)
