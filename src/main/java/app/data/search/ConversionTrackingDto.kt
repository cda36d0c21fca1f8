/*
 * Holds the five values of one conversion event, posted as the request body by trackConversion.
 */
package app.data.search

data class ConversionTrackingDto(
    val queryId: String,
    val userId: String,
    val indexName: String,
    val recipeId: String,
    val eventName: String
)
