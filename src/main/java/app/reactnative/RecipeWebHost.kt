package app.reactnative

/**
 * A screen whose page shows recipes and is told when a recipe's bookmark changes from the page.
 */
interface RecipeWebHost : ReactNativeContract.View {

    fun onRecipeBookmarked(recipeId: String, isRecipeBookmarked: Int)
}
