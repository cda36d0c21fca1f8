/*
 * For databases below version 46, this migration drops the icon column that V25 created. The step
 * is skipped when the notification center item table is absent.
 */
package db.migration.notification

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

internal class NotificationCenterMigrationV46 : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 46) {
            realm.schema[NotificationCenterItemDb::class.java.simpleName]?.apply {
                removeField("icon")
            }
        }
    }
}
