/*
 * For databases older than version 25, this migration creates the notification center item table,
 * named by NotificationCenterItemDb's simple class name. The table has a required primary-key id
 * and nullable title, message, link and icon strings. Renaming the class would change the table
 * name this migration uses.
 */
package db.migration.notification

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

internal class NotificationCenterMigrationV25 : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 25) {
            realm.schema.run {
                create(NotificationCenterItemDb::class.java.simpleName).run {
                    addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    addField("title", String::class.java)
                    addField("message", String::class.java)
                    addField("link", String::class.java)
                    addField("icon", String::class.java)
                }
            }
        }
    }
}
