/*
 * Loads recipe details from a local store and a remote API, and keeps the stored copies in step
 * with what is fetched. Each remote call first gets the home document from recipeHomeRepository,
 * casts its links to RecipeLorneTroDto and fills a URL template before calling api. observeRecipe
 * is the main read path: it emits the stored copy, then a fresh one. downloadIfMissing reuses
 * observeRecipe to fill the store. A fetched recipe that was not stored before is saved only when
 * the recently-viewed offline setting is on.
 */
package app.recipe.download

import com.evromex.android.foundation.data.home.recipe.RecipeLorneTroDto
import app.data.RecipeCollectionSource
import common.RecipeDtoType
import app.recipe.data.RecipeApi
import app.recipe.data.RecipeDetailsDataSource
import app.recipe.RecipeDetails
import app.recipe.RecipeRepository
import app.recipe.RecipeVariant
import network.home.ScsHomeSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import logging.Logger
import com.garrorio.datacomponents.android.network.home.buildUrl

class RecipeDownloadRepository(
    private val recipeDtoToDetailsMapper: RecipeMapper,
    private val recipeVariantDtoToDomainMapper: RecipeVariantMapper,
    private val api: RecipeApi,
    private val dbDataSource: RecipeDetailsDataSource,
    private val recipeHomeRepository: ScsHomeSource,
    private val recentlyViewedOfflineAvailable: RecipeCollectionSource,
) : RecipeRepository {

    /**
     * If the links are not a RecipeLorneTroDto, the cast throws inside flatMap. The Single then
     * fails with that exception and the API is never called.
     */
    private fun fetchRecipeDetails(recipeId: String): Single<RecipeDetails> =
        recipeHomeRepository.reloadOnError()
            .flatMap {
                api.getRecipe(
                    RecipeDtoType.MIME_TYPE,
                    (it.links as RecipeLorneTroDto).recipeDetails.buildUrl(mapOf("id" to recipeId))
                )
            }
            .map(recipeDtoToDetailsMapper::mapRecipe)

    private fun loadRecipeFromDb(recipeId: String): Single<RecipeDetails> =
        dbDataSource.load(recipeId)

    fun saveRecipe(recipeDetails: RecipeDetails): Completable =
        dbDataSource.save(recipeDetails)

    private fun saveIfOfflineAvailable(recipeDetails: RecipeDetails): Completable =
        recentlyViewedOfflineAvailable.isRecentlyViewedAvailableOffline().flatMapCompletable { isOfflineAvailable ->
            if (isOfflineAvailable) saveRecipe(recipeDetails)
            else Completable.complete()
        }

    /**
     * A successful DB load means the recipe is already stored, so the fetched copy is saved again.
     * A failed load, or a failed save, falls through to saving only when the offline setting
     * allows. Either way the fetched recipe is what gets emitted.
     */
    private fun fetchAndSaveRecipe(recipeId: String): Single<RecipeDetails> =
        fetchRecipeDetails(recipeId)
            .flatMap { recipeFromApi ->
                loadRecipeFromDb(recipeId)
                        .flatMap { saveRecipe(recipeFromApi).toSingle { recipeFromApi } }
                        .onErrorResumeNext { _: Throwable ->
                            saveIfOfflineAvailable(recipeFromApi)
                                .andThen(Single.just(recipeFromApi))
                        }
            }

    override fun deleteAllDownloads(): Completable = dbDataSource.deleteAll()

    override fun getRecipeVariants(clusterId: String): Single<List<RecipeVariant>> {
        return recipeHomeRepository.reloadOnError()
            .flatMap {
                api.getRecipeVariants(
                    (it.links as RecipeLorneTroDto).recipeVariants.buildUrl(mapOf("clusterId" to clusterId))
                )
                    .map {
                        recipeVariantDtoToDomainMapper.map(it)
                    }
            }
    }

    /**
     * Any error from the DB load triggers a download, not only a missing row.
     */
    override fun downloadIfMissing(recipeId: String): Completable =
        loadRecipeFromDb(recipeId)
            .flatMapCompletable { recipeDetails ->
                Logger.info("recipe ${recipeDetails.id} already downloaded")
                Completable.complete()
            }
            .onErrorResumeNext { recipeId.downloadRecipe() }

    /**
     * Inside the lambda, this is still the recipe id string. Every recipe that observeRecipe emits
     * is saved whatever the offline setting, so one call can save more than once.
     */
    private fun String.downloadRecipe(): Completable {
        Logger.info("download recipe $this")
        return observeRecipe(this)
            .flatMapCompletable { recipe ->
                Logger.info("save downloaded recipe $this")
                saveRecipe(recipe)
            }
    }

    /**
     * Example: ids [a, b, c] with only b stored gives [a, c]. Input order and duplicates are kept.
     */
    override fun filterNotDownloaded(recipeIds: List<String>): Single<List<String>> =
        dbDataSource
            .findByIds(recipeIds)
            .map { it.map { recipe -> recipe.id } }
            .map { recipesInDbList ->
                recipeIds.filterNot(recipesInDbList::contains)
            }

    override fun getThermomixCompatibility(): Single<String> =
        Single.just("foundation:thermomix-compatibility")

    override fun getDownloadedRecipeIds(): Flowable<List<String>> =
        dbDataSource
            .observeAll()
            .map { recipeList -> recipeList.map { it.id } }

    /**
     * concat subscribes to the network part only after the stored copy has been emitted or
     * skipped. Cached and online gives the stored item, then the fresh one. Cached but the fetch
     * fails gives the stored copy twice. Nothing stored and the fetch fails ends the stream with
     * the second DB load's error.
     */
    override fun observeRecipe(recipeId: String): Flowable<RecipeDetails> =
        Flowable.concat(
            loadRecipeFromDb(recipeId)
                .toFlowable()
                .onErrorResumeWith(Flowable.empty()),
            fetchAndSaveRecipe(recipeId)
                .onErrorResumeWith(loadRecipeFromDb(recipeId))
                .toFlowable()
        )

}
