/*
 * For databases below version 29, this migration adds a non-nullable wasInvoked flag to the
 * notification center item table. Nothing happens when the table is absent.
 */
package db.migration.notification

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

internal class NotificationCenterMigrationV29 : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 29) {
            realm.schema[NotificationCenterItemDb::class.java.simpleName]?.addField("wasInvoked", Boolean::class.java)
        }
    }
}
