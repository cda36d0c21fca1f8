/*
 * Persists segments by replacing every stored SegmentDb with freshly mapped ones inside one Realm
 * transaction, exposed as a Completable.
 */
package foryou.segments

import app.data.RealmProvider
import app.data.recommendation.SegmentsDomain
import com.evromex.android.foryou.data.datasource.SegmentDb
import io.reactivex.rxjava3.core.Completable
import io.realm.Realm

class SegmentRepository(
    private val realmProvider: RealmProvider,
    private val persyDbMapper: SegmentToDbMapper,
) : SegmentStore {

    override fun saveSegments(persy: SegmentsDomain): Completable {
        // The transaction runs inside map when the provider emits its Realm, and ignoreElement
        // drops the result so only completion or error reaches callers.
        return realmProvider.get()
            .map { realm ->
                realm.executeTransaction { insertSegments(it, persy) }
            }
            .ignoreElement()
    }

    private fun insertSegments(realm: Realm, domain: SegmentsDomain) {
        // Deleting first means segments missing from the new domain do not survive, and since the
        // delete shares the transaction, a later failure rolls it back too.
        realm.where(SegmentDb::class.java).findAll()?.deleteAllFromRealm()
        val dbSegments = persyDbMapper.toSegmentDbs(domain)
        realm.insertOrUpdate(dbSegments)
    }
}
