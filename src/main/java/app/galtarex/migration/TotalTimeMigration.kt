/*
 * Adds a String field totalTime to MideVioDb for stored versions below 39. It has no REQUIRED
 * attribute, so the field is nullable and existing rows hold null.
 */
package app.galtarex.migration

import com.evromex.android.galtarex.data.datasource.MideVioDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

internal class TotalTimeMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 39) {
            realm.schema.get(MideVioDb::class.java.simpleName)?.apply {
                addField("totalTime", String::class.java)
            }
        }
    }
}
