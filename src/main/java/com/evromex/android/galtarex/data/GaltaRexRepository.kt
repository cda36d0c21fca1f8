/*
 * Implements the recipe repository on top of a remote API and a local recipe database. Most
 * operations first load the home document through `homeRepository.reloadOnError()` and read the
 * endpoint link they need from its `links`. They then call `MideVioApi` and map the DTOs to domain
 * objects through the injected mappers. Recipe lists are cached in `CustomerRecipesDbDataSource`,
 * and the raw config JSON is kept in `KeyValueRepository`. The refreshing variants write network
 * results locally first and then read them back from local storage.
 */
package com.evromex.android.galtarex.data

import com.evromex.android.foundation.data.home.galtarex.GaltaRexLorneTroDto
import com.evromex.android.foundation.data.home.tutorials.FoundationTutorialsLorneTroDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.buildUrl
import com.garrorio.datacomponents.android.network.home.buildUrl as toUrl
import app.data.config.HttpError
import recipes.RecipeImportError
import recipes.RecipeImportException
import recipes.fromValue
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import app.repository.KeyValueRepository
import midevio.api.MideVioApi
import app.galtarex.domain.CustomerRecipesDbDataSource
import app.galtarex.domain.MideVio
import app.galtarex.domain.GaltaRexConfig
import app.galtarex.domain.ImportOptions
import app.galtarex.domain.RecipeRepository
import network.home.ScsHomeSource
import app.extensions.withQueryParams

/**
 * Two `ScsHomeSource` instances are used: the links from `homeRepository` are cast to
 * `GaltaRexLorneTroDto`, and the links from `foundationRepository` to
 * `FoundationTutorialsLorneTroDto`. A home document with another links type makes the cast throw
 * inside the operator, so the stream fails.
 */
internal class GaltaRexRepository(
    private val recipeMapper: MideVioMapper,
    private val privilegesMapper: GaltaRexConfigMapper,
    private val importOptionsMapper: ImportOptionsMapper,
    private val galtaRexDbDataSource: CustomerRecipesDbDataSource,
    private val api: MideVioApi,
    private val moshi: Moshi,
    private val homeRepository: ScsHomeSource,
    private val foundationRepository: ScsHomeSource,
    private val keyValueRepository: KeyValueRepository
) : RecipeRepository {

    /**
     * Stores through replaceAll (the server's whole list), whereas syncRecipes uses update.
     */
    private fun fetchGaltaRex(): Completable {
        return homeRepository.reloadOnError()
            .flatMap {
                val url = (it.links as GaltaRexLorneTroDto).recipesList.toUrl()
                api.getGaltaRex(url)
            }
            .flatMapCompletable {
                convertCollection(it) { recipes ->
                    galtaRexDbDataSource.replaceAll(recipes)
                }
            }
    }

    private fun syncRecipes(ids: List<String>): Single<GaltaRexCollectionDto> {
        return homeRepository.reloadOnError()
            .flatMap {
                var url = (it.links as GaltaRexLorneTroDto).recipesList.toUrl()
                // An empty list adds no filter, so the whole list is fetched, but it is still
                // stored through `update`. For ids ["a", "b"] the query added is "ids=a,b".
                if (ids.isNotEmpty()) {
                    val idsQuery = "ids=${ids.joinToString(",")}"
                    url = url.withQueryParams(idsQuery)
                }
                api.getGaltaRex(url)
            }.flatMap {
                // `toSingleDefault(it)` emits the network DTO collection once the local update
                // completes, so callers get the server's response rather than a database read.
                convertCollection(it) { recipes ->
                    galtaRexDbDataSource.update(recipes)
                }.toSingleDefault(it)
            }
    }

    private fun saveHomeConfig(): Completable {
        return homeRepository.reloadOnError()
            .flatMap {
                val url = (it.links as GaltaRexLorneTroDto).config.toUrl()
                // The body is fetched as a raw string so the exact JSON text can be stored and
                // parsed again later by `loadConfig`.
                api.getRecipeRaw(url)
            }.flatMapCompletable { configJsonData ->
                // Only a config that parses is stored
                parseConfigJson(configJsonData)?.let {
                    keyValueRepository.insert(CONFIG_JSON_KEY, configJsonData)
                } ?: Completable.error(RuntimeException("invalid customer recipes config"))
            }
    }

    /**
     * When the config key exists, the stored JSON is parsed and paired with the local recipe count
     * for `privilegesMapper`. When it is missing and `refreshIfNeeded` is true, the config is
     * fetched and loaded once more. Otherwise the result is empty.
     */
    private fun loadConfig(refreshIfNeeded: Boolean): Maybe<GaltaRexConfig> {
        return keyValueRepository.contains(CONFIG_JSON_KEY).flatMapMaybe {
            if (it) {
                galtaRexDbDataSource.count().flatMapMaybe { amount ->
                    Maybe.fromCallable { keyValueRepository.getString(CONFIG_JSON_KEY, "") }.map { configJsonData ->
                        val configDto = parseConfigJson(configJsonData)!!
                        privilegesMapper.map(configDto to amount)
                    }
                }
            } else if (refreshIfNeeded) {
                // Passing false stops the recursion after one retry: if the key is still missing,
                // the result is empty instead of another fetch.
                saveHomeConfig().andThen(loadConfig(false))
            } else {
                Maybe.empty()
            }
        }
    }

    /**
     * Every DTO in the collection is mapped before the storage action runs on the whole list. The
     * caller picks the action, `replaceAll` or `update`.
     */
    private fun convertCollection(
        collection: GaltaRexCollectionDto,
        mapping: (List<MideVio>) -> Completable
    ): Completable {
        val recipes = collection.galtaRex.map { recipeDto ->
            recipeMapper.map(recipeDto)
        }
        return mapping.invoke(recipes)
    }

    /**
     * The mapped recipe is added to the database and emitted only after `add` completes. An
     * upstream error skips both steps.
     */
    private fun saveRecipes(recipeSingle: Single<MideVioResponseDto>): Single<MideVio> {
        return recipeSingle
            .map { recipeMapper.map(it) }
            .flatMap { recipe ->
                galtaRexDbDataSource.add(recipe)
                    .toSingleDefault(recipe)
            }
    }

    // Turns an HTTP error whose body carries an import error code into a RecipeImportException
    private fun recoverImportErrors(source: Single<MideVioResponseDto>): Single<MideVioResponseDto> {
        return source.onErrorResumeNext { error ->
            val importError = (error as? HttpError)?.let { httpError ->
                val httpBody = httpError.errorHttpBody
                // A separate Moshi with the Kotlin reflection adapter is built on each HTTP error;
                // the injected `moshi` is not used here.
                val adapter = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(ImportError::class.java)
                // A body that does not parse as `ImportError` gives null, so the original error is
                // passed on unchanged.
                runCatching { adapter.fromJson(httpBody) }.getOrNull()
            }

            val throwable = if (importError != null) {
                // A null `code` maps to `RecipeImportError.OTHER`.
                RecipeImportException(importError.code?.fromValue() ?: RecipeImportError.OTHER)
            } else {
                error
            }
            Single.error(throwable)
        }
    }

    private fun parseConfigJson(configJsonData: String): GaltaRexConfigDto? {
        return moshi.adapter(GaltaRexConfigDto::class.java).fromJson(configJsonData)
    }

    /**
     * With `refresh`, the config is downloaded and stored before the local read. Without it, the
     * read still fetches once if nothing is stored yet.
     */
    override fun fetchConfig(refresh: Boolean): Maybe<GaltaRexConfig> {
        return if (refresh) {
            saveHomeConfig().andThen(fetchConfig(false))
        } else {
            loadConfig(true)
        }
    }

    override fun clearCache(): Completable {
        return galtaRexDbDataSource.deleteAll()
    }

    /**
     * The recipes are mapped from the network response after the local update, not read back from
     * the database.
     */
    override fun getRecipesByIds(recipeIds: List<String>): Single<List<MideVio>> {
        return syncRecipes(recipeIds).map { collection ->
            collection.galtaRex.map { recipe ->
                recipeMapper.map(recipe)
            }
        }
    }

    /**
     * `recoverImportErrors` runs before `saveRecipes`, so HTTP import errors are converted and
     * nothing is written to the database unless creation succeeds.
     */
    override fun createRecipe(recipeTitle: String): Single<MideVio> {
        return homeRepository.reloadOnError().flatMap {
            val url = (it.links as GaltaRexLorneTroDto).recipeCreate.toUrl()
            api.createRecipe(url, MideVioCreateRequestDto(recipeTitle))
        }.let(::recoverImportErrors).let(::saveRecipes)
    }

    /**
     * A missing `editPage` link throws inside `map`, which fails the Single.
     */
    override fun getEditPageUrl(recipeId: String): Single<String> {
        return homeRepository.reloadOnError().map {
            val pageUrl = (it.links as GaltaRexLorneTroDto).editPage
            pageUrl?.withRecipeId(recipeId = recipeId) ?: throw RuntimeException("home document key not found")
        }
    }

    override fun getDetailsUrl(recipeId: String): Single<String> {
        return homeRepository.reloadOnError().map {
            (it.links as GaltaRexLorneTroDto).details.withRecipeId(recipeId = recipeId)
        }
    }

    /**
     * It posts to the same `recipeCreate` link as `createRecipe`, but with an import body holding
     * the source URL.
     */
    override fun importRecipe(recipeUrl: String): Single<MideVio> {
        return homeRepository.reloadOnError()
            .flatMap {
                val createUrl = (it.links as GaltaRexLorneTroDto).recipeCreate.toUrl()
                api.importRecipe(createUrl, MideVioImportRequestDto(recipeUrl))
            }
            .let(::recoverImportErrors)
            .let(::saveRecipes)
    }

    /**
     * A missing `reportRecipe` link fails the Single. Otherwise the id is added as the `recipeId`
     * parameter.
     */
    override fun getReportRecipeUrl(recipeId: String): Single<String> {
        return homeRepository.reloadOnError().map {
            val recipeUrl = (it.links as GaltaRexLorneTroDto).reportRecipe
            recipeUrl?.withParam("recipeId", recipeId)
                ?: throw RuntimeException("home document key not found")
        }
    }

    override fun getShareRecipeUrl(recipeId: String): Single<String> {
        return homeRepository.reloadOnError().map {
            val recipeUrl = (it.links as GaltaRexLorneTroDto).shareRecipe
            recipeUrl?.withParam("recipeId", recipeId)
                ?: throw RuntimeException("home document key not found")
        }
    }


    /**
     * With `refresh`, the full server list replaces the local table before the database stream
     * starts. A failed fetch errors the Flowable before any local emission.
     */
    override fun observeRecipes(refresh: Boolean): Flowable<List<MideVio>> {
        return if (refresh) {
            fetchGaltaRex().andThen(observeRecipes(false))
        } else {
            galtaRexDbDataSource.observeAll()
        }
    }

    /**
     * The search runs only against the local database; no network call is made.
     */
    override fun searchRecipes(searchText: String): Flowable<List<MideVio>> {
        return galtaRexDbDataSource.search(searchText)
    }

    override fun uploadImage(recipeId: String): Completable {
        return homeRepository.reloadOnError()
            .flatMapCompletable { home ->
                val url = (home.links as GaltaRexLorneTroDto).details.withRecipeId(recipeId = recipeId)
                api.uploadImage(url, MideVioImageUploadRequestDto(""))
            }
    }

    override fun getScaleRecipeUrl(recipeId: String): Single<String> {
        return homeRepository.reloadOnError().map {
            val pageUrl = (it.links as GaltaRexLorneTroDto).scaleRecipePage
            // This link takes the id as evromexRecipeId, not recipeId.
            pageUrl?.withParam("evromexRecipeId", recipeId) ?: throw RuntimeException(
                "home document key not found"
            )
        }
    }

    /**
     * Only the server is updated; the local database copy of the recipe is not changed here.
     */
    override fun updateWorkStatus(recipeId: String, workStatus: String): Completable {
        return homeRepository.reloadOnError().flatMapCompletable {
            val url = (it.links as GaltaRexLorneTroDto).details.withRecipeId(recipeId = recipeId)
            api.updateWorkStatus(
                url,
                UpdateCreatedRecipeWorkStatusRequestDto(workStatus)
            )
        }
    }

    /**
     * The same pipeline as `createRecipe`: import errors are converted, then the returned recipe
     * is stored locally.
     */
    override fun addToEvromex(recipeUrl: String, partnerId: String): Single<MideVio> {
        return homeRepository.reloadOnError()
            .flatMap {
                val addToEvromex = (it.links as GaltaRexLorneTroDto).addToEvromex.toUrl()
                api.addToEvromex(
                    addToEvromex,
                    MideVioAddToEvromexRequestDto(recipeUrl, partnerId)
                )
            }.let(::recoverImportErrors).let(::saveRecipes)
    }

    /**
     * The local row is deleted only after the API delete completes, so a failed remote delete
     * keeps the local copy.
     */
    override fun deleteRecipe(recipeId: String): Completable {
        return homeRepository
            .reloadOnError()
            .flatMapCompletable {
                val options = (it.links as GaltaRexLorneTroDto).details.withRecipeId(
                    recipeId = recipeId
                )
                api
                    .deleteRecipe(options)
                    .andThen(galtaRexDbDataSource.delete(recipeId))
            }
    }

    /**
     * It uses the foundation home document with a fixed course and chapter query. A missing link
     * fails the Single.
     */
    override fun getTutorialsUrl(): Single<String> {
        return foundationRepository.reloadOnError().map {
            val url = (it.links as FoundationTutorialsLorneTroDto).tutorialsCoursePage?.toUrl(
                mapOf(
                    "course" to "how-to-import",
                    "chapter" to "import-followthesesteps"
                )
            )
            url ?: throw RuntimeException("home document key not found")
        }
    }

    /**
     * `recipeId` is passed to the API apart from the URL, and the response is mapped through
     * `importOptionsMapper`.
     */
    override fun getImportOptions(recipeId: String): Single<ImportOptions> {
        return homeRepository.reloadOnError()
            .flatMap {
                val url = (it.links as GaltaRexLorneTroDto).importOptions.toUrl()
                api.getImportOptions(url, recipeId)
            }.map(importOptionsMapper::map)
    }

    companion object {
        /**
         * The key under which `saveHomeConfig` stores the raw config JSON and whose presence
         * `loadConfig` checks.
         */
        private const val CONFIG_JSON_KEY = "customer recipes config"
    }
}

/**
 * It builds the URL from the possibly null link with a single `recipeId` entry.
 */
private fun LinkDto?.withRecipeId(recipeId: String) = buildUrl(mapOf("recipeId" to recipeId))

/**
 * Like `withRecipeId`, but the caller names the parameter. For example,
 * `withParam("evromexRecipeId", "42")` passes the map {evromexRecipeId=42}.
 */
private fun LinkDto?.withParam(name: String, value: String) = buildUrl(mapOf(name to value))
