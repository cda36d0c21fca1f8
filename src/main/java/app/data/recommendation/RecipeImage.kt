package app.data.recommendation

/** A recommended recipe's image: the address of its square version. */
data class RecipeImage(val square: String?)
