package search

import app.recipe.rating.RatingAggregator
import app.repository.KeyValueRepository
import app.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import search.model.AlternativeRecipesUseCase

/**
 * The recipe search as searchModule binds it: the recipe detail's "you may also like" recipes and
 * the look-up of recipes by id (a shared collection's import), over the recipes the stand-in holds.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeSearchTest {

    private fun recipe(id: String, title: String, category: String, language: String = "en") = mapOf(
        "id" to id, "title" to title, "language" to language, "targetCountries" to listOf("DE"),
        "categories" to listOf(mapOf("id" to category)),
        "times" to listOf(mapOf("type" to "totalTime", "quantity" to mapOf("value" to 900.0))),
    )

    @Test
    fun alternativeRecipesAndRecipesByIdComeFromTheSearchService() {
        val recipes = AppHost.startBackend().state("recipes")
        recipes["s-1"] = recipe("s-1", "Pea soup", "soups")
        recipes["s-2"] = recipe("s-2", "Leek soup", "soups")
        recipes["s-3"] = recipe("s-3", "Plum cake", "cakes")
        recipes["s-4"] = recipe("s-4", "Zuppa", "soups", language = "it")
        // The home documents load once a privacy policy was accepted (its tag is kept).
        GlobalContext.get().get<KeyValueRepository>().insert("eTag privacy policy", "1").blockingAwait()
        val koin = GlobalContext.get()

        val alternatives = koin.get<AlternativeRecipesUseCase>()
            .loadAlternativeRecipes("soups", "en", "s-1", markets = listOf("DE", "AT"), targetCountries = listOf("DE"))
            .blockingGet()
        val byIds = koin.get<RatingAggregator>().aggregate(listOf("s-3", "s-1", "gone")).blockingGet()

        assertEquals(listOf("Leek soup" to 900), alternatives.map { it.title to it.totalTime })
        assertEquals(listOf("s-3", "s-1"), byIds.map { it.id })
    }
}
