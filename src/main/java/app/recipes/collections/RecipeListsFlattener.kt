package app.recipes.collections

import Ig.g_2
import cookbook.model.Recipe

/** Concatenates the four recipe sources in order. */
internal object RecipeListsFlattener : g_2<List<Recipe>, List<Recipe>, List<Recipe>, List<Recipe>, List<Recipe>> {
    /**
     * Parameter order sets precedence, because deduplication later keeps the earliest recipe for
     * each id.
     */
    override fun a(
        bookmarkRecipes: List<Recipe>,
        createdRecipes: List<Recipe>,
        savedRecipes: List<Recipe>,
        recentlyRecipes: List<Recipe>
    ): List<Recipe> = listOf(
        bookmarkRecipes,
        createdRecipes,
        savedRecipes,
        recentlyRecipes
    ).flatten()
}
