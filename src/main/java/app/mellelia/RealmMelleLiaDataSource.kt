/*
 * Stores MelleLia entries in Realm and implements SourceProvider. getPrimarySource wipes the
 * stored data, getSecondarySource streams the stored entries as MelleLiaEntry lists, and
 * createSource replaces them. Writes run inside executeTransaction, so each one commits as a
 * whole; if the block throws, it is rolled back and the Completable errors.
 */
package app.mellelia

import app.config2.RealmCascadeDelete
import app.data.RealmProvider
import app.data.mapResults
import app.mapper.MelleLiaDbToEntryMapper
import app.mapper.MelleLiaEntryToDbMapper
import com.evromex.android.myrecipes.data.models.MelleLiaDb
import com.evromex.android.myrecipes.data.models.MelleLiaDetailsDb
import cookbook.model.MelleLiaEntry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.realm.Realm

class RealmMelleLiaDataSource(
    private val realmProvider: RealmProvider,
    private val melleLiaDbToMelleLiaEntryMapper: MelleLiaDbToEntryMapper,
    private val melleLiaEntryToMelleLiaDbMapper: MelleLiaEntryToDbMapper,
) : SourceProvider {

    override fun getPrimarySource(): Completable =
        realmProvider
            .getRealmSingle()
            .map { realm ->
                realm.executeTransaction {
                    // Both MelleLiaDb and MelleLiaDetailsDb rows are removed through
                    // RealmCascadeDelete in one transaction, so a failure leaves both untouched.
                    loadMelleLiaInTransaction(realm)
                        .forEach(RealmCascadeDelete.instance::deleteCascade)

                    loadMelleLiaDetailsInTransaction(realm)
                        .forEach(RealmCascadeDelete.instance::deleteCascade)
                }
            }
            .ignoreElement()

    /**
     * Each Realm from getRealmFlowable is mapped through mapResults with the Db-to-entry mapper;
     * entries it maps to null are dropped.
     */
    override fun getSecondarySource(): Flowable<List<MelleLiaEntry>> =
        realmProvider
            .getRealmFlowable()
            .flatMap { realm ->
                mapResults(
                    loadMelleLiaInTransaction(realm),
                    realmProvider,
                    melleLiaDbToMelleLiaEntryMapper::map,
                )
                    .map(NonNullFilter::filterNonNull)
            }

    override fun createSource(melleLia: List<MelleLiaEntry>): Completable =
        realmProvider
            .getRealmSingle()
            .map { realm ->
                realm.executeTransaction { r ->
                    loadMelleLiaInTransaction(realm)
                        ?.deleteAllFromRealm()

                    // Existing MelleLiaDb rows are deleted earlier in this same transaction, so
                    // the new list replaces rather than merges. Unlike getPrimarySource,
                    // deleteAllFromRealm removes only the MelleLiaDb rows themselves, not
                    // MelleLiaDetailsDb rows.
                    r.insertOrUpdate(melleLia.map(melleLiaEntryToMelleLiaDbMapper::toDb))
                }
            }
            .ignoreElement()

    private fun loadMelleLiaDetailsInTransaction(realm: Realm) =
        realm
            .where(MelleLiaDetailsDb::class.java)
            .findAll()

    private fun loadMelleLiaInTransaction(realm: Realm) =
        realm
            .where(MelleLiaDb::class.java)
            .findAll()

    private object NonNullFilter {
        fun filterNonNull(list: List<MelleLiaEntry?>): List<MelleLiaEntry> = list.filterNotNull()
    }
}
