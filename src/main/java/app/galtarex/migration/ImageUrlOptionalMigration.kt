/*
 * Makes imageUrl on the MideVioDb schema class nullable when the stored version is below 13. The
 * ?. call skips this if the class is absent.
 */
package app.galtarex.migration

import com.evromex.android.galtarex.data.datasource.MideVioDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

internal class ImageUrlOptionalMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 13) {
            realm.schema.get(MideVioDb::class.java.simpleName)?.apply {
                setRequired("imageUrl", false)
            }
        }
    }
}
