/*
 * Decides recipe access from two checks in order. When the subscription check emits true, the
 * answer is false and no recipes are loaded. Otherwise the owned list is loaded without forcing,
 * and the answer is true only when recipeId is absent from it.
 */
package app.auth.subscription

import io.reactivex.rxjava3.core.Single

class RecipeAccessUseCase(
    private val loadIsActiveSubscriptionUseCase: IsActiveSubscriptionUseCase,
    private val loadOwnedRecipesUseCase: LoadOwnedRecipesUseCase
) {

    fun canAccessRecipe(recipeId: String): Single<Boolean> {
        return loadIsActiveSubscriptionUseCase.execute()
            .flatMap { isActiveSubscription ->
                if (isActiveSubscription) {
                    Single.just(false)
                } else {
                    loadOwnedRecipesUseCase.loadOwnedRecipes(false)
                        .map { ownedRecipes -> !ownedRecipes.contains(recipeId) }
                }
            }
    }
}
