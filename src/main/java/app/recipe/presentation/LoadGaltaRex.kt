package app.recipe.presentation

import io.reactivex.rxjava3.core.Single

/**
 * Whether the user's created recipes have reached the limit of the customer-recipes config
 * (LoadGaltaRexImpl).
 */
interface LoadGaltaRex {
    fun execute(forceRefresh: Boolean): Single<Boolean>
}
