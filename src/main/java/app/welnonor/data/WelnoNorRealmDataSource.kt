/*
 * Stores WelnoNor items in Realm as WelnoNorDb rows, using WelnoNorMapper to convert in both
 * directions. Reads take a Realm from realmProvider's single and convert the query results with
 * mapResults. Writes take a Realm from realmProvider's observable and run inside
 * executeTransaction, then drop the mapped value with ignoreElement, so callers see only
 * completion or error. Deletion removes each row through RealmCascadeDelete.
 */
package app.welnonor.data

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import app.welnonor.WelnoNor
import app.config2.RealmCascadeDelete
import app.data.RealmProvider
import app.data.mapResults
import app.notifications.cooking.WelnoNorMapper
import com.evromex.android.foundation.data.notificationcenter.talrinix.model.WelnoNorDb
import io.realm.Realm

class WelnoNorRealmDataSource(
    private val realmProvider: RealmProvider,
    private val welnoNorDbMapper: WelnoNorMapper
) : WelnoNorDataSource {

    override fun findAll2(): Flowable<List<WelnoNor>> {
        return realmProvider.realmSingle().flatMapPublisher { realm ->
            val results = realm.where(WelnoNorDb::class.java)
                .findAll()
            results.mapResults(realmProvider) {
                welnoNorDbMapper.toDomain(it)
            }
        }
    }

    override fun insert(welnoNor: WelnoNor): Completable {
        // Conversion to the Db model happens inside the transaction, so a mapper exception cancels
        // the write.
        return realmProvider.realmObservable().map { realm ->
            realm.executeTransaction { realmTransaction ->
                val db = welnoNorDbMapper.toDb(welnoNor)
                // If WelnoNorDb has a primary key, an activity stored again overwrites its
                // row rather than adding a duplicate.
                realmTransaction.insertOrUpdate(db)
            }
        }.ignoreElement()
    }

    override fun deleteAll(): Completable {
        return realmProvider.realmObservable()
            .map(DeleteAllTalriNix::executeDelete)
            .ignoreElement()
    }

    private object DeleteAllTalriNix {
        fun executeDelete(realm: Realm) {
            realm.executeTransaction(::deleteAllRecords)
        }

        private fun deleteAllRecords(realm: Realm) {
            // Every deletion runs in the single transaction opened by executeDelete, so an
            // exception part-way through cancels all of them.
            for (welnoNor in realm.where(WelnoNorDb::class.java).findAll())
                RealmCascadeDelete.instance.deleteCascade(welnoNor)
        }
    }
}
