/*
 * Reads the owned recipe ids, optionally refreshed, clears them, and reads the subscription state.
 */
package app.auth.subscription

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface OwnershipRepository {
    fun getOwnedRecipes(refresh: Boolean): Single<List<String>>

    fun clearOwnedRecipes(): Completable

    fun getSubscriptions(): Single<SubscriptionState>
}
