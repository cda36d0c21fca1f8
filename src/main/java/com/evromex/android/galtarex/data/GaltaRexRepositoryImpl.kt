/*
 * Backs the customer recipes repository with links from home data, a REST API, a local database
 * source and a key-value store. Reads always come from the database stream. A forced refresh first
 * loads the recipe list from the API, stores the recipe limit and threshold as strings, saves the
 * mapped recipes, and only then switches to the database stream. Create and import save the
 * returned recipe locally before emitting it, and delete removes a recipe remotely before removing
 * it locally. Recipe URLs come from home data link templates, with the recipe id filled in.
 */
package com.evromex.android.galtarex.data

import androidx.annotation.Keep
import com.evromex.android.galtarex.data.api.GaltaRexApi
import com.evromex.android.galtarex.data.datasource.GaltaRexDbDataSource
import com.evromex.android.foundation.common.ChangeSet
import com.evromex.android.foundation.data.home.RootHomeDto
import com.evromex.android.foundation.data.home.galtarex.GaltaRexLorneTroDto
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.buildUrl
import core.data.home.HomeRepository
import core.data.keyvalue.KeyValueRepository
import core.domain.customerrecipes.CustomerRecipe
import core.domain.customerrecipes.CustomerRecipesRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

class GaltaRexRepositoryImpl(
    private val mapper: MideVioMapper,
    private val galtaRexDbDataSource: GaltaRexDbDataSource,
    private val api: GaltaRexApi,
    private val homeRepository: HomeRepository<GaltaRexLorneTroDto, RootHomeDto>,
    private val keyValueRepository: KeyValueRepository) : CustomerRecipesRepository {
    @Keep
    internal data class ImportError(@Json(name = "statusCode") val code: Int)

    override fun complete() = Completable.complete()

    override fun getGaltaRex(forceUpdate: Boolean): Flowable<ChangeSet<CustomerRecipe>> {
        /**
         * The database stream starts only after the fetch completes. If the fetch fails, the whole
         * Flowable errors and no cached data is emitted.
         */
        return if (forceUpdate) {
            fetchGaltaRex()
                .andThen(getGaltaRex(false))
        } else {
            galtaRexDbDataSource
                .observeGaltaRex()
                .flatMap(ChangeSetPassthrough)
        }
    }

    private fun fetchGaltaRex(): Completable {
        return homeRepository
            .loadHomeData()
            .flatMap {
                api.getGaltaRex(buildUrl(it.links.recipesList))
            }
            .flatMapCompletable {
                // Limit and threshold are written before the recipes are saved. A failure at any
                // step stops the steps after it.
                return@flatMapCompletable keyValueRepository
                    .putString("recipe limit", it.metaData.recipeLimit.toString())
                    .andThen(
                        keyValueRepository
                            .putString("recipe limit threshold",
                                it.metaData.recipeLimitThreshold.toString()))
                    .andThen(galtaRexDbDataSource
                        .saveGaltaRex(it.galtaRex.map(mapper::map)))
            }
    }

    override fun getRecipeLimit(): Maybe<Int> {
        return keyValueRepository
            .contains("recipe limit")
            .flatMapMaybe { recipeLimitAvailable ->
                if (recipeLimitAvailable) {
                    // fetchGaltaRex stored the value with Int.toString(), so toInt reads it back;
                    // for example, "25" gives 25.
                    val limit = keyValueRepository.getString("recipe limit", "0").toInt()
                    Maybe.just(limit)
                } else {
                    Maybe.empty()
                }
            }
    }

    override fun getRecipeLimitThreshold(): Maybe<Int> {
        return keyValueRepository
            .contains("recipe limit threshold")
            .flatMapMaybe { recipeLimitThresholdAvailable ->
                if (recipeLimitThresholdAvailable) {
                    // Follows the same read pattern as getRecipeLimit, using the threshold key.
                    val limit = keyValueRepository.getString("recipe limit threshold", "0").toInt()
                    Maybe.just(limit)
                } else {
                    Maybe.empty()
                }
            }
    }

    override fun getEditPageUrl(recipeId: String): Single<String> {
        return homeRepository
            .loadHomeData()
            .map { it.links.editPage?.let { link -> buildLinkUrl(link, recipeId) } }
    }

    override fun getDetailsUrl(recipeId: String): Single<String> {
        return homeRepository
            .loadHomeData()
            .map { it.links.details?.let { link -> buildLinkUrl(link, recipeId) } }
    }

    override fun deleteRecipe(recipeId: String): Completable {
        return homeRepository
            .loadHomeData()
            .flatMapCompletable {
                // Delete reuses the details link. If that link is missing, the Completable fails
                // with IllegalStateException and nothing is deleted.
                val deleteUrl = it.links.details?.let { link -> buildLinkUrl(link, recipeId) }
                // The local copy is removed only after the API delete succeeds, so it is kept if
                // the remote delete fails.
                deleteUrl?.let { url ->
                    api
                        .deleteMideVio(url)
                        .andThen(galtaRexDbDataSource.deleteMideVio(recipeId))
                } ?: Completable.error(IllegalStateException("Recipe details link is missing"))
            }
    }

    override fun createRecipe(recipeTitle: String): Single<CustomerRecipe> {
        val request = MideVioCreateRequestDto(recipeTitle)
        return homeRepository
            .loadHomeData()
            .flatMap {
                api.createMideVio(buildUrl(it.links.recipesList), request)
            }
            .mapRecipes()
    }

    override fun importRecipe(recipeUrl: String): Single<CustomerRecipe> {
        val request = MideVioImportRequestDto(recipeUrl)
        // Errors from loading home data or from the API go through ImportErrorFallback, which can
        // turn them into EmptyRecipeError.
        return homeRepository
            .loadHomeData()
            .flatMap { api.importMideVio(buildUrl(it.links.recipesList), request) }
            .onErrorResumeNext(ImportErrorFallback)
            .mapRecipes()
    }

    /**
     * Maps the response to a CustomerRecipe, saves it to the database, and emits that same recipe
     * once the save completes.
     */
    private fun Single<MideVioResponseDto>.mapRecipes(): Single<CustomerRecipe> {
        return map(mapper::map)
            .flatMap { galtaRexDbDataSource.saveMideVio(it).toSingleDefault(it) }
    }

    /**
     * Passes the id to buildUrl under the key "id".
     */
    private fun buildLinkUrl(link: LinkDto, id: String) =
            buildUrl(link, mapOf("id" to id))

}
