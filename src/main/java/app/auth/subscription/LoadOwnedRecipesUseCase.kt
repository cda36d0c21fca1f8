package app.auth.subscription

import Fg.Single

internal class LoadOwnedRecipesUseCase(private val ownershipRepository: OwnershipRepository) {

    /**
     * forced is passed to the repository unchanged.
     */
    fun loadOwnedRecipes(forced: Boolean): Single<List<String>> {
        return ownershipRepository.fetchOwnedRecipes(forced)
    }
}
