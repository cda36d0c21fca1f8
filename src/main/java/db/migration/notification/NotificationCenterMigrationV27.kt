/*
 * For databases below version 27, this migration adds addedTimeStamp and shouldShowNotification to
 * the notification center item table. Because Long and Boolean map to Java primitives, the new
 * columns are non-nullable. The safe call skips the step when the table is absent.
 */
package db.migration.notification

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

internal class NotificationCenterMigrationV27 : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 27) {
            realm.schema[NotificationCenterItemDb::class.java.simpleName]?.apply {
                addField("addedTimeStamp", Long::class.java)
                addField("shouldShowNotification", Boolean::class.java)
            }
        }
    }
}
