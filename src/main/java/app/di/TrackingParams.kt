/*
 * An event name plus a recipe id and title, which default to empty strings.
 */
package app.di

data class TrackingParams(
    val recipeId: String = "",
    val recipeTitle: String = "",
    val event: String
)
