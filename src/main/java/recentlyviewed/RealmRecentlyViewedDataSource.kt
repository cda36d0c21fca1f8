package recentlyviewed

import app.config2.RealmCascadeDelete
import app.data.RealmProvider
import app.data.asChangesFlowable
import app.mapper.CollectionEntityMapper
import app.mapper.CollectionMapper
import app.mapper.RecipeEntityMapper
import app.mapper.RecipeMapper
import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.RecipeDb
import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.realm.Realm
import io.realm.RealmList
import recipes.paging.searchRecipes

/**
 * Realm store for the one collection whose listType is RECENTLY_VIEWED. Every write runs inside
 * executeTransaction, so a thrown exception aborts the whole change.
 */
class RealmRecentlyViewedDataSource(
    private val realmProvider: RealmProvider,
    private val collectionDbToCollectionMapper: CollectionMapper,
    private val collectionToCollectionDbMapper: CollectionEntityMapper,
    private val recipeToRecipeDbMapper: RecipeEntityMapper,
    private val recipeDbToRecipeMapper: RecipeMapper,
) : RecentlyViewedDbSource {

    private companion object {
        // Maximum number of items allowed in the recently viewed list.
        const val MAX_ITEMS = 50
    }

    /**
     * clear recently viewed list.
     *
     * @return a completable which triggers to completed on successful operation or errors out in failure cases.
     */
    override fun clearRecentlyViewed(): Completable =
        realmProvider.realmSingle()
            .map { realm -> realm.executeTransaction { deleteCollection(realm) } }
            .ignoreElement()

    /**
     * observe the recently viewed list.
     *
     * @return a flowable list of the recently viewed collections in the realm.
     */
    override fun observeRecentlyViewed(): Flowable<List<RecipeCollection>> =
        realmProvider.realmFlowable()
            .flatMap { queryCollections(it) }

    /**
     * delete a recipe from the recently viewed list in the realm.
     *
     * @return a completable, which triggers complete once the recipe is deleted from the recently viewed list.
     */
    override fun removeRecipe(recipeId: String): Completable =
        realmProvider.realmSingle()
            .map { realm -> realm.executeTransaction { this.deleteRecipe(realm, recipeId) } }
            .ignoreElement()

    /**
     * add a recipe to recently viewed list in realm.
     *
     * perform a transaction, remove a recipe with the same id if it exists, remove the least recently
     * viewed recipes beyond the limit and add the requested recipe at the top.
     *
     * @return a completable, which triggers complete once the recipe is added to the recently viewed realm list.
     */
    override fun addRecipe(recipe: Recipe): Completable =
        realmProvider.realmSingle()
            .map { realm ->
                realm.executeTransaction {
                    // Fails the Completable until a recently viewed collection has been saved. The
                    // repository's currentState saves an empty one when none is observed.
                    val currentSelection = this.findRecentlyViewedCollection(realm)
                        ?: throw RuntimeException("recently viewed list not found")
                    val recipeList = currentSelection.recipeList

                    // remove the duplicate if exists
                    recipeList.firstOrNull { recipeDb ->
                        recipeDb.id == recipe.recipeId
                    }?.let { recipeDb ->
                        RealmCascadeDelete.instance.delete(recipeDb)
                    }

                    // maintain list upto max number of items.
                    this.trimRecipes(recipeList)

                    // add the requested recipe at the top.
                    recipeList.add(0, this.recipeToRecipeDbMapper.toDb(recipe))
                }
            }
            .ignoreElement()

    override fun saveCollection(recentlyViewedList: RecipeCollection): Completable =
        realmProvider.realmSingle()
            .map { realm ->
                realm.executeTransaction {
                    // Read the flag before deleteCollection removes the stored object. With no
                    // stored collection it falls back to false.
                    val offlineAvailable = this.findRecentlyViewedCollection(realm)?.offlineAvailable
                        ?: false

                    // remove currently showing recipes.
                    this.deleteCollection(realm)

                    // show recipes from the requested collection and retain the offline availability.
                    realm.insertOrUpdate(
                        this.collectionToCollectionDbMapper.toDb(recentlyViewedList).apply {
                            // The stored flag always wins over whatever offlineAvailable the
                            // incoming collection carries.
                            this.offlineAvailable = offlineAvailable
                        }
                    )
                }
            }
            .ignoreElement()

    /**
     * searches current list for match.
     *
     * @return a matched list as a Flowable once the search is completed successfully.
     */
    override fun searchRecentlyViewed(searchText: String): Flowable<List<Recipe>> =
        realmProvider.searchRecipes(
            searchText = searchText,
            listType = RecipeCollection.CollectionType.RECENTLY_VIEWED,
            recipeDbToRecipeMapper = recipeDbToRecipeMapper,
        )

    /**
     * With no stored collection this completes without changing anything.
     */
    override fun setOfflineAvailable(available: Boolean): Completable =
        realmProvider.realmSingle()
            .map { realm -> realm.executeTransaction { this.findRecentlyViewedCollection(realm)?.offlineAvailable = available } }
            .ignoreElement()

    /**
     * Does nothing when no recently viewed collection exists.
     */
    private fun deleteCollection(realm: Realm) =
        this.findRecentlyViewedCollection(realm)?.let { RealmCascadeDelete.instance.delete(it) }

    private fun deleteRecipe(
        realm: Realm,
        recipeId: String
    ) =
        this.findRecipe(realm, recipeId)?.let { RealmCascadeDelete.instance.delete(it) }

    /**
     * Keeps at most MAX_ITEMS - 1 entries so the insert at index 0 in addRecipe ends at MAX_ITEMS.
     * For example, with 50 entries only index 49 is deleted, leaving 49, and the add brings it
     * back to 50. filterIndexed copies the matches first, so deleting does not disturb the
     * iteration.
     */
    private fun trimRecipes(list: RealmList<RecipeDb>) {
        if (list.size >= MAX_ITEMS) {
            list.filterIndexed { index, _ -> index >= MAX_ITEMS - 1 }
                .forEach { RealmCascadeDelete.instance.delete(it) }
        }
    }

    private fun findRecentlyViewedCollection(realm: Realm): CollectionDb? =
        realm.where(CollectionDb::class.java)
            .equalTo("listType", "RECENTLY_VIEWED").findFirst()

    /**
     * Matches only recipes linked to the recently viewed collection, so a recipe with the same id
     * in another list is left alone.
     */
    private fun findRecipe(
        realm: Realm,
        recipeId: String
    ): RecipeDb? =
        realm.where(RecipeDb::class.java)
            .equalTo("collection.listType", "RECENTLY_VIEWED")
            .findAll()
            .where()
            .equalTo("id", recipeId)
            .findFirst()

    /**
     * The result may be empty when nothing is stored. Callers must handle that case, as the
     * repository does.
     */
    private fun queryCollections(realm: Realm): Flowable<List<RecipeCollection>> {
        val realmCollection = realm.where(CollectionDb::class.java)
            .equalTo("listType", "RECENTLY_VIEWED")
            .findAll()

        return realmCollection.asChangesFlowable(
            realmProvider
        ) { collectionDbToCollectionMapper.toDomain(it) }
    }
}
