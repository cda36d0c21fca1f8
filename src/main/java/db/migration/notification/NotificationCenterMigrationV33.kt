/*
 * For databases below version 33, this migration adds a type column. Int::class.javaObjectType is
 * java.lang.Integer, so the column is nullable, unlike the primitive columns added by the other
 * migrations.
 */
package db.migration.notification

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

internal class NotificationCenterMigrationV33 : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 33) {
            realm.schema[NotificationCenterItemDb::class.java.simpleName]?.apply {
                addField("type", Int::class.javaObjectType)
            }
        }
    }
}
