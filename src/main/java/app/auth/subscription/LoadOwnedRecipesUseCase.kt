/*
 * Forwards the forced flag to the ownership repository and returns its owned recipe ids unchanged.
 */
package app.auth.subscription

import io.reactivex.rxjava3.core.Single

class LoadOwnedRecipesUseCase(private val ownershipRepository: OwnershipRepository) {

    fun loadOwnedRecipes(forced: Boolean): Single<List<String>> {
        return ownershipRepository.getOwnedRecipes(forced)
    }
}
