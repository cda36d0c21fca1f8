package app.bookmarks

import Fg.b_2
import Fg.i_2
import app.config2.RealmCascadeDelete
import app.data.RealmChangesMapper
import app.data.RealmProvider
import app.mapper.CollectionEntityMapper
import app.mapper.CollectionMapper
import app.mapper.RecipeEntityMapper
import app.mapper.RecipeMapper
import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.RecipeDb
import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import cookbook.model.RecipeCollection.ListType.BOOKMARK
import io.realm.Realm
import recipes.paging.searchRecipes

/**
 * Realm store for the bookmark collection. Single-collection lookups take the first collection
 * whose listType is BOOKMARK.
 */
class RealmBookmarkDataSource(
    private val realmProvider: RealmProvider,
    private val collectionDbToCollectionMapper: CollectionMapper,
    private val collectionToCollectionDbMapper: CollectionEntityMapper,
    private val recipeToRecipeDbMapper: RecipeEntityMapper,
    private val recipeDbToRecipeMapper: RecipeMapper
) : RequestFactory {

    override fun createClient(): b_2 {
        return realmProvider.getRealm()
            .z { it.executeTransaction { realm -> clearCollection(realm) } }
            .x()
    }

    override fun createParser(): i_2<List<RecipeCollection>> {
        return realmProvider.observeRealm().P { closableRealm -> queryCollectionsFlowable(closableRealm) }
    }

    override fun createUrl(recipeId: String): b_2 {
        return realmProvider.getRealm().z {
            it.executeTransaction { realm -> removeRecipe(realm, recipeId) }
        }.x()
    }

    /**
     * Throws inside the transaction when no bookmark collection is stored yet, so a sync must have
     * saved one first.
     */
    override fun createWithConfig(recipe: Recipe): b_2 {
        return realmProvider.getRealm().z {
            it.executeTransaction { realm ->
                val collection = findCollectionDb(realm) ?: throw RuntimeException("bookmarks not found")
                // drop an existing copy so the recipe moves to the top
                collection.recipeList.firstOrNull { it.id == recipe.recipeId }
                    ?.let {
                        RealmCascadeDelete.instance.delete(it)
                    }
                collection.recipeList.add(0, recipeToRecipeDbMapper.toDb(recipe))
            }
        }.x()
    }

    override fun createWithOptions(bookmarks: RecipeCollection): b_2 {
        return realmProvider.getRealm().z {
            it.executeTransaction { realm ->
                var offlineValue = false

                // The offline flag is kept across a resync. It stays false when nothing was stored
                // before.
                val collection = findCollectionDb(realm)
                collection?.let {
                    offlineValue = it.offlineAvailable
                    // deleteAllFromRealm removes the recipe objects themselves, not only their
                    // links, so rows from the previous sync do not remain.
                    it.recipeList.deleteAllFromRealm()
                }

                val collectionDb = collectionToCollectionDbMapper.toDb(bookmarks).apply {
                    offlineAvailable = offlineValue
                }

                realm.insertOrUpdate(collectionDb)
            }
        }.x()
    }

    override fun searchBookmarks(searchText: String): i_2<RecipeCollection> {
        return searchRecipes(realmProvider, searchText, BOOKMARK, recipeDbToRecipeMapper)
    }

    /**
     * Does nothing when no bookmark collection exists.
     */
    override fun createWithFlag(flag: Boolean): b_2 {
        return realmProvider.getRealm()
            .z { it.executeTransaction { realm -> findCollectionDb(realm)?.offlineAvailable = flag } }
            .x()
    }

    /**
     * Returns null when no collection is stored.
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

    /**
     * Only recipes inside BOOKMARK collections match, so the same id in another collection is left
     * alone.
     */
    private fun findRecipeDb(realm: Realm, recipeId: String): RecipeDb? {
        return realm.where(RecipeDb::class.java)
            .equalTo("collection.listType", "BOOKMARK")
            .findAll()
            .where()
            .equalTo("id", recipeId)
            .findFirst()
    }

    /**
     * Unlike findCollectionDb, this returns every BOOKMARK collection rather than just the first.
     */
    private fun queryCollectionsFlowable(realm: Realm): i_2<List<RecipeCollection>> {
        val bookmarks = realm.where(CollectionDb::class.java)
            .equalTo("listType", "BOOKMARK")
            .findAll()

        return RealmChangesMapper.mapResults(bookmarks, realmProvider) { collectionDb ->
            collectionDbToCollectionMapper.toDomain(collectionDb)
        }
    }
}
