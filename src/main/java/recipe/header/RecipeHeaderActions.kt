/*
 * Groups the callbacks for the recipe header's actions; only the bookmark callback takes a value,
 * a nullable String.
 */
package recipe.header

data class RecipeHeaderActions(
    val onTmVersionClick: () -> Unit,
    val onBookmarkClick: (String?) -> Unit,
    val onCookTodayClick: () -> Unit,
    val onMoreClick: () -> Unit,
    val onRecipeRatingClick: () -> Unit,
    val onRecipeTitleVisible: () -> Unit,
    val onRecipeTitleInvisible: () -> Unit,
)
