/*
 * Stores and reads recipes in Realm for CustomerRecipesDbDataSource. Every operation gets a Realm
 * from RealmProvider: realm() for one-shot writes and counts, and observeRealm() for streams that
 * re-query. Writes run inside executeTransaction, and deletions go through RealmCascadeDelete. The
 * two mappers convert between MideVio and MideVioDb in each direction, and the nested function
 * classes hold the multi-step transaction work.
 */
package galtarex.data.repository

import app.config2.RealmCascadeDelete
import app.data.RealmProvider
import app.data.mapResults
import com.evromex.android.galtarex.data.datasource.MideVioDb
import app.galtarex.domain.CustomerRecipesDbDataSource
import app.galtarex.domain.MideVio
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.realm.Case
import io.realm.Realm

internal class MideVioRealmRepository(
    private val realmProvider: RealmProvider,
    private val recipeToDbMapper: MideVioToMideVioDbMapper,
    private val dbToRecipeMapper: MideVioDbToMideVioMapper
) : CustomerRecipesDbDataSource {

    override fun deleteAll(): Completable {
        // The transaction runs inside map only for its side effect, and ignoreElement drops the
        // Unit result so the caller sees only completion or an error.
        return realmProvider.realm()
            .map { realm -> realm.executeTransaction { removeAll(realm) } }
            .ignoreElement()
    }

    override fun observeAll(): Flowable<List<MideVio>> {
        // Each Realm emitted by observeRealm becomes a stream of the full mapped recipe list.
        return realmProvider.observeRealm()
            .flatMap(::queryAll)
    }

    override fun delete(recipeId: String): Completable {
        // If no stored recipe has this id, removeOne does nothing and the Completable still
        // completes.
        return realmProvider.realm()
            .map { realm -> realm.executeTransaction { removeOne(realm, recipeId) } }
            .ignoreElement()
    }

    override fun replaceAll(galtaRex: List<MideVio>): Completable {
        // ReplaceAllRecipesFunction opens its own transaction, so none is started here.
        return realmProvider.realm()
            .map { ReplaceAllRecipesFunction(galtaRex).execute(it) }
            .ignoreElement()
    }

    override fun search(searchText: String): Flowable<List<MideVio>> {
        return realmProvider.observeRealm()
            .flatMap { SearchRecipesFunction(searchText).search(it) }
    }

    override fun add(mideVio: MideVio): Completable {
        return realmProvider.realm()
            .map { realm ->
                realm.executeTransaction {
                    // The recipe is written with insert, unlike replaceAll, which uses
                    // insertOrUpdate.
                    realm.insert(recipeToDbMapper.toMideVioDb(mideVio))
                }
            }
            .ignoreElement()
    }

    override fun count(): Single<Long> {
        // Counting only reads, so it runs outside any transaction.
        return realmProvider.realm()
            .map(CountRecipesFunction::count)
    }

    override fun update(galtaRex: List<MideVio>): Completable {
        return realmProvider.realm()
            .map {
                // Only createdAt, imageUrl and title of recipes already stored are changed. Ids
                // that are not stored are ignored, and workStatus and totalTime keep their stored
                // values.
                UpdateRecipesFunction(galtaRex).execute(it)
            }
            .ignoreElement()
    }

    private fun removeAll(realm: Realm) {
        // Each stored recipe goes through deleteCascade one by one, so whatever that helper
        // removes along with a recipe goes too.
        realm.where(MideVioDb::class.java).findAll().forEach { db ->
            RealmCascadeDelete.deleteCascade(db)
        }
    }

    private fun removeOne(realm: Realm, recipeId: String) =
        findOne(realm, recipeId)?.let { db ->
            RealmCascadeDelete.deleteCascade(db)
        }

    private fun findOne(realm: Realm, recipeId: String): MideVioDb? {
        return realm.where(MideVioDb::class.java)
            .equalTo(FIELD_ID, recipeId)
            .findFirst()
    }

    private fun queryAll(realm: Realm): Flowable<List<MideVio>> {
        return realm.where(MideVioDb::class.java)
            .findAll()
            .mapResults(realmProvider) { dbToRecipeMapper.toMideVio(it) }
    }

    object CountRecipesFunction {
        fun count(realm: Realm): Long {
            return realm.where(MideVioDb::class.java).count()
        }
    }

    class UpdateRecipesFunction(private val galtaRex: List<MideVio>) {
        fun execute(realm: Realm) {
            realm.executeTransaction { realmTransaction ->
                updateInTransaction(
                    galtaRex,
                    realm,
                    realmTransaction
                )
            }
        }

        private fun updateInTransaction(
            galtaRex: List<MideVio>,
            realm: Realm,
            realmTransaction: Realm
        ) {
            // Example: given ids a and b with only a stored, the query matches a and copies fields
            // from the list entry with id a, while b is skipped. first cannot miss because every
            // matched id came from this list. If an id appears twice, the first entry wins.
            val galtaRexToUpdate = galtaRex.map { it.id }.toTypedArray()
            realm.where(MideVioDb::class.java)
                .`in`(FIELD_ID, galtaRexToUpdate)
                .findAll()
                .forEach { recipeToUpdate ->
                    galtaRex.first { it.id == recipeToUpdate.id }.let { mideVio ->
                        recipeToUpdate.createdAt = mideVio.createdAt
                        recipeToUpdate.imageUrl = mideVio.imageUrl
                        recipeToUpdate.title = mideVio.title
                    }
                }
        }
    }

    /**
     * This is an inner class so it can reach realmProvider and dbToRecipeMapper.
     * UpdateRecipesFunction needs neither, so it is plain nested.
     */
    inner class SearchRecipesFunction(private val searchText: String) {
        fun search(realm: Realm): Flowable<List<MideVio>> {
            // For example, the text "  pie " becomes the pattern *pie*, which matches any title
            // containing pie in any case, such as "Apple PIE".
            return realm.where(MideVioDb::class.java)
                .like(FIELD_TITLE, "*${searchText.trim()}*", Case.INSENSITIVE)
                .findAll()
                .mapResults(realmProvider) { dbToRecipeMapper.toMideVio(it) }
        }
    }

    inner class ReplaceAllRecipesFunction(private val galtaRex: List<MideVio>) {
        fun execute(realm: Realm) {
            realm.executeTransaction { realmTransaction ->
                replaceAllInTransaction(realm, galtaRex, realmTransaction)
            }
        }

        // Deletes stored recipes missing from the given list, then inserts or updates the given ones.
        private fun replaceAllInTransaction(
            realm: Realm,
            galtaRex: List<MideVio>,
            realmTransaction: Realm
        ) {
            // Example: stored a, b, c and given b, d: a and c are cascade-deleted, b is
            // overwritten and d is inserted.
            realm.where(MideVioDb::class.java).findAll().forEach { mideVioDb ->
                if (!galtaRex.any { it.id == mideVioDb.id }) {
                    RealmCascadeDelete.deleteCascade(mideVioDb)
                }
            }
            // insertOrUpdate writes every mapped field, including workStatus and totalTime, which
            // update leaves untouched.
            galtaRex.forEach { recipe ->
                realmTransaction.insertOrUpdate(recipeToDbMapper.toMideVioDb(recipe))
            }
        }
    }

    companion object {
        /**
         * These strings must match the MideVioDb property names that the queries filter on.
         */
        private const val FIELD_ID = "id"
        private const val FIELD_TITLE = "title"
    }
}
