package app.recipe.list

/** One recommended recipe as a list shows it: its image, id and title. */
data class RecipeListItem(
    val image: String?,
    val id: String,
    val title: String,
)
