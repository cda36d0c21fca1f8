package app.recipes.collections

import io.reactivex.rxjava3.functions.Function
import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import cookbook.model.createCollection

/** Keeps the first recipe for each id and puts them into a single collection. */
internal object RecipeDeduplicator : Function<List<Recipe>, List<RecipeCollection>> {
    override fun apply(recipes: List<Recipe>): List<RecipeCollection> {
        val recipeCollection = createCollection()
        val recipeIds = mutableSetOf<String>()

        // add returns false for an id already seen, so only the first recipe per id survives.
        recipes.filter { recipeIds.add(it.recipeId) }.forEach(recipeCollection::add)

        return listOf(recipeCollection)
    }
}
