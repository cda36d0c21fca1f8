/*
 * Keeps the owned recipe ids in Realm: one call wipes them, one replaces them with a new list, and
 * one reads them back as strings. Each call gets its database from realmProvider.getRealm() and
 * works inside the resulting Single. Writes run in one executeTransaction, so their deletes and
 * inserts commit together.
 */
package app.recipe.mapping

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import app.config2.RealmCascadeDelete
import app.data.RealmProvider

import com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb

import io.realm.Realm

internal class OwnedRecipeIdLocalDataSource(
    private val realmProvider: RealmProvider,
    private val ownedRecipeIdsToDbMapper: OwnedRecipeIdToDbMapper,
    private val ownedRecipeIdsFromDbMapper: OwnedRecipeIdFromDbMapper,
) : RecipeMapper {

    /**
     * Deletes every stored ownership record with cascade delete and inserts nothing, so the table
     * ends empty. ignoreElement drops the transaction's Unit result.
     */
    override fun createSource(): Completable =
        realmProvider
            .getRealm()
            .map { databaseRealm ->
                databaseRealm.executeTransaction {
                    databaseRealm
                        .where(OwnedRecipeIdDb::class.java)
                        .findAll()
                        .forEach(RealmCascadeDelete::deleteCascade)
                }
            }
            .ignoreElement()

    /**
     * Delete and insert share one transaction, so if either fails both roll back and the old ids
     * stay. An empty list leaves the table empty.
     */
    override fun mapAll(recipeIds: List<String>): Completable =
        realmProvider
            .getRealm()
            .map { databaseRealm ->
                databaseRealm.executeTransaction {
                    // Replaces all stored ids with the given ones
                    databaseRealm
                        .where(OwnedRecipeIdDb::class.java)
                        .findAll()
                        .forEach(RealmCascadeDelete::deleteCascade)

                    databaseRealm.insertOrUpdate(
                        recipeIds.map(ownedRecipeIdsToDbMapper::toDbModel),
                    )
                }
            }
            .ignoreElement()

    /**
     * Reads outside any transaction, and an empty table yields an empty list.
     */
    override fun createTarget(): Single<List<String>> =
        realmProvider
            .getRealm()
            .map(
                this::mapOwnedRecipeIdsFromDb,
            )

    /**
     * findAll results become a plain Kotlin list of strings, so callers get ids rather than live
     * Realm objects.
     */
    private fun mapOwnedRecipeIdsFromDb(databaseRealm: Realm): List<String> =
        databaseRealm
            .where(OwnedRecipeIdDb::class.java)
            .findAll()
            .map(ownedRecipeIdsFromDbMapper::toRecipeId)
}
