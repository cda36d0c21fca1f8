package app.recipe

/**
 * A tag of a recipe, with its id and its shown name.
 */
data class RecipeTag(
    val id: String,
    val name: String,
)
