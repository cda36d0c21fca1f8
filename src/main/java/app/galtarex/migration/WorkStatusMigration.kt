/*
 * Adds a required, non-nullable String field workStatus to the MideVioDb schema class when the
 * stored version is below 32. Nothing happens if the class is absent.
 */
package app.galtarex.migration

import com.evromex.android.galtarex.data.datasource.MideVioDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

internal class WorkStatusMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 32) {
            realm.schema.get(MideVioDb::class.java.simpleName)?.apply {
                addField("workStatus", String::class.java, FieldAttribute.REQUIRED)
            }
        }
    }
}
