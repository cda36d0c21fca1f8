package app.recipe

/**
 * One hint of a recipe, as formatted text.
 */
data class AdditionalInformation(
    val content: String,
)
