/*
 * Returns whatever the repository's fetchRecipes gives, passing the refresh flag through
 * unchanged.
 */
package app.data.recipe

import Fg.b_2

class GetRecipesUseCase(private val repository: RecipeRepository) {

    operator fun invoke(refresh: Boolean): b_2 {
        return repository.fetchRecipes(refresh)
    }
}
