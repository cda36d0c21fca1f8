/*
 * Stores the bookmark collection in Realm as the RequestFactory used by the bookmark repository.
 * Each write opens a Realm from realmProvider.getRealm and runs one executeTransaction. It then
 * drops the transaction's return value with ignoreElement, so callers see only completion or
 * error. Reads map live query results through asChangesFlowable, and the private finders select
 * the collection whose listType is the string BOOKMARK.
 */
package app.bookmarks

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
import cookbook.model.RecipeCollection.CollectionType.BOOKMARK
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.realm.Realm
import recipes.paging.searchRecipes

class RealmBookmarkDataSource(
    private val realmProvider: RealmProvider,
    private val collectionDbToCollectionMapper: CollectionMapper,
    private val collectionToCollectionDbMapper: CollectionEntityMapper,
    private val recipeToRecipeDbMapper: RecipeEntityMapper,
    private val recipeDbToRecipeMapper: RecipeMapper
) : RequestFactory {

    override fun createClient(): Completable {
        // Deletes the stored bookmark collection through RealmCascadeDelete; when none is stored
        // the transaction does nothing.
        return realmProvider.getRealm()
            .map { it.executeTransaction { realm -> clearCollection(realm) } }
            .ignoreElement()
    }

    override fun createParser(): Flowable<List<RecipeCollection>> {
        // queryCollectionsFlowable turns each Realm emitted by observeRealm into a stream of
        // mapped bookmark collections.
        return realmProvider.observeRealm().flatMap { closableRealm -> queryCollectionsFlowable(closableRealm) }
    }

    override fun createUrl(recipeId: String): Completable {
        return realmProvider.getRealm().map {
            it.executeTransaction { realm -> removeRecipe(realm, recipeId) }
        }.ignoreElement()
    }

    override fun createWithConfig(recipe: Recipe): Completable {
        return realmProvider.getRealm().map {
            // If the bookmark collection is missing, the exception is thrown inside the
            // transaction, Realm cancels it, and the Completable ends with that error.
            it.executeTransaction { realm ->
                val collection = findCollectionDb(realm) ?: throw RuntimeException("bookmarks not found")
                // drop an existing copy so the recipe moves to the top
                collection.recipeList.firstOrNull { it.id == recipe.recipeId }
                    ?.let {
                        RealmCascadeDelete.instance.delete(it)
                    }
                // Index 0 puts the mapped recipe first, so the newest bookmark leads the list.
                collection.recipeList.add(0, recipeToRecipeDbMapper.toDb(recipe))
            }
        }.ignoreElement()
    }

    override fun createWithOptions(bookmarks: RecipeCollection): Completable {
        return realmProvider.getRealm().map {
            it.executeTransaction { realm ->
                var offlineValue = false

                // The old offline flag is read before anything is deleted, so a refresh keeps it:
                // a stored true is copied onto the new collectionDb, and with no stored collection
                // it stays false.
                val collection = findCollectionDb(realm)
                collection?.let {
                    offlineValue = it.offlineAvailable
                    // The old recipe objects are deleted from Realm, not just unlinked, so none of
                    // them remain once the new list is written.
                    it.recipeList.deleteAllFromRealm()
                }

                val collectionDb = collectionToCollectionDbMapper.toDb(bookmarks).apply {
                    offlineAvailable = offlineValue
                }

                // The write happens in the same transaction as the delete, so the old recipes are
                // removed and the new collection is stored together.
                realm.insertOrUpdate(collectionDb)
            }
        }.ignoreElement()
    }

    override fun search(searchText: String): Flowable<List<Recipe>> {
        return realmProvider.searchRecipes(searchText, BOOKMARK, recipeDbToRecipeMapper)
    }

    override fun createWithFlag(flag: Boolean): Completable {
        return realmProvider.getRealm()
            .map { it.executeTransaction { realm -> findCollectionDb(realm)?.offlineAvailable = flag } }
            .ignoreElement()
    }

    /**
     * Returns null when there is nothing to delete; callers discard the value.
     */
    private fun clearCollection(realm: Realm): Unit? {
        val collection = findCollectionDb(realm)
        return collection?.let {
            RealmCascadeDelete.instance.delete(it)
            Unit
        }
    }

    private fun removeRecipe(realm: Realm, recipeId: String): Unit? {
        val recipe = findRecipeDb(realm, recipeId)
        return recipe?.let {
            RealmCascadeDelete.instance.delete(it)
            Unit
        }
    }

    private fun findCollectionDb(realm: Realm): CollectionDb? {
        return realm.where(CollectionDb::class.java)
            .equalTo("listType", "BOOKMARK")
            .findFirst()
    }

    private fun findRecipeDb(realm: Realm, recipeId: String): RecipeDb? {
        // Only recipes whose parent collection has listType BOOKMARK are searched, so a recipe
        // with the same id in another collection is left alone.
        return realm.where(RecipeDb::class.java)
            .equalTo("collection.listType", "BOOKMARK")
            .findAll()
            .where()
            .equalTo("id", recipeId)
            .findFirst()
    }

    private fun queryCollectionsFlowable(realm: Realm): Flowable<List<RecipeCollection>> {
        // Unlike findCollectionDb, findAll keeps every BOOKMARK collection, and asChangesFlowable
        // maps each one to the domain model.
        val bookmarks = realm.where(CollectionDb::class.java)
            .equalTo("listType", "BOOKMARK")
            .findAll()

        return bookmarks.asChangesFlowable(realmProvider) { collectionDb ->
            collectionDbToCollectionMapper.toDomain(collectionDb)
        }
    }
}
