package app.recipe.mapping

import Ai.GET
import Ai.Url
import Fg.Single

import com.evromex.android.foundation.data.ownership.OwnedRecipeIdDto
import com.evromex.android.foundation.data.ownership.SubscriptionDto

/**
 * Both calls take a full URL from the home links, which may be null.
 */
internal interface OwnershipApi {

    @GET
    fun getOwnedRecipeIds(@Url url: String?): Single<List<OwnedRecipeIdDto>>

    @GET
    fun getSubscriptions(@Url url: String?): Single<List<SubscriptionDto>>
}
