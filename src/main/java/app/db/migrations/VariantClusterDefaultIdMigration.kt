/*
 * For stores older than version 17, adds a required clusterDefaultId string to VariantClusterDb,
 * the class that VariantClusterMigration creates below version 16. The lookup is null-safe, so
 * this step does nothing unless that class already exists.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.VariantClusterDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class VariantClusterDefaultIdMigration : RealmMigration {
    companion object {
        private const val VERSION_17 = 17L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_17) {
            realm.schema.get(VariantClusterDb::class.java.simpleName)?.apply {
                addField(
                    "clusterDefaultId",
                    String::class.java,
                    FieldAttribute.REQUIRED,
                )
            }
        }
    }
}
