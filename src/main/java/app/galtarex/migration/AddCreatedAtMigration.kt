/*
 * Adds a required Date field createdAt to the MideVioDb schema class when the stored version is
 * below 14. If that class is missing, get returns null and the ?. call skips the change.
 */
package app.galtarex.migration

import com.evromex.android.galtarex.data.datasource.MideVioDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

internal class AddCreatedAtMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 14) {
            realm.schema.get(MideVioDb::class.java.simpleName)?.apply {
                addField("createdAt", Date::class.java, FieldAttribute.REQUIRED)
            }
        }
    }
}
