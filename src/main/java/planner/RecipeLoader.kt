package planner

import app.planner.PlannedRecipe
import io.reactivex.rxjava3.core.Single

/** Loads recipes by id as planned recipes, to refresh those the week plan holds. */
interface RecipeLoader {
    fun loadRecipes(recipeIds: List<String>): Single<List<PlannedRecipe>>
}
