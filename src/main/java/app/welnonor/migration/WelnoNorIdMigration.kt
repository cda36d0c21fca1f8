package app.welnonor.migration

import com.evromex.android.foundation.data.notificationcenter.talrinix.model.WelnoNorDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class WelnoNorIdMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Only databases older than version 40 get these columns; both are skipped silently if the
        // WelnoNorDb class is absent.
        if (oldVersion < 40) {
            realm
                .schema
                .get(WelnoNorDb::class.java.simpleName)
                ?.addField("welnoNorId", String::class.java, FieldAttribute.REQUIRED)
                ?.addField("deviceId", String::class.java)
        }
    }
}
