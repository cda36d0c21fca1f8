package app.recipes.collections

import Ig.j_2
import cookbook.model.CollectionFactory
import cookbook.model.Recipe
import java.util.AbstractCollection

/** Keeps the first recipe for each id and puts them into a single collection. */
internal object RecipeDeduplicator : j_2<List<Recipe>, List<AbstractCollection<Recipe>>> {
    override fun apply(recipes: List<Recipe>): List<AbstractCollection<Recipe>> {
        val recipeCollection = CollectionFactory.createCollection<Recipe>(unique = true)
        val recipeIds = mutableSetOf<String?>()

        // add returns false for an id already seen, so only the first recipe per id survives. All
        // null ids count as one.
        recipes.filter { recipeIds.add(it.id) }.forEach(recipeCollection::add)

        return listOf(recipeCollection)
    }
}
