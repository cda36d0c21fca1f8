package recentlyviewed

import privovel.usecase.RecipeFilterController
import app.data.RecipeCollectionSource
import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import logging.Logger

/**
 * Exposes the recently viewed list through the generic filter and collection-source interfaces.
 * applyOption adds a recipe, setQuery removes one, and setEnabled toggles offline availability
 * while swallowing errors.
 */
class RecentlyViewedRepositoryImpl(
    private val dataSource: RecentlyViewedDbSource,
) : RecipeFilterController, RecipeCollectionSource {

    /**
     * clear recently viewed list.
     *
     * @return a completable which triggers to completed on successful operation or errors out in failure cases.
     */
    override fun clear(): Completable = dataSource.clearRecentlyViewed()

    /**
     * current state of the recently viewed list.
     *
     * @return a flowable list of recipes currently recently viewed.
     */
    override fun currentState(): Flowable<List<RecipeCollection>> =
        dataSource.observeRecentlyViewed().flatMap { recentlyViewedRecipes ->
            // no recently viewed collection stored yet: save an empty one first
            if (recentlyViewedRecipes.isEmpty()) {
                // Sets up a placeholder with no backend identity: the id is empty, and created is
                // the epoch. The Single returned here is mapped
                // from recentlyViewedRecipes, not from the saved placeholder.
                Logger.debug("creating empty recently viewed collection")
                val recentlyViewed = RecipeCollection(
                    title = "recently viewed",
                    listType = RecipeCollection.CollectionType.RECENTLY_VIEWED,
                    collectionId = "",
                    author = "",
                    imageUrl = null,
                    offlineAvailable = false,
                    created = Date(0L),
                )
                recentlyViewedRecipes.toMutableList().add(recentlyViewed)
                dataSource.saveCollection(recentlyViewed)
                    .toSingle { recentlyViewedRecipes }
                    .toFlowable()
            } else
                Flowable.just(recentlyViewedRecipes)
        }

    /**
     * Check whether recently viewed list available offline or not.
     *
     * @return Single<Boolean> with true if available, false otherwise
     */
    override fun isRecentlyViewedAvailableOffline(): Single<Boolean> =
        this.currentState().map {
            // Uses only the first emission and the first collection. An empty list throws here,
            // and onErrorReturn turns that, like any other error, into false.
            it[0].offlineAvailable
        }.firstOrError()
            .onErrorReturn { false }

    /**
     * add selected recipe to the recently viewed list.
     *
     * add requested recipe to the list if the list is not at its current limit other wise add the requested
     * recipe at the top and remove the least recently viewed from the list.
     *
     * @param recipe recipe to be added to the list.
     *
     * @return a completable, which triggers complete once the recipe is added to the list.
     */
    override fun applyOption(recipe: Recipe): Completable = dataSource.addRecipe(recipe = recipe)

    /**
     * searches current list for match.
     *
     * @return a matched list as a Flowable once the search is completed successfully.
     */
    override fun search(searchText: String): Flowable<List<Recipe>> =
        dataSource.searchRecentlyViewed(searchText)

    /**
     * Sets collection to offline available or only online.
     *
     * @param enabled required status of the collection.
     *
     * @return a completable, which triggers complete once the collection offline status is updated.
     */
    override fun setEnabled(enabled: Boolean): Completable =
        dataSource.setOfflineAvailable(enabled).onErrorComplete()

    /**
     * Removes requested recipe from the recently viewed list if exists.
     *
     * @return a completable, which triggers to completed once the requested recipe is deleted from recently viewed.
     */
    override fun setQuery(recipeId: String): Completable = dataSource.removeRecipe(recipeId)
}
