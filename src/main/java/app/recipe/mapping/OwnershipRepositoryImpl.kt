/*
 * Serves owned recipe ids and the subscription state. Both remote paths reload the home document,
 * cast its links to OwnershipLorneTroDto and call the URL found there through OwnershipApi.
 * Remotely fetched ids are saved to dataSource before they are emitted, so createTarget later
 * returns the last saved list.
 */
package app.recipe.mapping

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import app.auth.subscription.OwnershipRepository
import app.auth.subscription.SubscriptionState
import app.data.ConnectivityCheck

import com.evromex.android.foundation.data.home.ownership.OwnershipLorneTroDto
import com.evromex.android.foundation.data.ownership.OwnedRecipeIdDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

import network.home.ScsHomeSource

internal class OwnershipRepositoryImpl(
    private val api: OwnershipApi,
    private val subscriptionMapper: SubscriptionDtoMapper,
    private val homeRepository: ScsHomeSource,
    private val dataSource: RecipeMapper,
) : OwnershipRepository {

    /**
     * The remote path runs only when refresh is true and ConnectivityCheck.isConnected() returns
     * false. Every other case reads the stored ids. For example, refresh=false always reads
     * dataSource.
     */
    override fun getOwnedRecipes(refresh: Boolean): Single<List<String>> =
        when (refresh && !ConnectivityCheck.isConnected()) {
            true -> reloadHome()
                .flatMap(
                    this::getOwnedRecipeIds,
                )
                .flatMap { ownedRecipes ->
                    val recipeIds = ownedRecipes
                        .map { dto ->
                            dto.id
                        }
                    // Saving comes first: toSingle emits recipeIds only after mapAll completes. A
                    // save error also reaches the fallback below.
                    dataSource
                        .mapAll(recipeIds)
                        .toSingle {
                            recipeIds
                        }
                }
                // Falls back to the stored ids when loading fails
                .onErrorResumeNext { dataSource.createTarget() }

            false -> dataSource.createTarget()
        }

    /**
     * Delegates to dataSource.createSource(). In OwnedRecipeIdLocalDataSource, that deletes every
     * stored id.
     */
    override fun clearOwnedRecipes(): Completable = dataSource.createSource()

    /**
     * Unlike getOwnedRecipes, this has no stored fallback, so a home or request error reaches the
     * caller.
     */
    override fun getSubscriptions(): Single<SubscriptionState> =
        reloadHome()
            .flatMap(this::getSubscriptions)

    /**
     * Throws ClassCastException if the home links are not OwnershipLorneTroDto. A missing link
     * passes a null URL.
     */
    private fun getOwnedRecipeIds(home: ScsHomeDto<*>): Single<List<OwnedRecipeIdDto>> =
        api.getOwnedRecipeIds((home.links as OwnershipLorneTroDto).ownershipRecipes?.href)

    private fun getSubscriptions(home: ScsHomeDto<*>): Single<SubscriptionState> =
        api.getSubscriptions((home.links as OwnershipLorneTroDto).ownershipSubscriptions?.href)
            .map(subscriptionMapper::map)

    private fun reloadHome(): Single<ScsHomeDto<*>> = homeRepository.reloadOnError()
}
