/*
 * Serves as the combiner for the four-way zip of recipe searches, so the order of its arguments
 * decides which duplicate the deduplicator later keeps.
 */
package app.recipes.collections

import io.reactivex.rxjava3.functions.Function4
import cookbook.model.Recipe

/** Concatenates the four recipe sources in order. */
internal object RecipeListsFlattener : Function4<List<Recipe>, List<Recipe>, List<Recipe>, List<Recipe>, List<Recipe>> {
    override fun apply(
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
