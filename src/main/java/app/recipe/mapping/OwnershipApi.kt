/*
 * Retrofit GET endpoints that fetch owned recipe ids and subscriptions from a URL the caller
 * passes in.
 */
package app.recipe.mapping

import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single

import com.evromex.android.foundation.data.ownership.OwnedRecipeIdDto
import com.evromex.android.foundation.data.ownership.SubscriptionDto

internal interface OwnershipApi {

    @GET
    fun getOwnedRecipeIds(@Url url: String?): Single<List<OwnedRecipeIdDto>>

    @GET
    fun getSubscriptions(@Url url: String?): Single<List<SubscriptionDto>>
}
