package app.recipes

import app.galtarex.domain.RecipeRepository
import io.reactivex.rxjava3.core.Single
import app.planner.PlannedRecipe
import planner.RecipeLoader

class MideVioRepository(
    private val galtaRexRepository: RecipeRepository,
    private val mapper: MideVioMapper
) : RecipeLoader {

    /**
     * An empty id list never calls the repository and is answered with Single.just(emptyList()).
     */
    override fun loadRecipes(recipeIds: List<String>): Single<List<PlannedRecipe>> =
        if (recipeIds.isNotEmpty()) {
            // Recipes are mapped one to one, in the order the repository returns them.
            galtaRexRepository.getRecipesByIds(recipeIds).map { galtaRex -> galtaRex.map { mapper.map(it) } }
        } else {
            Single.just(emptyList())
        }

}
