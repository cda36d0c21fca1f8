/*
 * Stores and observes recipe collections in Realm, grouped by CollectionType. Every write takes
 * one Realm from realmProvider.single(), runs its work inside executeTransaction and exposes only
 * completion through ignoreElement(). Reads take Realms from realmProvider.flowable() and turn
 * live query results into lists of RecipeCollection through asChangesFlowable and the collection
 * mapper. Writes that replace stored collections keep each collection's offlineAvailable flag by
 * reading it before the old rows are deleted, then setting it on the newly mapped rows. All
 * deletions go through RealmCascadeDelete.
 */
package app.collection.data

import app.data.RealmProvider
import app.data.asChangesFlowable
import app.config2.RealmCascadeDelete
import app.mapper.CollectionEntityMapper
import app.mapper.CollectionMapper
import app.mapper.RecipeMapper
import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import cookbook.model.RecipeCollection.CollectionType
import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.RecipeDb
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmResults
import recipes.paging.searchRecipes

/**
 * Realm implementation for collection persistence and observation.
 */
class CollectionRepositoryImpl(
    private val realmProvider: RealmProvider,
    private val collectionDbToCollectionMapper: CollectionMapper,
    private val collectionToCollectionDbMapper: CollectionEntityMapper,
    private val recipeDbToRecipeMapper: RecipeMapper
) : CollectionDbDataSource {
    override fun saveCollections(
        listType: CollectionType,
        collections: List<RecipeCollection>
    ): Completable {
        return realmProvider.single()
            .map { realm ->
                realm.executeTransaction {
                    // The ids must be read before the delete below, because afterwards the rows
                    // are gone. Example: stored A (offline) and B, new list A and C, so offlineIds
                    // is [A], A is saved offline and C is not.
                    val offlineIds = findCollectionsOfType(realm, listType)
                        .filter { it.offlineAvailable }
                        .map { it.id }

                    // The whole type is cleared, so stored collections of this type that are
                    // absent from the new list are removed.
                    deleteCollectionsOfTypeInTransaction(realm, listType)

                    // Delete and insert share one transaction, so the type is never left empty if
                    // the insert fails.
                    realm.insertOrUpdate(
                        getOfflineCollectionDbs(collections, offlineIds)
                    )
                }
            }
            .ignoreElement()
    }

    override fun saveCollection(collection: RecipeCollection): Completable {
        return realmProvider.single()
            .map { realm ->
                realm.executeTransaction {
                    val existing = findCollectionDb(realm, collection.collectionId)
                    // A collection not stored yet gives null here and so starts as not offline.
                    val offline = existing?.offlineAvailable == true

                    // The old row is removed through the cascade helper before the mapped one is
                    // written.
                    deleteCollectionInTransaction(realm, collection.collectionId)

                    realm.insertOrUpdate(getOfflineCollectionDb(collection, offline))
                }
            }
            .ignoreElement()
    }

    /**
     * If no collections of this type are stored, the transaction has nothing to delete and still
     * completes.
     */
    override fun deleteCollections(listType: CollectionType): Completable {
        return realmProvider.single()
            .map { realm ->
                realm.executeTransaction {
                    deleteCollectionsOfTypeInTransaction(realm, listType)
                }
            }
            .ignoreElement()
    }

    override fun removeCollection(collectionId: String): Completable {
        return realmProvider.single()
            .map { realm ->
                realm.executeTransaction {
                    deleteCollectionInTransaction(realm, collectionId)
                }
            }
            .ignoreElement()
    }

    /**
     * Both ids must match a stored recipe; if either does not, nothing is deleted and the
     * Completable still completes.
     */
    override fun removeRecipeFromCollection(
        collectionId: String,
        recipeId: String
    ): Completable {
        return realmProvider.single()
            .map { realm ->
                realm.executeTransaction {
                    deleteRecipeFromCollectionInTransaction(realm, collectionId, recipeId)
                }
            }
            .ignoreElement()
    }

    override fun searchCollections(
        searchText: String,
        listType: CollectionType
    ): Flowable<List<Recipe>> {
        // The search itself is done by the searchRecipes extension on the provider, using the
        // recipe mapper for results.
        return realmProvider.searchRecipes(searchText, listType, recipeDbToRecipeMapper)
    }

    override fun observeCollections(
        listType: CollectionType
    ): Flowable<List<RecipeCollection>> {
        // Each Realm from the provider is turned into its own results stream by flatMap.
        return realmProvider.flowable()
            .flatMap { realm -> queryCollectionsByType(realm, listType) }
    }

    override fun observeCollection(
        collectionId: String
    ): Flowable<List<RecipeCollection>> {
        return realmProvider.flowable()
            .flatMap { realm -> queryCollectionsById(realm, collectionId) }
    }

    /**
     * If no collection has this id, nothing is changed and the call still completes without error.
     */
    override fun setOfflineAvailable(
        collectionId: String,
        offlineAvailable: Boolean
    ): Completable {
        return realmProvider.single()
            .map { realm ->
                realm.executeTransaction {
                    findCollectionDb(realm, collectionId)?.offlineAvailable =
                        offlineAvailable
                }
            }
            .ignoreElement()
    }

    override fun isOfflineAvailable(collectionId: String): Single<Boolean> {
        // This read runs outside a transaction; a missing collection reports false.
        return realmProvider.single()
            .map { realm ->
                findCollectionDb(realm, collectionId)?.offlineAvailable ?: false
            }
    }

    private fun queryCollectionsByType(
        realm: Realm,
        listType: CollectionType
    ): Flowable<List<RecipeCollection>> {
        // Results are filtered on the stored enum name and sorted by title; the by-id query below
        // is not sorted.
        val results = realm.where(CollectionDb::class.java)
            .equalTo(CollectionDb::listType.name, listType.name)
            .sort(CollectionDb::title.name)
            .findAll()
        // Each CollectionDb in the results is turned into a RecipeCollection by the collection
        // mapper.
        return results.asChangesFlowable(realmProvider) { db ->
            collectionDbToCollectionMapper.toDomain(db)
        }
    }

    private fun queryCollectionsById(
        realm: Realm,
        collectionId: String
    ): Flowable<List<RecipeCollection>> {
        // Returns a list rather than one item, so a missing id gives an empty list instead of
        // null.
        val results = realm.where(CollectionDb::class.java)
            .equalTo(CollectionDb::id.name, collectionId)
            .findAll()
        return results.asChangesFlowable(realmProvider) { db ->
            collectionDbToCollectionMapper.toDomain(db)
        }
    }

    private fun getOfflineCollectionDb(
        collection: RecipeCollection,
        offlineAvailable: Boolean
    ): CollectionDb {
        // The flag is set after mapping, so it replaces whatever value the mapper put on the row.
        return collectionToCollectionDbMapper.toDb(collection)
            .also { db -> db.offlineAvailable = offlineAvailable }
    }

    private fun getOfflineCollectionDbs(
        collections: List<RecipeCollection>,
        offlineCollectionIds: List<String>
    ): List<CollectionDb> {
        // Each collection is marked offline only if its id was in the saved list; contains scans
        // that list once per collection.
        return collections.map { collection ->
            getOfflineCollectionDb(collection, offlineCollectionIds.contains(collection.collectionId))
        }
    }

    private fun deleteCollectionsOfTypeInTransaction(
        realm: Realm,
        listType: CollectionType
    ) {
        // Must be called inside an open transaction, as every caller here does.
        findCollectionsOfType(realm, listType).forEach { collection ->
            RealmCascadeDelete.instance.deleteCascade(collection)
        }
    }

    private fun deleteCollectionInTransaction(
        realm: Realm,
        collectionId: String
    ) {
        // A missing id is ignored, so deleting twice does not fail.
        findCollectionDb(realm, collectionId)?.let { collection ->
            RealmCascadeDelete.instance.deleteCascade(collection)
        }
    }

    private fun deleteRecipeFromCollectionInTransaction(
        realm: Realm,
        collectionId: String,
        recipeId: String
    ) {
        findRecipeDb(realm, collectionId, recipeId)?.let { recipe ->
            RealmCascadeDelete.instance.deleteCascade(recipe)
        }
    }

    private fun findCollectionsOfType(
        realm: Realm,
        listType: CollectionType
    ): RealmResults<CollectionDb> {
        // Same type filter as the observed query, without sorting, since only the rows are needed
        // here.
        return realm.where(CollectionDb::class.java)
            .equalTo(CollectionDb::listType.name, listType.name)
            .findAll()
    }

    private fun findCollectionDb(
        realm: Realm,
        collectionId: String
    ): CollectionDb? {
        // findFirst returns null when no row matches, which the callers treat as "not stored".
        return realm.where(CollectionDb::class.java)
            .equalTo(CollectionDb::id.name, collectionId)
            .findFirst()
    }

    private fun findRecipeDb(
        realm: Realm,
        collectionId: String,
        recipeId: String
    ): RecipeDb? {
        // First narrows recipes to those linked to the collection, then picks the one with the
        // recipe id, so a recipe in another collection is not matched.
        return realm.where(RecipeDb::class.java)
            .equalTo("collection.id", collectionId)
            .findAll()
            .where()
            .equalTo("id", recipeId)
            .findFirst()
    }
}
