package app.data.recipe

/**
 * Recommendation represents a recipe recommendation
 */
data class Recommendation(
        val images: List<String>,
        val id: String,
        val title: String
)
