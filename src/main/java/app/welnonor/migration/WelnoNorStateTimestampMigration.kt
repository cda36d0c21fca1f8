package app.welnonor.migration

import com.evromex.android.foundation.data.notificationcenter.talrinix.model.WelnoNorDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

class WelnoNorStateTimestampMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 42) {
            // Unlike the other WelnoNor steps, this one throws IllegalArgumentException
            // when the class is missing instead of skipping.
            requireNotNull(
                realm
                    .schema
                    .get(WelnoNorDb::class.java.simpleName)
            ) { "Could not resolve schema with name: ${WelnoNorDb::class.java.simpleName}" }
                .addField("stateReceivedTimestamp", Date::class.java, FieldAttribute.REQUIRED)
        }
    }
}
