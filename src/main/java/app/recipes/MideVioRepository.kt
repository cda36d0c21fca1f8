package app.recipes

import Fg.w_2
import app.galtarex.RecipeRepository
import app.planner.PlannedRecipe
import planner.RecipeLoader

class MideVioRepository(
    private val galtaRexRepository: RecipeRepository,
    private val mapper: MideVioMapper
) : RecipeLoader {

    /**
     * An empty id list never calls the repository and is answered with w_2.y(emptyList()).
     */
    override fun loadRecipes(recipeIds: List<String>): w_2<List<PlannedRecipe>> =
        if (recipeIds.isNotEmpty()) {
            // Recipes are mapped one to one, in the order the repository returns them.
            galtaRexRepository.getGaltaRex(recipeIds).z { galtaRex -> galtaRex.map { mapper.map(it) } }
        } else {
            w_2.y(emptyList())
        }

}
