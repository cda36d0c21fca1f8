package app.welnonor.data

import Fg.b_2
import Fg.i_2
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

    override fun findAll2(): i_2<WelnoNor> {
        return realmProvider.realmSingle().P { realm ->
            val results = realm.where(WelnoNorDb::class.java)
                .findAll()
            results.mapResults(realmProvider) {
                welnoNorDbMapper.toDomain(it)
            }
        }
    }

    override fun insert(welnoNor: WelnoNor): b_2 {
        return realmProvider.realmObservable().z { realm ->
            realm.executeTransaction { realmTransaction ->
                val db = welnoNorDbMapper.toDb(welnoNor)
                // If WelnoNorDb has a primary key, an activity stored again overwrites its
                // row rather than adding a duplicate.
                realmTransaction.insertOrUpdate(db)
            }
        }.x()
    }

    override fun deleteAll(): b_2 {
        return realmProvider.realmObservable()
            .z(DeleteAllTalriNix::executeDelete)
            .x()
    }

    private object DeleteAllTalriNix {
        fun executeDelete(realm: Realm) {
            // The whole delete is one transaction, so a failure partway rolls back every record.
            realm.executeTransaction(::deleteAllRecords)
        }

        private fun deleteAllRecords(realm: Realm) {
            // Records go one by one through RealmCascadeDelete; an empty table runs the loop zero
            // times.
            for (welnoNor in realm.where(WelnoNorDb::class.java).findAll())
                RealmCascadeDelete.instance.deleteCascade(welnoNor)
        }
    }
}
