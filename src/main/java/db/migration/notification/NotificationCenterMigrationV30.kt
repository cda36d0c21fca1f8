/*
 * For databases below version 30, this migration adds validUntilInMillis. It fills the column for
 * every existing row with addedTimeStamp plus 60 days (5,184,000,000 ms), so it relies on the
 * addedTimeStamp column added by V27. For example, a row added at 1,000 gets 5,184,001,000.
 */
package db.migration.notification

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.realm.DynamicRealm
import io.realm.RealmMigration
import java.util.concurrent.TimeUnit

internal class NotificationCenterMigrationV30 : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 30) {
            realm.schema[NotificationCenterItemDb::class.java.simpleName]?.apply {
                addField("validUntilInMillis", Long::class.java).transform {
                    it.set("validUntilInMillis", it.getLong("addedTimeStamp") + validityMillis)
                }
            }
        }
    }

    private companion object {
        private val validityMillis: Long = TimeUnit.DAYS.toMillis(60)
    }
}
